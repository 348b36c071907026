/*
 * Parses and writes an object whose optional "entities" field is a typed entity carrying
 * connection data. EntitiesAdapter reads that field through EntityAdapter wrapped in obj(true),
 * which buffers the entity object. EntityAdapter first reads its __typename, rewinds, and then
 * lets DeviceBatteryMetrics.ConnectionAdapter.readConnection read totalCount, edges and pageInfo
 * from the same object. Writing reverses this, putting __typename and the connection fields into
 * one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotCarouselSection as Entities

object DeviceBatteryMetricsCollector {
    object EntityAdapter : Adapter<Entities.Entity> {
        @JvmField
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Entities.Entity {
            return readEntity(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Entities.Entity,
        ) {
            writeEntity(writer, customScalarAdapters, value)
        }

        const val VERSION = 8

        fun readEntity(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): Entities.Entity {
            var typename: String? = null

            // Only __typename is listed, so totalCount, edges and pageInfo are skipped here and
            // read in the second pass.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            // A missing __typename throws IllegalStateException before any connection field is
            // read.
            checkNotNull(typename) { "__typename was not found" }
            // Read the same object again from its start for the fragment fields.
            reader.rewind()

            // readConnection is called directly, not through obj(), because the reader is already
            // inside the entity object. Its selectName skips __typename, and it throws if
            // totalCount or pageInfo is absent.
            return Entities.Entity(typename, DeviceBatteryMetrics.ConnectionAdapter.readConnection(reader, adapters))
        }

        fun writeEntity(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: Entities.Entity,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.typename)
            // The connection fields follow __typename in the same object, which is the shape
            // readEntity expects when it rewinds.
            DeviceBatteryMetrics.ConnectionAdapter.writeConnection(writer, adapters, value.connection)
        }
    }

    object EntitiesAdapter : Adapter<Entities> {
        @JvmField
        val RESPONSE_NAMES = listOf("entities")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Entities {
            return readEntities(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Entities,
        ) {
            writeEntities(writer, customScalarAdapters, value)
        }

        const val VERSION = 8

        fun readEntities(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): Entities {
            var entity: Entities.Entity? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) provides the buffered reader that readEntity's rewind needs, and
                    // nullable() maps JSON null to a null entity.
                    0 -> entity = EntityAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break@loop
                }
            }

            // A missing "entities" key also yields Entities(null), since entity keeps its initial
            // null.
            return Entities(entity)
        }

        fun writeEntities(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: Entities,
        ) {
            writer.name("entities")
            EntityAdapter.obj(true).nullable().toJson(writer, adapters, value.entities)
        }
    }
}
