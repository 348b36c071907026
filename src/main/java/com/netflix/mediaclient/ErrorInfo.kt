package com.netflix.mediaclient

/**
 * What a failed request logs: its message, the throwable that ended it and the log tag to write under (null for the
 * caller's own). Its caller (service/user/signup/AccountConfirmRequest.kt) fills it and logs it.
 */
class ErrorInfo {
    var message: String? = null
    var throwable: Throwable? = null
    var tag: String? = null
}
