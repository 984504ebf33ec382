/*
 * Download callback: the progress hook is optional, while the success and failure hooks must be
 * implemented.
 */
package com.pelmetra.guagua.callback;

public abstract class OnDownloadListener {
     public void onDownloading(int progress) {

    }

     public abstract void onDownloadSuccess();

     public abstract void onDownloadFailed();
}
