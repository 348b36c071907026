/*
 * Converts the JSON response of LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery to and from
 * its data classes. PreviousOccurrenceAdapter reads the single ngpLeaderboard_previousOccurrence
 * field. OccurrenceDiffAdapter scans that object for __typename, rewinds and, for NGPLeaderboard,
 * lets LeaderboardMetricAdapter read name and playerCentricEntries. MetricEntriesAdapter does the
 * same for the entries object and hands it to TotalCoresAdapter only when its type is
 * NGPLeaderboard_EntriesConnection. Nested objects go through obj(true), so each rewind() has a
 * buffered object to restart, and the write methods put fragment fields flat inside their parent
 * object.
 */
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery.LeaderboardMetric
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery.MetricEntries
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery.OccurrenceDiff
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery.Data as PreviousOccurrenceData
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as TotalCores
import com.netflix.nfgsdk.internal.graphql.data.fragment.TotalCoresAdapters.TotalCoresAdapter

object Utilities {
    object PreviousOccurrenceAdapter : Adapter<PreviousOccurrenceData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceData {
            return readPreviousOccurrence(reader, customScalarAdapters)
        }

        /**
         * Index 0 is the only match selectName can return for this list.
         */
        val RESPONSE_NAMES = listOf("ngpLeaderboard_previousOccurrence")

        /**
         * A missing or null ngpLeaderboard_previousOccurrence field gives data with a null
         * previousOccurrence, not an error.
         */
        fun readPreviousOccurrence(reader: JsonReader, adapters: CustomScalarAdapters): PreviousOccurrenceData {
            var previousOccurrence: OccurrenceDiff? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // Buffered with obj(true) because OccurrenceDiffAdapter rewinds the
                        // object.
                        previousOccurrence =
                            OccurrenceDiffAdapter.obj(true).nullable().fromJson(reader, adapters)
                    }

                    else -> break
                }
            }
            return PreviousOccurrenceData(previousOccurrence)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PreviousOccurrenceData
        ) {
            writePreviousOccurrence(writer, adapters, value)
        }

        fun writePreviousOccurrence(writer: JsonWriter, adapters: CustomScalarAdapters, value: PreviousOccurrenceData) {
            writer.name("ngpLeaderboard_previousOccurrence")
            OccurrenceDiffAdapter.obj(true).nullable().toJson(writer, adapters, value.previousOccurrence)
        }

    }

    object OccurrenceDiffAdapter : Adapter<OccurrenceDiff> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccurrenceDiff {
            return readOccurrenceDiff(reader, customScalarAdapters)
        }

        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Two passes: the first finds __typename wherever it sits among the fields; after rewind()
         * the second pass reads the conditional fields and skips __typename.
         */
        fun readOccurrenceDiff(reader: JsonReader, adapters: CustomScalarAdapters): OccurrenceDiff {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        __typename = StringAdapter.fromJson(reader, adapters)
                    }

                    else -> break
                }
            }
            // An object without __typename fails here with IllegalStateException.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the object again from its start for the type-conditional fields
            reader.rewind()
            var metric: LeaderboardMetric? = null
            // Only NGPLeaderboard gets a metric; any other type yields an OccurrenceDiff whose
            // metric is null.
            if (possibleTypes("NGPLeaderboard").evaluate(adapters.variables(), __typename)) {
                metric = LeaderboardMetricAdapter.readLeaderboardMetric(reader, adapters)
            }

            return OccurrenceDiff(
                __typename,
                metric
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: OccurrenceDiff) {
            writeOccurrenceDiff(writer, adapters, value)
        }


        fun writeOccurrenceDiff(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: OccurrenceDiff
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.typename)
            // The metric fields go into the same object as __typename, matching how they were
            // read.
            if (value.metric != null) {
                LeaderboardMetricAdapter.writeLeaderboardMetric(writer, adapters, value.metric)
            }
        }
    }

    object LeaderboardMetricAdapter : Adapter<LeaderboardMetric> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMetric {
            return readLeaderboardMetric(reader, customScalarAdapters)
        }

        val RESPONSE_NAMES = listOf("name", "playerCentricEntries")

        /**
         * selectName skips unknown fields, including __typename on a rewound object, and the loop
         * ends once the object has no more listed names.
         */
        fun readLeaderboardMetric(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardMetric {
            var name: String? = null
            var playerCentricEntries: MetricEntries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        name = StringAdapter.fromJson(reader, adapters)
                    }
                    1 -> {
                        playerCentricEntries = MetricEntriesAdapter.obj(true).nullable().fromJson(reader, adapters)
                    }
                    else -> break
                }
            }

            // name!! throws NullPointerException when the object lacks name; playerCentricEntries
            // may be null.
            return LeaderboardMetric(
                name = name!!,
                playerCentricEntries = playerCentricEntries
            )
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: LeaderboardMetric
        ) {
            writeLeaderboardMetric(writer, adapters, value)
        }

        fun writeLeaderboardMetric(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: LeaderboardMetric
        ) {
            writer.name("name")
            StringAdapter.toJson(writer, adapters, value.name)
            writer.name("playerCentricEntries")
            // nullable() writes JSON null for a null playerCentricEntries; obj(true) wraps a
            // non-null value in its own object.
            MetricEntriesAdapter.obj(true).nullable().toJson(
                writer,
                adapters,
                value.playerCentricEntries
            )
        }


    }

    object MetricEntriesAdapter : Adapter<MetricEntries> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetricEntries {
            return readMetricEntries(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: MetricEntries
        ) {
            writeMetricEntries(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Example: {"__typename":"NGPLeaderboard_EntriesConnection", …} gets totalCores from
         * TotalCoresAdapter after the rewind. With any other __typename the fragment is not read
         * and totalCores stays null.
         */
        fun readMetricEntries(reader: JsonReader, adapters: CustomScalarAdapters): MetricEntries {
            var __typename: String? = null
            var totalCores: TotalCores? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        __typename = StringAdapter.fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the object again from its start for the fragment fields
            reader.rewind()
            if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(adapters.variables(), __typename)) {
                totalCores = TotalCoresAdapter.fromJson(reader, adapters)
            }
            return MetricEntries(__typename, totalCores)
        }

        fun writeMetricEntries(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: MetricEntries
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.typename)
            // The fragment fields are written only when present, flat after __typename.
            if (value.totalCores != null) {
                TotalCoresAdapter.toJson(writer, adapters, value.totalCores)
            }
        }

    }

}
