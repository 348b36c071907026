/*
 * Converts the report-player mutation's response between JSON and its data classes.
 * ReportPlayerDataAdapter reads the "reportPlayer" key and passes that object, wrapped with
 * obj(true), to ReportPlayerAdapter. ReportPlayerAdapter takes __typename, rewinds the buffered
 * object and lets IsSuccess read the result fields from it. On writing, ReportPlayerAdapter and
 * IsSuccess put their pairs into one object that the wrapper opens and closes.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayerMutation as ReportPlayerMutation

public object ReportPlayerMutationAdapters {
    public object ReportPlayerDataAdapter : Adapter<ReportPlayerMutation.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("reportPlayer")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ReportPlayerMutation.Data {
            var reportPlayer: ReportPlayerMutation.ReportPlayer? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) provides the braces and the buffering that let ReportPlayerAdapter
                    // call rewind, and there is no nullable() wrapper here, unlike the account
                    // query.
                    0 -> reportPlayer = ReportPlayerAdapter
                        .obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If "reportPlayer" never appears, the !! throws NullPointerException instead of
            // returning Data.
            return ReportPlayerMutation.Data(
                reportPlayer = reportPlayer!!,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReportPlayerMutation.Data
        ) {
            writer.name("reportPlayer")
            ReportPlayerAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.reportPlayer)
        }
    }

    public object ReportPlayerAdapter : Adapter<ReportPlayerMutation.ReportPlayer> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ReportPlayerMutation.ReportPlayer {
            var _typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException before the result fields are read.
            check(_typename != null) {
                "__typename was not found"
            }

            // Read the same object again for the result's fields.
            reader.rewind()
            // rewind depends on the buffering set up by obj(true) in ReportPlayerDataAdapter.
            val reportPlayerResult =
                IsSuccess.fromJson(reader, customScalarAdapters)
            return ReportPlayerMutation.ReportPlayer(
                __typename = _typename,
                reportPlayerResult = reportPlayerResult
            )
        }

        /**
         * Adds __typename and then isSuccess to the object the caller opened, so the output looks
         * like {"__typename":…,"isSuccess":true}.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReportPlayerMutation.ReportPlayer
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            IsSuccess.toJson(writer, customScalarAdapters, value.reportPlayerResult)
        }
    }

    /**
     * Reads no __typename itself; it sees the whole rewound object and keeps only "isSuccess".
     */
    public object IsSuccess : Adapter<ReportPlayerMutation.ReportPlayerResult> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "isSuccess"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ReportPlayerMutation.ReportPlayerResult {
            var isSuccess: Boolean? = null

            // Any other selectName result ends the loop, so isSuccess stays null when the key is
            // absent or its value is JSON null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> isSuccess = NullableBooleanAdapter
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ReportPlayerMutation.ReportPlayerResult(
                isSuccess = isSuccess,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReportPlayerMutation.ReportPlayerResult
        ) {
            // A null isSuccess is written as JSON null rather than being left out.
            writer.name("isSuccess")
            NullableBooleanAdapter.toJson(
                writer,
                customScalarAdapters,
                value.isSuccess
            )
        }
    }
}
