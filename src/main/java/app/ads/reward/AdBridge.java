/*
 * Contract for rewarded-video ads: initialize with an app id, load by code id, show, and relay
 * pause and resume.
 */
package app.ads.reward;

import org.cocos2dx.javascript.AppActivity;

public interface AdBridge {

    void init(AppActivity appActivity, String appId);
    void loadRewardVideoAd(String codeId, int orientation);
    void showRewardVideoAd(String openType);
    void onPause(String adStatus);
    void onResume(String adStatus);
}
