/*
 * Parses and writes the response of a query that returns one section edge by id, possibly null.
 * Data reads the pinotSectionEdgeById key and hands its object to PinotSectionEdgeById, wrapped in
 * obj(true) and nullable() so that a JSON null yields null. PinotSectionEdgeById first scans for
 * __typename, then rewinds the reader so the edge fragment adapter can parse the whole object
 * itself. On output, the typename and the fragment's fields are written side by side in one
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PinotSectionEdgeByIdQueryResponseAdapter {

    object PinotSectionEdgeById: Adapter<com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery.PinotSectionEdgeById> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery.PinotSectionEdgeById {
            var __typename: String? = null

            flow@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@flow
                }
            }

            // A response without __typename fails here with IllegalStateException before the
            // fragment is parsed.
            check(__typename != null) { "__typename was not found" }

            // The fragment adapter reads the same object again from its start
            reader.rewind()
            val pinotSectionEdgeFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.EdgeResponseAdapter.EdgeAdapter.fromJson(reader, customScalarAdapters)
            return com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery.PinotSectionEdgeById(
                __typename = __typename,
                pinotSectionEdgeFragment = pinotSectionEdgeFragment
            )
        }

        @JvmField
        val RESPONSE_NAMES = listOf(
            "__typename",
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery.PinotSectionEdgeById) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields into the same object as __typename, with no
            // key of its own, mirroring how fromJson reads both from one object.
            com.netflix.nfgsdk.internal.graphql.data.fragment.EdgeResponseAdapter.EdgeAdapter.toJson(writer, customScalarAdapters, value.pinotSectionEdgeFragment)
        }

        @JvmField
        val version: Int = 8
    }

    object Data: Adapter<com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery.Data {
            var pinotSectionEdgeById: com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery.PinotSectionEdgeById? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The true passed to obj asks it to buffer the object, which the rewind in
                    // PinotSectionEdgeById.fromJson needs; nullable() turns a JSON null into a
                    // null field.
                    0 -> pinotSectionEdgeById = PinotSectionEdgeById.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // If the key is absent, pinotSectionEdgeById stays null, the same result as an
            // explicit JSON null.
            return com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery.Data(pinotSectionEdgeById = pinotSectionEdgeById)
        }

        @JvmField
        val RESPONSE_NAMES = listOf(
            "pinotSectionEdgeById",
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery.Data) {
            writer.name("pinotSectionEdgeById")
            PinotSectionEdgeById.obj(true).nullable().toJson(writer, customScalarAdapters, value.pinotSectionEdgeById)
        }

        @JvmField
        val version: Int = 8
    }
}
