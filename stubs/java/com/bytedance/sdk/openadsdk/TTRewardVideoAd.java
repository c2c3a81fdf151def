// Stand-in for the Pangle ad SDK's reward video ad: only the members this project calls. It keeps
// the listeners set on it; showing plays the ad to its end through the interaction listener, on the
// main looper. The play-again and download listeners are driven by the SDK's own ad screen, which
// the stand-in does not have.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private final int type;
    public RewardAdInteractionListener interactionListener;
    public RewardAdInteractionListener playAgainListener;
    public TTAppDownloadListener downloadListener;

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onSkippedVideo();
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    TTRewardVideoAd(int type) {
        this.type = type;
    }

    public int getRewardVideoAdType() {
        return type;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        playAgainListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Activity, scene and scene name are ignored, and every show plays once through to a verified
     * reward. The SDK instead opens its own ad screen, where the callbacks follow what the viewer
     * does.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onRewardVerify(true, 0, "", 0, "");
            interactionListener.onRewardArrived(true, 0, new Bundle());
            interactionListener.onAdClose();
        });
    }
}
