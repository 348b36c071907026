/*
 * Parses and writes the response of the stats batch submission, whose single root key
 * "ngpStat_submitStatValuesAsInts" holds a list of result objects. SubmitStatValues reads that
 * list with StatValueItem.obj(true).list(). StatValueItem finds each element's __typename,
 * rewinds, and hands the element to SubmitStatResultFieldsResponseAdapter for its fields. Writing
 * emits the same key and array, and for each element its __typename plus the fragment fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatch as SubmitStatValuesOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SubmitStatResultFieldsResponseAdapter

object SubmitStatValuesAdapters {
    /**
     * Root adapter for the batch result.
     */
    object SubmitStatValues : Adapter<SubmitStatValuesOperation.Data> {
        @JvmField
        val names =
            listOf(
                "ngpStat_submitStatValuesAsInts",
            )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): SubmitStatValuesOperation.Data = read(reader, adapters)

        /**
         * Unlike the other root adapters here, the list is required: a missing key makes the !!
         * throw NullPointerException. Because there is no nullable() wrapper, a JSON null for the
         * list or for an element is not mapped to null.
         */
        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): SubmitStatValuesOperation.Data {
            var submittedStatValues: List<SubmitStatValuesOperation.SubmittedStatValue>? = null

            while (true) {
                when (reader.selectName(names)) {
                    // list() reads the JSON array in order and applies StatValueItem to each
                    // element. An empty array gives an empty list.
                    0 -> submittedStatValues = StatValueItem.obj(true).list().fromJson(reader, adapters)
                    else -> break
                }
            }

            return SubmitStatValuesOperation.Data(
                ngpStat_submitStatValuesAsInts = submittedStatValues!!,
            )
        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: SubmitStatValuesOperation.Data,
        ) {
            // Writes the key, then the array, with each element wrapped in its own object by
            // obj(true).
            writer.name("ngpStat_submitStatValuesAsInts")
            StatValueItem.obj(true).list().toJson(writer, adapters, value.ngpStat_submitStatValuesAsInts)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: SubmitStatValuesOperation.Data,
        ) = write(writer, adapters, value)
    }

    /**
     * Adapter for one element of the submitted list.
     */
    object StatValueItem : Adapter<SubmitStatValuesOperation.SubmittedStatValue> {
        @JvmField
        val names =
            listOf(
                "__typename",
            )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): SubmitStatValuesOperation.SubmittedStatValue = read(reader, adapters)

        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): SubmitStatValuesOperation.SubmittedStatValue {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // An element without a __typename key throws IllegalStateException here.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // The fragment reads the same object again from its start.
            reader.rewind()
            // The fragment adapter is applied for every type name and reads the rewound element
            // from its start.
            val statValueSubmitResult = SubmitStatResultFieldsResponseAdapter.SubmitStatResultFieldsAdapter.fromJson(reader, adapters)
            return SubmitStatValuesOperation.SubmittedStatValue(
                __typename = __typename,
                statValueSubmitResult = statValueSubmitResult,
            )
        }

        /**
         * Writes __typename and then the fragment's fields into the element's object.
         */
        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: SubmitStatValuesOperation.SubmittedStatValue,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            SubmitStatResultFieldsResponseAdapter.SubmitStatResultFieldsAdapter.toJson(writer, adapters, value.statValueSubmitResult)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: SubmitStatValuesOperation.SubmittedStatValue,
        ) = write(writer, adapters, value)
    }
}
