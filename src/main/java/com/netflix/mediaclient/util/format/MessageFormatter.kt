package com.netflix.mediaclient.util.format

import android.icu.text.MessageFormat

/**
 * Formats an ICU message pattern with named arguments; [withCount] sets the argument `count` that
 * plural patterns select on.
 */
class MessageFormatter private constructor(private val pattern: String) {
    private val args = mutableMapOf<String, Any?>()

    fun arg(name: String, value: Any?): MessageFormatter = apply { args[name] = value }

    fun withCount(count: Int): MessageFormatter = arg("count", count)

    fun format(): String = MessageFormat(pattern).format(args)

    companion object {
        fun from(pattern: String): MessageFormatter = MessageFormatter(pattern)
    }
}
