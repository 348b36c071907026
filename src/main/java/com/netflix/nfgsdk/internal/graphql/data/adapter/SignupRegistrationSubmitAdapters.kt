/*
 * Parses and writes the response of the signup registration submit mutation. The root adapter
 * reads the single "ngpSignupRegistrationSubmit" key, whose value may be null. SubmitResult then
 * finds __typename, rewinds the buffered object, and passes the whole object to
 * SignupFlowStateAdapters for the remaining fields. Writing follows the same path, emitting
 * __typename and then the fragment fields into one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmit as SignupRegistrationSubmitOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

/**
 * The logic of each nested adapter lives in read and write, and fromJson and toJson only delegate
 * to them.
 */
object SignupRegistrationSubmitAdapters {
    object SignupRegistrationSubmit : Adapter<SignupRegistrationSubmitOperation.Data> {
        /**
         * Index 0 of this list selects the ngpSignupRegistrationSubmit branch in read.
         */
        @JvmField
        val names =
            listOf(
                "ngpSignupRegistrationSubmit",
            )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): SignupRegistrationSubmitOperation.Data = read(reader, adapters)

        /**
         * A missing key and a JSON null both give Data with a null ngpSignupRegistrationSubmit.
         * Neither throws here.
         */
        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): SignupRegistrationSubmitOperation.Data {
            var ngpSignupRegistrationSubmit: SignupRegistrationSubmitOperation.NgpSignupRegistrationSubmit? = null

            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) opens and buffers the nested object, which is what lets
                    // SubmitResult.read rewind it. nullable() maps a JSON null to null.
                    0 -> ngpSignupRegistrationSubmit = SubmitResult.obj(true).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }

            return SignupRegistrationSubmitOperation.Data(
                ngpSignupRegistrationSubmit = ngpSignupRegistrationSubmit,
            )
        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: SignupRegistrationSubmitOperation.Data,
        ) {
            writer.name("ngpSignupRegistrationSubmit")
            SubmitResult.obj(true).nullable().toJson(writer, adapters, value.ngpSignupRegistrationSubmit)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: SignupRegistrationSubmitOperation.Data,
        ) = write(writer, adapters, value)
    }

    /**
     * Adapter for the submit result object, read in two passes: first __typename, then the
     * fragment fields.
     */
    object SubmitResult : Adapter<SignupRegistrationSubmitOperation.NgpSignupRegistrationSubmit> {
        @JvmField
        val names =
            listOf(
                "__typename",
            )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): SignupRegistrationSubmitOperation.NgpSignupRegistrationSubmit = read(reader, adapters)

        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): SignupRegistrationSubmitOperation.NgpSignupRegistrationSubmit {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // A result object with no __typename key fails here with IllegalStateException.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // The fragment reads the same object again from its start.
            reader.rewind()
            // The fragment adapter runs for any type name, since there is no possibleTypes check.
            val signupFlowState = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, adapters)
            return SignupRegistrationSubmitOperation.NgpSignupRegistrationSubmit(
                __typename = __typename,
                signupFlowState = signupFlowState,
            )
        }

        /**
         * Writes __typename and then the fragment fields into the same object, without opening or
         * closing it.
         */
        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: SignupRegistrationSubmitOperation.NgpSignupRegistrationSubmit,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, adapters, value.signupFlowState)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: SignupRegistrationSubmitOperation.NgpSignupRegistrationSubmit,
        ) = write(writer, adapters, value)
    }
}
