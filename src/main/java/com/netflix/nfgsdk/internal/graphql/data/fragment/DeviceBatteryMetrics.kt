/*
 * Four adapters parse and write a paged connection: a total count, a list of edges that each have
 * a cursor and an optional node, and page info. ConnectionAdapter drives the path, handing each
 * edge to EdgeAdapter through obj().list().nullable() and page info to PageInfoAdapter.
 * EdgeAdapter hands each node to NodeAdapter buffered with obj(true), because NodeAdapter reads
 * __typename and then rewinds the same object so SendResponseAdapter.SendAdapter can read it
 * again. Each read method fills locals until selectName reports no more listed fields, then builds
 * the value, throwing if a required field never arrived. Each write method emits only names and
 * values and leaves the braces to the obj wrapper.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotEntityConnection as Connection

object DeviceBatteryMetrics {
    object EdgeAdapter : Adapter<Connection.Edge> {
        @JvmField
        val RESPONSE_NAMES = listOf("cursor", "node")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Connection.Edge {
            return readEdge(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Connection.Edge,
        ) {
            writeEdge(writer, customScalarAdapters, value)
        }

        const val VERSION = 8

        fun readEdge(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Connection.Edge {
            // cursor is required and node is optional, so both start null and only cursor is
            // force-unwrapped when the edge is built.
            var cursor: String? = null
            var node: Connection.Node? = null

            // When selectName returns -1 the edge is built. For example,
            // {"cursor":"c1","node":null} gives Edge("c1", null), while a missing "cursor" makes
            // cursor!! throw NullPointerException.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the node object so that NodeAdapter can rewind it, and
                    // nullable() turns a JSON null node into a null field.
                    1 ->
                        node =
                            NodeAdapter.obj(true).nullable()
                                .fromJson(reader, customScalarAdapters)
                    else ->
                        return Connection.Edge(
                            cursor!!,
                            node,
                        )
                }
            }
        }

        fun writeEdge(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Connection.Edge,
        ) {
            writer.name("cursor")
            StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("node")
            // Mirrors the adapter chain in readEdge, so a null node is written as JSON null and a
            // present one as its own object.
            NodeAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.node)
        }
    }

    object NodeAdapter : Adapter<Connection.Node> {
        @JvmField
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Connection.Node {
            return readNode(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Connection.Node,
        ) {
            writeNode(writer, customScalarAdapters, value)
        }

        const val VERSION = 8

        fun readNode(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Connection.Node {
            var typename: String? = null

            // Only __typename is listed, so every other field is skipped in this first pass and is
            // left for the second read after the rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Throws IllegalStateException with this message when the object has no __typename.
            checkNotNull(typename) { "__typename was not found" }
            // Read the same object again from its start for the fragment fields.
            reader.rewind()
            // The second pass becomes nodeData. rewind works only on a buffered reader, which the
            // obj(true) call in readEdge arranges; calling fromJson directly on a plain stream
            // would not allow it.
            return Connection.Node(typename, SendResponseAdapter.SendAdapter.fromJson(reader, customScalarAdapters))
        }

        fun writeNode(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Connection.Node,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            // nodeData is written into the same JSON object right after __typename, matching how
            // readNode reads both from one object.
            SendResponseAdapter.SendAdapter.toJson(writer, customScalarAdapters, value.nodeData)
        }
    }

    object PageInfoAdapter : Adapter<Connection.PageInfo> {
        @JvmField
        val RESPONSE_NAMES = listOf("endCursor", "hasNextPage", "hasPreviousPage")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Connection.PageInfo {
            return readPageInfo(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Connection.PageInfo,
        ) {
            writePageInfo(writer, customScalarAdapters, value)
        }

        const val VERSION = 8

        fun readPageInfo(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Connection.PageInfo {
            // endCursor may stay null, but both booleans are required and are force-unwrapped when
            // the page info is built.
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            var hasPreviousPage: Boolean? = null

            // For example, {"endCursor":null,"hasNextPage":true,"hasPreviousPage":false} gives
            // PageInfo(null, true, false). Leaving out either boolean makes its !! throw
            // NullPointerException.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 ->
                        hasPreviousPage =
                            BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else ->
                        return Connection.PageInfo(
                            endCursor,
                            hasNextPage!!,
                            hasPreviousPage!!,
                        )
                }
            }
        }

        fun writePageInfo(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Connection.PageInfo,
        ) {
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("hasPreviousPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
        }
    }

    object ConnectionAdapter : Adapter<Connection> {
        @JvmField
        val RESPONSE_NAMES = listOf("totalCount", "edges", "pageInfo")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Connection {
            return readConnection(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Connection,
        ) {
            writeConnection(writer, customScalarAdapters, value)
        }

        const val VERSION = 8

        fun readConnection(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Connection {
            // totalCount and pageInfo are required, while edges may be absent or null.
            var totalCount: Int? = null
            var edges: List<Connection.Edge>? = null
            var pageInfo: Connection.PageInfo? = null

            // For example, {"totalCount":2,"edges":null,"pageInfo":{...}} gives Connection(2,
            // null, pageInfo). A missing totalCount or pageInfo throws NullPointerException from
            // !!.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Reads a JSON array of edge objects, or null for JSON null. obj() opens and
                    // closes each element around readEdge.
                    1 -> edges = EdgeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo is not nullable here, so a JSON null in its place fails inside the
                    // object adapter instead of yielding null.
                    2 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else ->
                        return Connection(
                            totalCount!!,
                            edges,
                            pageInfo!!,
                        )
                }
            }
        }

        fun writeConnection(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Connection,
        ) {
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
            writer.name("edges")
            // Uses the same chain as readConnection, so a null edges list is written as JSON null
            // and otherwise as an array of edge objects.
            EdgeAdapter.obj().list().nullable()
                .toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            // pageInfo is always present on the value, so it is written without nullable().
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }
}
