/*
 * Runs a rewarded-video ad SDK for a Cocos2d-x game and reports each outcome to JavaScript by
 * evaluating cc.AdController script strings on the GL thread. init must run first, since it stores
 * the activity and creates the ad loader that the other methods use. loadRewardVideoAd keeps the
 * delivered ad and attaches play, play-again and download listeners to it. showRewardVideoAd then
 * plays that stored ad on the UI thread under the last code id. Load progress becomes
 * loadAdFinished(2) when the ad object arrives and loadAdFinished(1) when its video is cached, and
 * playback events become adFinished(1), adFinished(0) or adFinished(-1).
 */
package app.ads.reward;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardAdController implements AdBridge {
    private static final String TAG = "TTAdManagerHolder";
    /**
     * Static, so one SDK initialization covers every instance; it is set once TTAdSdk.init has
     * been called, not when init succeeds.
     */
    private static boolean sdkInitialized = false;
    /**
     * Created in init from the application context; loadRewardVideoAd calls it directly, so it
     * must be set before any load.
     */
    private TTAdNative adNative;
    /**
     * Created on the first getInstance call and returned from then on.
     */
    private static RewardAdController instance;
    /**
     * Latest ad delivered by onRewardVideoAdLoad; each successful load replaces it, and
     * showRewardVideoAd reads it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Host activity stored by init; used as the toast context, for the GL and UI thread hops, and
     * as the display context when showing.
     */
    private AppActivity activity;

    /**
     * appId feeds buildAdConfig; codeId holds the last id given to loadRewardVideoAd and is reused
     * as the scene name when showing.
     */
    private String appId = "", codeId = "";
    private final boolean fixedFalseFlagF = false;
    private final boolean fixedFalseFlagG = false;
    // 视频是否加载完毕
    private boolean rewardVideoCached = false;
    // 下载状态 —— 是否处于下载中
    private boolean downloadActive = false;
    public RewardAdController() {};

    /**
     * Returns the shared controller, creating it on the first call.
     */
    public static RewardAdController getInstance() {
        if (instance == null) {
            instance = new RewardAdController();
        }
        return instance;
    }

    /**
     * 初始化穿山甲广告配置
     * @param context           Activity
     * @return                  返回配置好的TTAdConfig对象
     */
    private TTAdConfig buildAdConfig(Context context) {
        // Reads the appId field, so init assigns appId before this builder runs.
        return new TTAdConfig.Builder()
                //（必填）穿山甲媒体id
                .appId(appId)
                // 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .useTextureView(true)
                // 是否允许sdk展示通知栏提示
                .allowShowNotify(true)
                // 测试阶段打开，可以通过日志排查问题
                .debug(true)
                // 允许直接下载的网络状态集合
                .directDownloadNetworkType(4, 3, 6, 5)
                // 是否允许多进程
                .supportMultiProcess(false)
                // 允许sdk清除task
                .needClearTaskReset()
                .build();
    }

    /**
     * 获取AdManager
     * @return  返回AdManager对象
     */
    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /*
     Ads SDK接口
     */
    @Override
    public void init(AppActivity appActivity, String appID) {
        // Stored before the guard, so a repeated call still updates appId even though the SDK is
        // not initialized again.
        this.appId = appID;
        // Second and later calls return here, keeping the activity and loader from the first call.
        if (sdkInitialized) return;
        this.activity = appActivity;
        TTAdManager adManager = getAdManager();
        // 在合适的时机申请权限，如没有明确指定不建议在应用一启动就弹窗申请
        getAdManager().requestPermissionIfNecessary(activity);
        // The loader is built on the application context, not on the activity itself.
        adNative = adManager.createAdNative(activity.getApplicationContext());
        // The init result reaches JavaScript asynchronously through callJs, as initFinished(1) on
        // success or initFinished(0) on failure.
        TTAdSdk.init(activity, buildAdConfig(activity), new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                callJs("cc.AdController.initFinished(0)");
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }

            @Override
            public void success() {
                callJs("cc.AdController.initFinished(1)");
                Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());
            }
        });
        // Set right after init is requested and before either callback runs, so a failed init
        // still makes later init calls return early.
        sdkInitialized = true;
    }

    /**
     * Turns the SDK's reward-video type into a label for the load toast; 0 to 3 have fixed labels,
     * and any other value, e.g. 7, gives the unknown-type text with 7 appended.
     */
    private String describeAdType(int type) {
        if (type == 0) return "普通激励视频，type=" + type;
        if (type == 1) return "Playable激励视频，type=" + type;
        if (type == 2) return "纯Playable，type=" + type;
        if (type == 3) return "直播流，type=" + type;
        return "未知类型+type=" + type;
    }

    /**
     * Sends cc.AdController.adFinished(msg) to JavaScript on the GL thread; msg is spliced in
     * unquoted, so callers pass numeric text, e.g. "1" yields adFinished(1).
     */
    public void notifyRewardFinished(String msg) {
        Log.i(TAG, "奖励发放java调用");
        this.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.AdController.adFinished(" + msg + ")");
                Log.i(TAG, "奖励发放完毕");
            }
        });
    }

    @Override
    public void loadRewardVideoAd(String id, int orientation) {
        // Kept so showRewardVideoAd can pass it as the scene name.
        codeId = id;
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(id)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                // Load errors only reach the user as a toast; no load result is sent to JavaScript
                // in this case.
                ToastHelper.showShortToast(activity, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                ToastHelper.showShortToast(activity, "rewardVideoAd loaded 广告类型：" + describeAdType(ad.getRewardVideoAdType()));
                // Cleared because the new ad's video is not cached yet; the onRewardVideoCached
                // callbacks set it back to true.
                rewardVideoCached = false;
                rewardVideoAd = ad;
                // 2 signals that the ad object is ready; the cached callbacks later send 1.
                callJs("cc.AdController.loadAdFinished(2)");
                // First-play listener: complete and a verified reward send 1, close and skip send
                // 0, and a video error sends -1, so one playback can report more than once; if
                // complete and then close fire, JavaScript receives adFinished(1) and then
                // adFinished(0).
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> rewardVideoAd show");
                        ToastHelper.showShortToast(activity, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardVideoAd bar click");
                        ToastHelper.showShortToast(activity, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                        ToastHelper.showShortToast(activity, "rewardVideoAd close");
                        notifyRewardFinished("0");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                        ToastHelper.showShortToast(activity, "rewardVideoAd complete");
                        notifyRewardFinished("1");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                        ToastHelper.showShortToast(activity, "rewardVideoAd error");
                        notifyRewardFinished("-1");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                        ToastHelper.showShortToast(activity, logString);
                        // Only a verified reward reports 1; an unverified one is logged and
                        // toasted without notifying JavaScript.
                        if (rewardVerify) notifyRewardFinished("1");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        ToastHelper.showShortToast(activity, "rewardVideoAd has onSkippedVideo");
                        notifyRewardFinished("0");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // An invalid reward stops here; a valid one is only logged, with nothing
                        // sent to JavaScript.
                        if (!isRewardValid) {
                            Log.d(TAG, "发送奖励失败 code：");
                            return;
                        }
                        if (rewardType == 0) {
                            Log.d(TAG, "普通奖励发放");
                        }
                    }
                });
                // Play-again listener: show, close, complete and error report as in the first-play
                // listener, but verify and skip report nothing to JavaScript.
                rewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> rewardPlayAgain show");
                        ToastHelper.showShortToast(activity, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardPlayAgain bar click");
                        ToastHelper.showShortToast(activity, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardPlayAgain close");
                        ToastHelper.showShortToast(activity, "rewardVideoAd close");
                        notifyRewardFinished("0");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardPlayAgain complete");
                        ToastHelper.showShortToast(activity, "rewardVideoAd complete");
                        notifyRewardFinished("1");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardPlayAgain error");
                        ToastHelper.showShortToast(activity, "rewardVideoAd error");
                        notifyRewardFinished("-1");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                        ToastHelper.showShortToast(activity, logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardPlayAgain has onSkippedVideo");
                        ToastHelper.showShortToast(activity, "rewardVideoAd has onSkippedVideo");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        if (rewardType == 0) {
                            Log.d(TAG, "再看一个普通奖励发放");
                        }
                    }
                });

                // Download listener for ads that offer an app download; every callback logs under
                // the DML tag and shows a long toast.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting the flag lets the next onDownloadActive show its toast again.
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // onDownloadActive fires repeatedly as progress changes; this flag limits
                        // the toast to the first call of each active stretch.
                        if (!downloadActive) {
                            downloadActive = true;
                            ToastHelper.showToastWithDuration(activity, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.showToastWithDuration(activity, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.showToastWithDuration(activity, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.showToastWithDuration(activity, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        ToastHelper.showToastWithDuration(activity, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });

            }

            // Both cached overloads do the same thing, so whichever form the SDK invokes marks the
            // video cached and sends loadAdFinished(1).
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                rewardVideoCached = true;
                ToastHelper.showShortToast(activity, "Callback --> rewardVideoAd video cached");
                callJs("cc.AdController.loadAdFinished(1)");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                rewardVideoCached = true;
                ToastHelper.showShortToast(activity, "Callback --> rewardVideoAd video cached");
                callJs("cc.AdController.loadAdFinished(1)");
            }
        });
    }

    /**
     * Queues the script for evalString on the GL thread, so SDK and UI callbacks never evaluate
     * JavaScript on their own thread; activity must already be set by init.
     */
    public void callJs(final String script) {
        Log.i(TAG, "callJS : " + script);
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
                Log.i(TAG, "calljs执行完毕");
            }
        });
    }

    @Override
    public void showRewardVideoAd(String openType) {
        // Showing runs on the UI thread; with no loaded ad the user only gets a toast asking to
        // load first, and JavaScript is not notified.
        if (rewardVideoAd != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Plays under the custom-scene constant with codeId as the scene name;
                    // rewardVideoAd is not cleared here, so the same ad object stays stored after
                    // showing.
                    rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, codeId);
                }
            });
        else ToastHelper.showShortToast(activity, "请先加载广告");
    }

    /**
     * Both lifecycle hooks have empty bodies, so pause and resume never reach the SDK.
     */
    @Override
    public void onPause(String res) {
    }

    @Override
    public void onResume(String res) {
    }
}
