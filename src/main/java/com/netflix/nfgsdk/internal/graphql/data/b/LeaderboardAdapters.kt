package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery.Data as LeaderboardRoot
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery.NamedEntries
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery.TopEntries
import com.netflix.nfgsdk.internal.graphql.data.fragment.TotalCoresAdapters.TotalCoresAdapter

object LeaderboardAdapters {
    object LeaderboardRootAdapter : Adapter<LeaderboardRoot> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardRoot {
            return readLeaderboardRoot(reader, customScalarAdapters)
        }

        /**
         * Index 0 from selectName means "ngpLeaderboard". A missing key leaves ngpLeaderboard
         * null.
         */
        val RESPONSE_NAMES = listOf("ngpLeaderboard")

        fun readLeaderboardRoot(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardRoot {
            var ngpLeaderboard: Leaderboard? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // Buffered so LeaderboardAdapter can rewind to the object's start. JSON
                        // null becomes null.
                        ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            return LeaderboardRoot(ngpLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardRoot) {
            writeLeaderboardRoot(writer, customScalarAdapters, value)
        }

        fun writeLeaderboardRoot(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardRoot) {
            writer.name("ngpLeaderboard")
            // A null ngpLeaderboard is written as an explicit JSON null.
            LeaderboardAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpLeaderboard)
        }

    }


    object LeaderboardAdapter : Adapter<Leaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leaderboard {
            return readLeaderboard(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Leaderboard) {
            writeLeaderboard(writer, adapters, value)
        }

        val RESPONSE_NAMES = listOf("__typename")

        /**
         * First pass finds __typename, and rewind() lets the type-conditional fields be read from
         * the same object afterwards.
         */
        fun readLeaderboard(reader: JsonReader, adapters: CustomScalarAdapters): Leaderboard {
            var __typename: String? = null

            var namedEntries: NamedEntries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        __typename = StringAdapter.fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException, because the type check below
            // needs it.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the object again from its start for the type-conditional fields
            reader.rewind()
            // named stays null for any __typename other than NGPLeaderboard.
            if (possibleTypes("NGPLeaderboard").evaluate(adapters.variables(), __typename)) {
                namedEntries = NamedEntriesAdapter.readNamedEntries(reader, adapters)
            }
            return Leaderboard(
                typename = __typename,
                named = namedEntries
            )
        }

        /**
         * The named fields are written flat beside __typename. A null named writes __typename
         * alone.
         */
        fun writeLeaderboard(writer: JsonWriter, adapters: CustomScalarAdapters, value: Leaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.typename)
            if (value.named != null) {
                NamedEntriesAdapter.writeNamedEntries(writer, adapters, value.named)
            }
        }
    }

    object NamedEntriesAdapter : Adapter<NamedEntries> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedEntries {
            return readNamedEntries(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedEntries) {
            writeNamedEntries(writer, customScalarAdapters, value)
        }

        /**
         * selectName index 0 is "name" and 1 is "topEntries". Reordering this list changes which
         * branch reads which field.
         */
        val RESPONSE_NAMES = listOf("name", "topEntries")

        fun readNamedEntries(reader: JsonReader, adapters: CustomScalarAdapters): NamedEntries {
            var name: String? = null
            var topEntries: TopEntries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        name = StringAdapter.fromJson(reader, adapters)
                    }
                    1 -> {
                        // obj(true) buffers the object for the rewind in readTopEntries.
                        // nullable() accepts JSON null.
                        topEntries = TopEntriesAdapter.obj(true).nullable().fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            // Throws NullPointerException when "name" was never read.
            return NamedEntries(name = name!!, topEntries = topEntries)
        }

        fun writeNamedEntries(writer: JsonWriter, adapters: CustomScalarAdapters, value: NamedEntries) {
            writer.name("name")
            StringAdapter.toJson(writer, adapters, value.name)
            writer.name("topEntries")
            // A null topEntries is written as an explicit JSON null.
            TopEntriesAdapter.obj(true).nullable().toJson(writer, adapters, value.topEntries)
        }
    }

    object TopEntriesAdapter : Adapter<TopEntries> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopEntries {
            return readTopEntries(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopEntries) {
            writeTopEntries(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Unlike the other two-pass reads, the TotalCores fields are read unconditionally after
         * rewind, whatever __typename is.
         */
        fun readTopEntries(reader: JsonReader, adapters: CustomScalarAdapters): TopEntries {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        __typename = StringAdapter.fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException before any fragment field is read.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the object again from its start for the fragment fields
            reader.rewind()
            val totalCores = TotalCoresAdapter.fromJson(reader, adapters)
            return TopEntries(
                typename = __typename,
                totalCores = totalCores
            )
        }

        fun writeTopEntries(writer: JsonWriter, adapters: CustomScalarAdapters, value: TopEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.typename)
            // totalCores is non-null here, so its fields always follow __typename in the same
            // object.
            TotalCoresAdapter.toJson(writer, adapters, value.totalCores)
        }
    }



}
