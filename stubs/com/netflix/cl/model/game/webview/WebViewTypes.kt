/* STAND-IN for the client-logging library's web-view values (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game.webview

@Suppress("EnumEntryName")
enum class AlertActionType { confirm, cancel }

@Suppress("EnumEntryName")
enum class BridgeMessageDirection { webToNative, nativeToWeb }

@Suppress("EnumEntryName")
enum class ErrorReason {
    initializationError, unrecoverableError, failedToLoad, didNotReceiveURLLoaded, missingAutoLoginToken,
    didNotReceiveWebBridgeReady, timedOut, invalidState,
}
