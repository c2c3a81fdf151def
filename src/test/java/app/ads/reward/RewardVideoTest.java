/*
 * Exercises load, show and each ad listener after a successful init, and reads back the scripts
 * the game got and the toasts shown. The setup and loadAd both clear the log, so each test sees
 * only its own messages. loadAd also resets the toasts and returns the ad that the controller
 * holds, so later tests can call its listeners directly.
 */
package app.ads.reward;

import static app.ads.reward.GameSide.idle;
import static app.ads.reward.GameSide.start;
import static app.ads.reward.GameSide.toasts;
import static app.ads.reward.GameSide.told;
import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Before
    public void initSdk() {
        start();
        AppActivity.init("5001121");
        idle();
        // Drops initFinished(1), so told() starts empty in every test.
        ShadowLog.clear();
    }

    /** Loads an ad and returns it with what the load told the game and toasted cleared. */
    private TTRewardVideoAd loadAd() {
        AppActivity.loadRewardVideoAd("901121365", 1);
        idle();
        ShadowLog.clear();
        ShadowToast.reset();
        // The controller keeps the loaded ad in a private field, which is read here by reflection.
        return ReflectionHelpers.getField(RewardAdController.getInstance(), "rewardVideoAd");
    }

    @Test
    public void loadTellsGameLoadedThenCached() {
        AppActivity.loadRewardVideoAd("901121365", 1);
        idle();
        // The stub answers with onRewardVideoAdLoad and then onRewardVideoCached, which gives 2
        // and then 1.
        assertEquals(List.of("cc.AdController.loadAdFinished(2)", "cc.AdController.loadAdFinished(1)"), told());
        // The type=0 comes from the stub, which builds the ad with type 0.
        assertEquals("rewardVideoAd loaded 广告类型：普通激励视频，type=0", toasts().get(0));
    }

    @Test
    public void loadErrorOnlyToastsItsMessage() {
        AppActivity.loadRewardVideoAd("", 1);
        idle();
        // The stub fails an empty code id with this message, and the game is told nothing.
        assertEquals(List.of("code id is empty"), toasts());
        assertEquals(Collections.emptyList(), told());
    }

    @Test
    public void shownAdTellsGameCompleteVerifiedAndClosed() {
        loadAd();
        AppActivity.showRewardVideoAd("reward");
        idle();
        // The stub's show calls onAdShow, onVideoComplete, onRewardVerify(true), onRewardArrived
        // and onAdClose in turn, and the game gets 1, 1 and then 0.
        assertEquals(List.of("cc.AdController.adFinished(1)", "cc.AdController.adFinished(1)",
                "cc.AdController.adFinished(0)"), told());
    }

    @Test
    public void skipAndErrorTellGameButUnverifiedRewardDoesNot() {
        TTRewardVideoAd.RewardAdInteractionListener listener = loadAd().interactionListener;
        listener.onRewardVerify(false, 0, "", 1, "not verified");
        listener.onSkippedVideo();
        listener.onVideoError();
        idle();
        // Three callbacks give two messages, because the unverified reward adds nothing.
        assertEquals(List.of("cc.AdController.adFinished(0)", "cc.AdController.adFinished(-1)"), told());
    }

    @Test
    public void playAgainTellsGameCloseCompleteAndErrorOnly() {
        TTRewardVideoAd.RewardAdInteractionListener listener = loadAd().playAgainListener;
        listener.onAdClose();
        listener.onRewardVerify(true, 1, "coin", 0, "");
        listener.onSkippedVideo();
        listener.onVideoComplete();
        listener.onVideoError();
        idle();
        // Five callbacks yield three messages, 0, 1 and -1, yet each of the five shows a toast.
        assertEquals(List.of("cc.AdController.adFinished(0)", "cc.AdController.adFinished(1)",
                "cc.AdController.adFinished(-1)"), told());
        assertEquals(5, toasts().size());
    }

    @Test
    public void downloadToastsOncePerActiveStretch() {
        TTAppDownloadListener listener = loadAd().downloadListener;
        listener.onDownloadActive(100, 10, "game.apk", "Game");
        // Only entering the active state toasts, so this second progress call adds nothing. After
        // the pause, the next active toasts again, and onIdle shows nothing.
        listener.onDownloadActive(100, 20, "game.apk", "Game");
        listener.onDownloadPaused(100, 20, "game.apk", "Game");
        listener.onIdle();
        listener.onDownloadActive(100, 30, "game.apk", "Game");
        listener.onDownloadFailed(100, 30, "game.apk", "Game");
        listener.onDownloadFinished(100, "game.apk", "Game");
        listener.onInstalled("game.apk", "Game");
        // No idle() runs before this, so these toasts are shown directly inside the listener
        // calls.
        assertEquals(List.of("下载中，点击下载区域暂停", "下载暂停，点击下载区域继续", "下载中，点击下载区域暂停",
                "下载失败，点击下载区域重新下载", "下载完成，点击下载区域重新下载", "安装完成，点击下载区域打开"), toasts());
        // Only the latest toast, from onInstalled, is checked for the long duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
