/*
 * Drives init, load and show through AppActivity's static entry points in that order, draining the
 * main looper after each so that the SDK's posted answers land before the next call, then prints
 * the bridge log and the shown toasts.
 */
import app.ads.reward.GameSide;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game script's part: starts AppActivity, then inits, loads and shows an ad with the ids
 * given as -Dapp.id= and -Dcode.id=, and prints what the game was told and the toasts shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRewardAd {

    @Test
    public void play() {
        GameSide.start();
        // An unset property gives an empty id, which the stub SDK rejects.
        AppActivity.init(System.getProperty("app.id", ""));
        GameSide.idle();
        AppActivity.loadRewardVideoAd(System.getProperty("code.id", ""), 1);
        GameSide.idle();
        AppActivity.showRewardVideoAd("reward");
        GameSide.idle();
        GameSide.told().forEach(script -> System.out.println("game told: " + script));
        GameSide.toasts().forEach(text -> System.out.println("toast: " + text));
    }
}
