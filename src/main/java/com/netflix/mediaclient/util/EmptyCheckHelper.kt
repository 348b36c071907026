/*
 * Only a non-null string with at least one character passes, whitespace included.
 */
package com.netflix.mediaclient.util

/** Null-or-empty checks. */
object EmptyCheckHelper {
    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()
}
