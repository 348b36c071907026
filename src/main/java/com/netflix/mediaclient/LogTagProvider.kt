package com.netflix.mediaclient

/** A class's log tag, given once by its companion (`companion object : LogTagProvider("Tag")`). */
open class LogTagProvider(@get:JvmName("logTagValue") val logTag: String) {
    fun getLogTag(): String = logTag
}
