/*
 * Checks ToastHelper's handling of a null context. With no toast yet, it only logs the message
 * under TToast. Once a toast has been shown, it reuses that same Toast and changes its text and
 * duration.
 */
package app.ads.reward;

import static app.ads.reward.GameSide.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A process of its own: the last toast is kept for the process. */
@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    @Test
    public void noContextLogsUntilAToastExistsThenReusesIt() {
        ToastHelper.showShortToast(null, "before");
        assertEquals("toast msg: before", ShadowLog.getLogsForTag("TToast").get(0).msg);
        assertEquals(0, ShadowToast.shownToastCount());

        ToastHelper.showShortToast(RuntimeEnvironment.getApplication(), "first");
        Toast first = ShadowToast.getLatestToast();
        ToastHelper.showToastWithDuration(null, "again", Toast.LENGTH_LONG);
        assertSame(first, ShadowToast.getLatestToast());
        // Both entries read "again" because the one Toast object was shown twice and its text was
        // changed in place.
        assertEquals(List.of("again", "again"), toasts());
        assertEquals(Toast.LENGTH_LONG, first.getDuration());
    }
}
