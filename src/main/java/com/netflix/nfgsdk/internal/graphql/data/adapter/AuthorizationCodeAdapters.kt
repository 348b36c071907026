package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.VendPlayerAuthorizationCodeMutation

/**
 * AuthorizationCodeAdapters contains the JSON adapters for the ngpVendPlayerAuthorizationCode response.
 */
object AuthorizationCodeAdapters {

    /**
     * AuthorizationCodeEventAdapter reads and writes the ngpVendPlayerAuthorizationCode response data.
     */
    object AuthorizationCodeEventAdapter : Adapter<VendPlayerAuthorizationCodeMutation.Data> {
        val names = listOf("ngpVendPlayerAuthorizationCode")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendPlayerAuthorizationCodeMutation.Data {
            var ngpVendPlayerAuthorizationCode: VendPlayerAuthorizationCodeMutation.NgpVendPlayerAuthorizationCode? = null

            // The loop ends when selectName returns -1 at the end of the object.
            while (reader.selectName(names) == 0) {
                // obj(true) buffers the object because AuthorizationCodeResultAdapter rewinds it
                // twice.
                ngpVendPlayerAuthorizationCode = AuthorizationCodeResultAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)
            }

            // The field is non-null in Data, so a missing ngpVendPlayerAuthorizationCode fails
            // here with a NullPointerException.
            return VendPlayerAuthorizationCodeMutation.Data(
                ngpVendPlayerAuthorizationCode = ngpVendPlayerAuthorizationCode!!
            )
        }

        /**
         * sets the values from the input data class into the [JsonWriter]
         * @param writer [JsonWriter] to write to
         * @param customScalarAdapters custom scalar adapters
         * @param value input model to read values from
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCodeMutation.Data) {
            writer.name("ngpVendPlayerAuthorizationCode")
            AuthorizationCodeResultAdapter.obj(true).toJson(
                writer, customScalarAdapters, value.ngpVendPlayerAuthorizationCode
            )
        }
    }

    /**
     * AuthorizationCodeResultAdapter reads and writes the result, which is either a success or an error
     * depending on its __typename.
     */
    object AuthorizationCodeResultAdapter : Adapter<VendPlayerAuthorizationCodeMutation.NgpVendPlayerAuthorizationCode> {
        val names = listOf("__typename")

        /**
         * reads content from [JsonReader].
         * @param reader [JsonReader] to read from
         * @return the parsed result.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendPlayerAuthorizationCodeMutation.NgpVendPlayerAuthorizationCode {
            var __typename: String? = null

            // The first pass reads only __typename. Other keys are skipped and read again after
            // the rewinds below.
            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Without __typename the variant cannot be chosen, so parsing stops here.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each inline fragment reads from the start of the object, so the reader is rewound
            // before each one.
            reader.rewind()
            var successCode0: VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeSuccess? = null

            // This is true only when __typename is the success type. For any other type,
            // successCode0 stays null.
            if (possibleTypes("NGPVendPlayerAuthorizationCodeSuccess")
                    .evaluate(customScalarAdapters.variables(), __typename)
            ) {
                successCode0 = SuccessCodeAdapter.fromJson(
                    reader, customScalarAdapters
                )
            }
            // The success adapter may have consumed the object, so a second rewind is needed
            // before the error fragment is read.
            reader.rewind()
            var errorDetails1: VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeError? = null

            if (possibleTypes("NGPVendPlayerAuthorizationCodeError")
                    .evaluate(customScalarAdapters.variables(), __typename)
            ) {
                errorDetails1 = ErrorDetailsAdapter.fromJson(
                    reader, customScalarAdapters
                )
            }
            // For distinct type names at most one of the two variants is set. A __typename
            // matching neither leaves both null.
            return VendPlayerAuthorizationCodeMutation.NgpVendPlayerAuthorizationCode(
                __typename = __typename,
                onNGPVendPlayerAuthorizationCodeSuccess = successCode0,
                onNGPVendPlayerAuthorizationCodeError = errorDetails1
            )
        }

        /**
         * sets the values from the input data class into the [JsonWriter]
         * @param writer [JsonWriter] to write to
         * @param customScalarAdapters custom scalar adapters
         * @param value input model to read values from
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCodeMutation.NgpVendPlayerAuthorizationCode) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Only the variants that are present are written, with their fields placed flat after
            // __typename in the same object.
            if (value.onNGPVendPlayerAuthorizationCodeSuccess != null) {
                SuccessCodeAdapter.toJson(
                    writer, customScalarAdapters, value.onNGPVendPlayerAuthorizationCodeSuccess
                )
            }
            if (value.onNGPVendPlayerAuthorizationCodeError != null) {
                ErrorDetailsAdapter.toJson(
                    writer, customScalarAdapters, value.onNGPVendPlayerAuthorizationCodeError
                )
            }
        }
    }

    /**
     * SuccessCodeAdapter reads and writes the code of a successful result.
     */
    object SuccessCodeAdapter : Adapter<VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeSuccess> {
        val names = listOf("code")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeSuccess {
            var code: String? = null

            // A repeated code key keeps the last value.
            while (reader.selectName(names) == 0) {
                code = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // code is required for the success variant. If it is absent, this fails with a
            // NullPointerException.
            return VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeSuccess(
                code = code!!
            )
        }

        /**
         * sets the values from the input data class into the [JsonWriter]
         * @param writer [JsonWriter] to write to
         * @param customScalarAdapters custom scalar adapters
         * @param value input model to read values from
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeSuccess) {
            writer.name("code")
            StringAdapter.toJson(writer, customScalarAdapters, value.code)
        }
    }

    /**
     * ErrorDetailsAdapter reads and writes the description of an error result
     */
    object ErrorDetailsAdapter : Adapter<VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeError> {
        val names = listOf("description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeError {
            var description: String? = null

            while (reader.selectName(names) == 0) {
                // description may be JSON null or absent. Either way it stays null without
                // failing.
                description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }

            return VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeError(
                description = description
            )
        }

        /**
         * sets the values from the input data class into the [JsonWriter]
         * @param writer [JsonWriter] to write to
         * @param customScalarAdapters custom scalar adapters
         * @param value input model to read values from
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCodeMutation.OnNGPVendPlayerAuthorizationCodeError) {
            writer.name("description")
            // A null description is written as JSON null instead of being left out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
