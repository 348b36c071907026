/*
 * Enum of two known scopes plus UNKNOWN__, each carrying its raw string, with one shared Apollo
 * EnumType and a lookup by string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class Event(val rawValue: String) {
    YOU("YOU"),
    FRIENDS("FRIENDS"),
    UNKNOWN__("UNKNOWN__");
    /**
     * The raw string is exactly the constant's name for all three values.
     */
    fun getMetric(): String {
        return rawValue
    }
    companion object {
        private val enumType = EnumType("NGPPlayerPrivacy_SettingScope")
        /**
         * Returns the single EnumType built with the companion.
         */
        fun set() = enumType
        // Values this client does not know map to UNKNOWN__
        fun putMetric(value: String): Event = Event.values().firstOrNull { it.getMetric() == value } ?: UNKNOWN__
    }
}
