/*
 * Shows toasts with a caller-chosen duration and logs the message when no toast is available. Each
 * call with a context builds a fresh Toast on the application context and keeps it only through a
 * soft reference. A null-context call reuses that Toast if it has not been cleared.
 */
package app.ads.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.SoftReference;

/**
 * Toast管理工具类
 *
 */

public final class ToastHelper {

    private static SoftReference<Toast> toastSoftReference = null;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        if (context == null) {
            if (toastSoftReference != null) {
                return toastSoftReference.get();
            } else {
                return null;
            }
        }

        Toast toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        toastSoftReference = new SoftReference<>(toast);
        return toast;
    }

    public static void showShortToast(Context context, String msg) {
        showToastWithDuration(context,msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, String msg, int duration) {
        Toast toast = getToast(context);

        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null msg into the text "null" rather than failing.
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }

}
