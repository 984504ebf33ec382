/*
 * Defines the contract for fetching, checking and installing an engine core. Download progress and
 * outcome reach callers through DownloadListener, while the check and install calls take callback
 * types with no methods, which the implementation casts to its own handler classes.
 */
package app.core.download;

public interface CoreDownloader {

    interface DownloadListener {

        void onDownloadStart();

        void onDownloadInfo(long totalSize);

        void onDownloadProgress(long downloadedSize, long totalSize);

        /**
         * coreDir is where the unpacked core lives. dexSize and soSize are the byte lengths of its
         * two files, which the implementation stores and later compares to validate the install.
         */
        void onDownloadSuccess( String coreDir,
                                long dexSize,
                                long soSize);

        void onDownloadFailure(Throwable throwError);
    }

    interface CoreCheckCallback {
    }

    interface CoreInstallCallback {
    }

    long startDownload(int requestTaskId,
                       String downloadDir,
                       String url,
                       String expectedVersion,
                       String fileMd5,
                       DownloadListener listener);

    void notifyCoreSize(int requestTaskId, long totalSize);

    void checkCoreInstalled(int requestTaskId, String expectedVersion,
                            CoreCheckCallback callback);

    void installCore(int requestTaskId, String coreDir,
                     CoreInstallCallback callback);
}
