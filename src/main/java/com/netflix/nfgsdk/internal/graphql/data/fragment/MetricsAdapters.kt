/*
 * Converts SnapshotLite values to and from JSON through Apollo's Adapter interface.
 * MetricsContextAdapter reads an id string and a createTimestamp of any JSON type by name. It
 * writes the same two fields back in fixed order into an object the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MetricsAdapters {
    object MetricsContextAdapter : Adapter<SnapshotLite> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnapshotLite =
            readMetricsContext(reader, customScalarAdapters)

        /**
         * Fields may come in any order, and a repeated name overwrites the earlier value. The loop
         * stops at the first result from selectName other than 0 or 1.
         */
        private fun readMetricsContext(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnapshotLite {
            var id: String? = null
            var createTimestamp: Any? = null
            
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // AnyAdapter keeps createTimestamp as a plain decoded JSON value rather than a
                    // typed field.
                    1 -> createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            
            // If id or createTimestamp is missing, !! throws NullPointerException.
            return SnapshotLite(
                id = id!!,
                createTimestamp = createTimestamp!!
            )
        }

        /**
         * This writes only name/value pairs, with no beginObject or endObject, so the enclosing
         * object is the caller's responsibility.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnapshotLite) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            
            writer.name("createTimestamp")
            AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)
        }

        /**
         * The order must match the when branches in readMetricsContext: id is index 0 and
         * createTimestamp is index 1.
         */
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("id", "createTimestamp")
    }
}
