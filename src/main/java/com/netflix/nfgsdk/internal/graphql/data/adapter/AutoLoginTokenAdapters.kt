package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation

/**
 * AutoLoginTokenAdapters contains the JSON adapters for the createAutoLoginToken response.
 */
object AutoLoginTokenAdapters {
    /**
     * CreateAutoLoginTokenAdapter reads and writes the createAutoLoginToken field.
     */
    object CreateAutoLoginTokenAdapter : Adapter<CreateAutoLoginTokenMutation.Data> {
        /**
         * Index 0 in selectName refers to createAutoLoginToken, the only field read here. Other
         * keys are skipped.
         */
        val names = listOf("createAutoLoginToken")

        /**
         * reads content from [JsonReader].
         * @param reader [JsonReader] to read from
         * @return the parsed response data.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAutoLoginTokenMutation.Data {
            var createAutoLoginToken: String? = null

            // selectName returns -1 at the end of the object, which ends the loop. If the key
            // appears twice, the last value is kept.
            while (reader.selectName(names) == 0) {
                createAutoLoginToken = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // createAutoLoginToken is non-null in Data, so a response without it fails here with a
            // NullPointerException.
            return CreateAutoLoginTokenMutation.Data(
                createAutoLoginToken = createAutoLoginToken!!
            )
        }

        /**
         * sets the values from the input data class into the [JsonWriter]
         * @param writer [JsonWriter] to write to
         * @param value input model to read values from
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateAutoLoginTokenMutation.Data) {
            writer.name("createAutoLoginToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.createAutoLoginToken)
        }
    }
}
