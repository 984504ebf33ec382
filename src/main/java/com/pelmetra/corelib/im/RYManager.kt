/*
 * Wraps the Rong IM SDK: init sets it up once and installs a connection listener, connect signs in
 * with a token, and logout disconnects and clears the init flag so that init can run again.
 * Callers get results only as integer codes passed to their lambdas, taken from the SDK's
 * ErrorCode, ConnectionErrorCode and DatabaseOpenStatus values. isConnecting reads the SDK's
 * current status and guards both connect and logout.
 */
package com.pelmetra.corelib.im

import android.app.Application
import com.pelmetra.corelib.utils.LogUtil
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

object RYManager {
    private var isInit = false

    fun init(context: Application, isDebug: Boolean, connectionCallback: (Int) -> Unit, pushCallback: (Int) -> Unit) {
        // This runs before the isInit check, so every call updates logging even when the SDK is
        // already set up.
        LogUtil.isDebug = isDebug
        if (isInit) {
            return
        }
        RongIM.init(context, if (isDebug) "YOUR_RONG_DEBUG_APP_KEY" else "YOUR_RONG_RELEASE_APP_KEY", true)
        isInit = true

        RongIMClient.setConnectionStatusListener(object : RongIMClient.ConnectionStatusListener {
            override fun onChanged(status: RongIMClient.ConnectionStatusListener.ConnectionStatus?) {
                when (status) {
                    RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED -> {
                        // On each change to CONNECTED, asks the server to show push content;
                        // pushCallback gets CONNECTED's code on success, the error's code on
                        // failure, and is not called when the error is null.
                        RongIMClient.getInstance().setPushContentShowStatus(true, object : RongIMClient.OperationCallback() {
                            override fun onSuccess() {
                                pushCallback(RongIMClient.ErrorCode.CONNECTED.value)
                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                                errorCode ?: return
                                pushCallback(errorCode.value)
                            }
                        })
                    }
                    else -> {
                    }
                }
                // connectionCallback runs on every status change, after the push request has been
                // sent for CONNECTED.
                connectionCallback(status!!.value)
            }
        })
    }

    fun setOnReceiveMessageListener(receiveCallback: (Message, Int) -> Boolean) {
        // Turns the lambda into an SDK listener: it gets the message and left, the count of
        // messages still to arrive, and its Boolean is returned to the SDK; hasPackage and offline
        // are dropped.
        IMCenter.getInstance().addOnReceiveMessageListener(object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
                return receiveCallback(message, left)
            }
        })
    }

    fun addOnReceiveMessageListener(listener: RongIMClient.OnReceiveMessageWrapperListener) {
        IMCenter.getInstance().addOnReceiveMessageListener(listener)
    }

    fun removeOnReceiveMessageListener(listener: RongIMClient.OnReceiveMessageWrapperListener) {
        IMCenter.getInstance().removeOnReceiveMessageListener(listener)
    }

    fun connect(rcToken: String, callback: (Int) -> Unit, databaseCallback: (Int) -> Unit) {
        // When already connected, this reports the success code at once without reconnecting, so
        // the caller sees the same value as a fresh connect.
        if (isConnecting()) {
            callback(RongIMClient.ErrorCode.CONNECTED.value)
            return
        }

        RongIM.connect(rcToken, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) {
                LogUtil.e("RongIM:", "connect success" + userId)
                callback(RongIMClient.ErrorCode.CONNECTED.value)
            }

            override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                errorCode ?: return
                callback(errorCode.value)
                LogUtil.e("RongIM:", "connect error${errorCode.value}")
            }

            override fun onDatabaseOpened(openStatus: RongIMClient.DatabaseOpenStatus?) {
                openStatus ?: return
                databaseCallback(openStatus.value)
            }
        })
    }

    fun disconnect() {
        RongIM.getInstance().disconnect()
    }

    fun logout() {
        if (isConnecting()) {
            RongIM.getInstance().disconnect()
        }
        RongIM.getInstance().logout()
        isInit = false
    }

    fun isConnecting() : Boolean {
        val rong = RongIM.getInstance()
        return rong.currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
    }

}
