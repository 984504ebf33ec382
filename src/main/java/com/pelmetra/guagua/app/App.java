package com.pelmetra.guagua.app;

import com.pelmetra.core.common.AppFrontBackHelper;
import com.pelmetra.core.common.user.UserManager;
import com.pelmetra.core.solosdk.ISoloEventHandler;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.BuildConfig;
import com.pelmetra.guagua.util.system.ActivityStackManager;
import com.pelmetra.lib_common.base.BaseApplication;
import com.umeng.commonsdk.UMConfigure;

import xuwu.solo.system.System.SystemAnchorInitResponseData;

/**
 * The host app's Application: library setup through BaseApplication, then, once the user has
 * agreed to the privacy policy, the SoloLive SDK and the foreground/background tracking.
 */
public class App extends BaseApplication {

    private static final String SOLO_APP_KEY = "YOUR_SOLO_APP_KEY";

    /** Set first in onCreate: Constants reads it in its static initialisers. */
    public static App instance;

    private static AppFrontBackHelperListener appFrontBackHelperListener;
    private static boolean started;

    /** The answer of SYSTEMANCHORINIT, kept for the screens that read its config. */
    private SystemAnchorInitResponseData responseData;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }

    /** Called once, when the user agrees to the privacy policy. */
    public static void init() {
        UMConfigure.submitPolicyGrantResult(instance, true);
    }

    /** Starts the SDKs; runs only after the privacy policy was agreed to. */
    public static void initAPP() {
        if (started) {
            return;
        }
        started = true;
        SoloLive.Companion.getInstance().setDebug(BuildConfig.DEBUG);
        SoloLive.Companion.getInstance().init(instance, SOLO_APP_KEY, null);
        new AppFrontBackHelper().register(instance, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                UserManager.INSTANCE.startOnLineTime();
                if (appFrontBackHelperListener != null) {
                    appFrontBackHelperListener.onFront();
                }
            }

            @Override
            public void onBack() {
                UserManager.INSTANCE.stopOnLineTime();
                if (appFrontBackHelperListener != null) {
                    appFrontBackHelperListener.onBack();
                }
            }
        });
    }

    /** The main page's handler for the SDK's events (jumps, share, recharge, errors). */
    public static void setSoloMsgBack(ISoloEventHandler handler) {
        SoloLive.Companion.getInstance().setSoloEventHandler(handler);
    }

    public static void setAppFrontBackHelperListener(AppFrontBackHelperListener listener) {
        appFrontBackHelperListener = listener;
    }

    public SystemAnchorInitResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(SystemAnchorInitResponseData responseData) {
        this.responseData = responseData;
    }
}
