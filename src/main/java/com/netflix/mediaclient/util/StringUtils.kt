package com.netflix.mediaclient.util

/** String checks of the user part (EmptyCheckHelper holds the same isNotEmpty check for device auth). */
object StringUtils {
    @JvmStatic
    fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** Profile guids compare without case; a null guid matches none. */
    @JvmStatic
    fun isSameGuid(first: String?, second: String?): Boolean = first != null && first.equals(second, ignoreCase = true)
}
