/*
 * Publishes a work through the shared network manager. It hands the parsed publish response to the
 * view, or on failure the error code and message with the tag "getWorkPublish".
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicWorksReleaseContract;

import java.io.IOException;

import xuwu.solo.dynamic.Work;

public class DynamicWorksReleasePresenter extends DynamicWorksReleaseContract.Presenter {

    @Override
    public synchronized void getWorkPublish(Work.WorkPublishRequest workPublish) {

        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.WORK_PUBLISH, workPublish.toByteArray(), inputStream -> {
            DynamicWorksReleaseContract.View view = getView();
            if (view != null) {
                try {
                    // If the stream cannot be parsed, the exception is only printed and the view
                    // hears nothing.
                    Work.WorkPublishResponse workPublishResponse = Work.WorkPublishResponse.parseFrom(inputStream);
                    view.getWorkPublishRequest(workPublishResponse);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }, (errorCode, s, bytes) -> {
            // The view is read again here because it may have gone since the request was sent; a
            // missing view drops the error.
            DynamicWorksReleaseContract.View view = getView();
            if (view != null) {
                view.onNetWorkError(errorCode, s, "getWorkPublish");
            }
            return null;
        });

    }
}
