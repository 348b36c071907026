package com.netflix.mediaclient.service.logging.crash

/** Is told of an uncaught exception before it goes on to the handler that was installed before. */
interface UncaughtExceptionListener {
    fun saveUncaughtException(thread: Thread, throwable: Throwable, previousHandler: Thread.UncaughtExceptionHandler)
}
