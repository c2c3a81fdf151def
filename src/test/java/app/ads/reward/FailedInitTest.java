/*
 * Checks that init with an empty app id tells the game initFinished(0), and that a later init with
 * a non-empty id adds nothing more to what the game is told.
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

/** A process of its own: the SDK is set up once per process. */
@RunWith(RobolectricTestRunner.class)
public class FailedInitTest {

    @Test
    public void emptyAppIdFailsInitAndIsNotRetried() {
        start();
        AppActivity.init("");
        idle();
        AppActivity.init("5001121");
        idle();
        assertEquals(List.of("cc.AdController.initFinished(0)"), told());
    }
}
