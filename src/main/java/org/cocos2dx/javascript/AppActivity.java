/*
 * Forwards the game script's three static ad calls to the RewardAdController singleton, and hands
 * init the activity stored by the last onCreate. Because init reads that static field, an activity
 * must have been created before the script calls init.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import app.ads.reward.RewardAdController;

/**
 * The game's activity. The game script reaches the ads through these static methods, which the
 * engine's reflection bridge calls.
 */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
    }

    public static void init(String appId) {
        RewardAdController.getInstance().init(app, appId);
    }

    public static void loadRewardVideoAd(String codeId, int orientation) {
        RewardAdController.getInstance().loadRewardVideoAd(codeId, orientation);
    }

    public static void showRewardVideoAd(String openType) {
        RewardAdController.getInstance().showRewardVideoAd(openType);
    }
}
