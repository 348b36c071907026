/*
 * Converts a StatefulSystemMetricsCollector to and from Apollo JSON through two adapters that
 * nest. FriendshipAdapter reads and writes the outer field friendship and passes its nested object
 * to StatusAdapter. StatusAdapter reads and writes that object's single field, status, through
 * ContextTypeAdapter. Both readers loop on selectName and stop at the first index other than 0,
 * then require the field to have been seen.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.ContextType
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ContextTypeAdapter

/**
 * JSON adapters for the friendship status data.
 */
object SystemMetricsLoggerDelegate {
    /**
     * Handles the inner Friendship object, whose only field is status.
     */
    object StatusAdapter : Adapter<StatefulSystemMetricsCollector.Friendship> {
        /**
         * selectName returns an index into this list, so 0 means the reader is positioned at
         * status.
         */
        val RESPONSE_NAMES = listOf("status")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): StatefulSystemMetricsCollector.Friendship {
            // Stays null unless status is read, so a Friendship object without status makes the
            // status!! below throw a NullPointerException.
            var status: ContextType? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> status =
                        ContextTypeAdapter.fromJson(
                            reader,
                            customScalarAdapters,
                        )

                    else -> break
                }
            }
            return StatefulSystemMetricsCollector.Friendship(
                status = status!!,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StatefulSystemMetricsCollector.Friendship,
        ) {
            // Writes only the field, not the surrounding braces; callers use this adapter through
            // obj(), which opens and closes the object.
            writer.name("status")
            ContextTypeAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    object FriendshipAdapter : Adapter<StatefulSystemMetricsCollector> {
        val RESPONSE_NAMES = listOf("friendship")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): StatefulSystemMetricsCollector {
            var friendship: StatefulSystemMetricsCollector.Friendship? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps StatusAdapter so the reader enters the nested object before the
                    // status loop and leaves it afterwards.
                    0 -> friendship = StatusAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // For input such as {"other": 1}, friendship is still null here and the !! throws
            // instead of building a collector.
            return StatefulSystemMetricsCollector(friendship = friendship!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StatefulSystemMetricsCollector,
        ) {
            // Uses the same name that fromJson matches, so written output reads back into an equal
            // value.
            writer.name("friendship")
            StatusAdapter.obj().toJson(writer, customScalarAdapters, value.friendship)
        }
    }
}
