/*
 * Checks that show with no ad loaded only toasts, and the game hears nothing after
 * initFinished(1). It runs alone because a load in an earlier test would leave an ad behind for
 * this show to play.
 */
package app.ads.reward;

import static app.ads.reward.GameSide.idle;
import static app.ads.reward.GameSide.start;
import static app.ads.reward.GameSide.toasts;
import static app.ads.reward.GameSide.told;
import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A process of its own: once loaded, an ad stays for the process. */
@RunWith(RobolectricTestRunner.class)
public class ShowWithoutAdTest {

    @Test
    public void showWithNoAdLoadedOnlyToasts() {
        start();
        AppActivity.init("5001121");
        idle();
        AppActivity.showRewardVideoAd("reward");
        idle();
        assertEquals(List.of("请先加载广告"), toasts());
        assertEquals(List.of("cc.AdController.initFinished(1)"), told());
    }
}
