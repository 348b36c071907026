package com.netflix.mediaclient

/** One log line to be written: its message, the throwable it reports and, when it has its own, a tag. */
class LogEntry {
    private val tag: String? = null
    private var message: String? = null
    private var throwable: Throwable? = null

    fun withMessage(message: String?) = apply { this.message = message }

    fun withThrowable(throwable: Throwable?) = apply { this.throwable = throwable }

    fun tag(): String? = tag

    fun message(): String? = message

    fun throwable(): Throwable? = throwable

    fun setMessage(message: String?) = withMessage(message)

    fun setThrowable(throwable: Throwable?) = withThrowable(throwable)

    fun getTag(): String? = tag

    fun getMessage(): String? = message

    fun getThrowable(): Throwable? = throwable
}
