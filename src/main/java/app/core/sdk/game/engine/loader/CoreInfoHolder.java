package app.core.sdk.game.engine.loader;

import app.core.download.CoreDownloader;

/**
 * One load of the game core: where the installed core lies, whether the load was stopped and who
 * is told about its steps (a CoreLoadFlow.CoreLoadListener).
 */
public class CoreInfoHolder {

    public static final String TAG = "AcmeKit " + CoreInfoHolder.class.getSimpleName();

    public static class LoadedCore {
        public String etCorePath;
    }

    public final LoadedCore coreInfo = new LoadedCore();
    public Object loadListener;
    public boolean stopped;

    public CoreInfoHolder(CoreLoadFlow.CoreLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Answer of CoreDownloader.checkCoreInstalled.
     */
    public interface CheckHandler extends CoreDownloader.CoreCheckCallback {
        void onCheckResult(boolean installed, String cpuAbi, String coreDir);
    }

    /**
     * Passed to CoreDownloader.installCore for this holder.
     */
    public static class InstallHandler implements CoreDownloader.CoreInstallCallback {
        public final CoreInfoHolder holder;

        public InstallHandler(CoreInfoHolder holder) {
            this.holder = holder;
        }
    }
}
