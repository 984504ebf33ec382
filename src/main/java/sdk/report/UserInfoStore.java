package sdk.report;

import sdk.log.Logger;

/**
 * The user id sent with every SDK request, and the bookkeeping of failed requests.
 */
public class UserInfoStore {

    public static String userId = "";

    /**
     * Logs a failed request and resets its record.
     */
    public static void clear(FqsRequestInfo info) {
        if (info == null) {
            return;
        }
        Logger.info("SudMGP " + UserInfoStore.class.getSimpleName(),
                info.name + " fail ret_code=" + info.retCode + " error=" + info.errorMsg);
        info.responseData = "";
        info.retCode = 0;
        info.errorMsg = "";
    }
}
