/*
 * Checks that init with a non-empty app id tells the game initFinished(1) and nothing else, once
 * the main looper has run the SDK's posted answer.
 */
package app.ads.reward;

import static app.ads.reward.GameSide.idle;
import static app.ads.reward.GameSide.start;
import static app.ads.reward.GameSide.told;
import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void appIdFinishesInit() {
        start();
        AppActivity.init("5001121");
        idle();
        assertEquals(List.of("cc.AdController.initFinished(1)"), told());
    }
}
