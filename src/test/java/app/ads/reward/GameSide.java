/*
 * Gives tests the game's side of the bridge: start creates AppActivity, idle runs what was posted
 * to the main looper, and told and toasts read back the results. The stub bridge only logs each
 * script under its tag, so told reads ShadowLog, while toasts pulls each text from the toast's
 * shadow by field name.
 */
package app.ads.reward;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The game's side of the bridge under Robolectric: what it was told and which toasts it showed. */
public final class GameSide {

    public static AppActivity start() {
        // setup() takes the activity through onCreate, which stores it for AppActivity.init.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what the SDK and the controller posted to the main looper. */
    public static void idle() {
        // The stub SDK and the controller post their answers, so nothing reaches the game until
        // this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each script the engine was given, in order. */
    public static List<String> told() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The text of each toast shown, in order. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        return texts;
    }
}
