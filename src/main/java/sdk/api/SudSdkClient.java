/*
 * Implements the SDK client. initSdk registers a network-change listener once per process, then
 * passes the credentials and the caller's looper to an InitSdkTask queued on a dedicated
 * background HandlerThread. fetchSdkTokenUrl either answers from cachedToken or builds an address
 * for the current environment and runs a blocking GET on that same thread. The result is then
 * posted back to the looper of the thread that asked. httpGet and httpPost send the same
 * identifying headers, taken from SdkConfig and UserInfoStore, and log each request id on the main
 * thread.
 */
package sdk.api;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.ISudListenerInitSDK;

import sdk.report.FqsRequestInfo;
import sdk.report.UserInfoStore;
import sdk.network.NetworkMonitor;
import sdk.util.SdkUtils;
import sdk.model.FqsResult;
import sdk.config.ParamMap;
import sdk.log.Logger;
import sdk.config.SdkConfig;

/**
 * sdk api 具体实现
 */
public class SudSdkClient implements SdkClientApi {

    public static final String TAG = "SudMGP " + SudSdkClient.class.getSimpleName();

    /**
     * One client is shared by httpGet and httpPost. Connecting may take up to 10 seconds, and each
     * read or write up to 6, before the call fails with an IOException.
     */
    public OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(6, TimeUnit.SECONDS)
            .writeTimeout(6, TimeUnit.SECONDS)
            .build();

    /**
     * 是否 initSDK
     */
    public boolean initialized = false;

    /**
     * fetchSdkTokenUrl checks this value: when it is non-empty, it goes straight to the callback
     * and no request is made. initSdk also hands its current value to InitSdkTask.
     */
    public String cachedToken = "";

    public String sessionId = "";

    public String appId = "";

    /**
     * The constructor starts this thread. Everything queued through runOnWorkThread runs on its
     * one looper, one task at a time, in the order it was posted.
     */
    public final HandlerThread workThread = new HandlerThread("mgThread");

    public String bundleId = "";

    public String traceId = "";


    public List<?> pendingList = new ArrayList<>(0);
    // 加载游戏列表
    public List<GameInfo> gameList = new ArrayList<>(0);
    public Map<Long, GameInfo> gameMap = new HashMap<>();

    public SudSdkClient() {
        // The thread must be started before runOnWorkThread calls getLooper. That call blocks
        // until the thread has prepared its looper.
        workThread.start();
    }

    /**
     * Returns the client to its pre-init state so the next initSdk takes the full path again. The
     * three collections are emptied in place, not replaced. The network monitor registration and
     * the worker thread stay as they are.
     */
    public void reset() {
        initialized = false;
        cachedToken = "";
        sessionId = "";
        appId = "";
        bundleId = "";
        traceId = "";
        pendingList.clear();
        gameList.clear();
        gameMap.clear();
    }

    public final void runOnWorkThread(Runnable runnable) {
        // A new Handler is built on each call, but every one targets the same worker looper, so
        // ordering between posts is kept.
        Handler handler = new Handler(workThread.getLooper());
        handler.post(runnable);
    }

    /**
     * Copies each top-level key into a new ParamMap. Every value is read with getString, so
     * non-string values are stored in their string form.
     */
    public static ParamMap jsonToParamMap(SudSdkClient client, JSONObject jsonObject) throws
            JSONException
    {
        ParamMap paramMap = new ParamMap();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonObject.getString(key);
            paramMap.params.put(key, value);
        }
        return paramMap;
    }

    public static void postToLooper(SudSdkClient client, Looper looper, Runnable runnable) {
        // The runnable is always queued, even when called on that looper's own thread, so it never
        // runs before this method returns.
        new Handler(looper).post(runnable);
    }

    public static void initSdk(SudSdkClient client, Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        // A second initSdk call does no work. The listener gets onSuccess at once, on the calling
        // thread.
        if (client.initialized) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        NetworkMonitor monitor = NetworkMonitor.INSTANCE;
        // Chooses how to register by API level: a default-network callback from 24, a callback on
        // an empty NetworkRequest from 21, and a broadcast receiver for connectivity changes below
        // that.
        if (!monitor.registered) {
            monitor.context = context;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 24) {
                    connectivityManager.registerDefaultNetworkCallback(monitor.networkCallback);
                } else if (sdkInt >= 21) {
                    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), monitor.networkCallback);
                } else {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    context.getApplicationContext().registerReceiver(monitor.receiver, filter);
                }
                // Set only when the register call did not throw.
                monitor.registered = true;
            } catch (Exception e) {
                // ignored; registration is tried again on the next init
            }
        }
        // The token and package name are read here, on the calling thread, and passed by value. A
        // later change to cachedToken does not reach the queued task.
        final String token = client.cachedToken;
        final String packageName = context.getPackageName();
        // Captured before the hand-off. On the worker thread, myLooper would return the worker's
        // own looper.
        final Looper originalLooper = Looper.myLooper();
        client.runOnWorkThread(new InitSdkTask(client, appId, appKey, packageName, isTestEnv,
                token, originalLooper, listener));
    }

    /**
     * A blocking GET, so it must run off the main thread. It returns the whole body whatever the
     * HTTP status; only transport failures throw IOException.
     */
    public String httpGet(final String url) throws IOException {
        // A fresh id is made for each call. It is sent as a header and logged, so the client's log
        // and the server's records can be matched.
        final String requestId = SdkUtils.generateId(UUID.randomUUID().toString());
        Request request = new Request.Builder()
                .url(url)
                .addHeader("sud-sdk-version", "1.1.53.580")
                .addHeader("sud-sdk-version-alias", "v-1.1.53.580-et")
                .addHeader("sud-sdk-platform", String.valueOf(2))
                .addHeader("sud-sdk-app-id", SdkConfig.appId)
                .addHeader("sud-sdk-bundle-id", SdkConfig.bundleId)
                .addHeader("sud-sdk-trace-id", SdkConfig.traceId)
                .addHeader("sud-sdk-request-id", requestId)
                .addHeader("sud-sdk-user-id", UserInfoStore.userId)
                .addHeader("sud-sdk-et-is-dynamic", String.valueOf(true))
                .get()
                .build();
        Response response = httpClient.newCall(request).execute();
        String resp = Objects.requireNonNull(response.body()).string();
        // The log line is posted to the main thread, so it may appear after this method has
        // already returned.
        SdkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "url=" + url + " request-id=" + requestId);
            }
        });
        return resp;
    }

    /**
     * Uses the same headers and logging as httpGet. The given string is sent as a UTF-8
     * application/json body.
     */
    public String httpPost(final String url, String json) throws IOException {
        final String requestId = SdkUtils.generateId(UUID.randomUUID().toString());
        MediaType JSON = MediaType.get("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .addHeader("sud-sdk-version", "1.1.53.580")
                .addHeader("sud-sdk-version-alias", "v-1.1.53.580-et")
                .addHeader("sud-sdk-platform", String.valueOf(2))
                .addHeader("sud-sdk-app-id", SdkConfig.appId)
                .addHeader("sud-sdk-bundle-id", SdkConfig.bundleId)
                .addHeader("sud-sdk-trace-id", SdkConfig.traceId)
                .addHeader("sud-sdk-request-id", requestId)
                .addHeader("sud-sdk-user-id", UserInfoStore.userId)
                .addHeader("sud-sdk-et-is-dynamic", String.valueOf(true))
                .url(url)
                .post(body)
                .build();
        Response response = httpClient.newCall(request).execute();
        String resp = Objects.requireNonNull(response.body()).string();
        SdkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "url=" + url + "request-id=" + requestId);
            }
        });
        return resp;
    }

    public interface FqsCallback {
        void onSuccess(String fqsUrl);
        void onFailure(int errCode, String errMsg);
    }

    /**
     * Runs on the caller's looper. A null or empty url counts as failure even with code 0. For
     * example, a response of {"url":""} parses without error, keeps code 0 and still reaches
     * onFailure(0, ...). On failure, requestInfo is passed to UserInfoStore.clear. With a null
     * callback, nothing happens.
     */
    private void notifyFqsResult(FqsResult result, String url,
                                 FqsCallback callback,
                                 FqsRequestInfo requestInfo) {

        if (callback != null) {
            if (null == url || url.isEmpty()) {
                StringBuilder builder =
                        new StringBuilder("getFQSInfo fail appId=" + SdkConfig.appId);
                builder.append(" isTestEnv=" + SdkConfig.testEnv);
                builder.append(" ");
                builder.append(" ret_code=" + result.code);
                builder.append(" null == getSDKTokenUrl || getSDKTokenUrl.isEmpty() ");
                if (result.message != null) {
                    builder.append(result.message);
                }
                callback.onFailure(result.code, builder.toString());
                UserInfoStore.clear(requestInfo);
            } else {
                callback.onSuccess(url);
            }
        }
    }

    /**
     * Runs on the worker thread, and the result starts as code 0 "success". An exception from the
     * request, from JSON parsing or from a missing "url" key sets code -1 and the exception text.
     * The raw response, code and message are also copied into requestInfo.
     */
    private void fetchFqsUrlAsync(String url,
                                  FqsRequestInfo requestInfo,
                                  Looper originalLooper,
                                  FqsCallback callback) {
        final FqsResult result = new FqsResult();
        String getFQSInfoRespData = "";
        String fqsUrl = "";
        try {
            result.code = 0;
            result.message = "success";
            getFQSInfoRespData = httpGet(url);
            JSONObject root = new JSONObject(getFQSInfoRespData);
            result.url = root.getString("url");
            fqsUrl = result.url;

        } catch (Exception e) {
            e.printStackTrace();
            if (result.code == 0) {
                result.code = -1;
                result.message = e.toString();
            }
            if (getFQSInfoRespData != null) {
                requestInfo.responseData = getFQSInfoRespData;
            }
            requestInfo.retCode = result.code;
            if (result.message != null) {
                requestInfo.errorMsg = result.message;
            }
        }

        // This copy is needed because the lambda can capture only an effectively final local.
        String finalFqsUrl = fqsUrl;
        // The outcome is posted to the looper captured in fetchSdkTokenUrl, so the callback runs
        // on the thread that asked, never on the worker.
        new Handler(originalLooper).post(
                () -> notifyFqsResult(result, finalFqsUrl, callback, requestInfo)
        );
    }


    /**
     * With a cached token, the callback gets it synchronously on the calling thread. Otherwise the
     * address is the envType host plus the generated id of tokenServiceId, and the request runs on
     * the worker thread.
     */
    public final void fetchSdkTokenUrl(String tokenServiceId,
                                       int tokenType,
                                       FqsCallback callback) {
        // 1. 内存缓存
        if (cachedToken != null && !cachedToken.isEmpty()) {
            callback.onSuccess(cachedToken);
        } else {
            String host = null;
            // A new trace id is set for each uncached fetch, before the request is queued. The
            // sud-sdk-trace-id header of that GET therefore carries it.
            SdkConfig.traceId = SdkUtils.generateId(UUID.randomUUID().toString());
            // 4 = dev, 3 = fat, 2 = sim, anything else = release
            if (SdkConfig.envType == 4) {
                host = "https://dev-fqs.game-platform.example/";
            } else if (SdkConfig.envType == 3) {
                host = "https://fat-fqs.game-platform.example/";
            } else if (SdkConfig.envType == 2) {
                host = "https://sim-fqs.game-platform.example/";
            } else {
                host = "https://fqs.game-platform.example/";
            }
            String url = host + SdkUtils.generateId(tokenServiceId);
            // The calling thread needs a looper, since the result is posted back to it.
            final Looper originalLooper = Looper.myLooper();
            final int envType = SdkConfig.envType;
            FqsRequestInfo requestInfo = new FqsRequestInfo("getFQSInfo");
            runOnWorkThread(
                    () -> fetchFqsUrlAsync(url, requestInfo, originalLooper, callback)
            );
        }
    }
}
