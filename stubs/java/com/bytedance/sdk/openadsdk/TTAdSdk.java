// Stand-in for the Pangle ad SDK's entry point: only the members this project calls. Init succeeds
// for a non-empty app id and fails for an empty one, answering on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    private static boolean initSuccess = false;

    public interface InitCallback {
        void success();
        void fail(int code, String msg);
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = config.appId != null && !config.appId.isEmpty();
            if (initSuccess) callback.success();
            else callback.fail(4000, "app id is empty");
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }
}
