/*
 * Converts the JSON of a send-invitation mutation response into SendInvitation data classes and
 * back. SendInvitation_ResponseAdapter reads the single top-level field and passes its object to
 * MetricAdapter. That call is wrapped by obj(true), so the object is buffered and can be re-read.
 * MetricAdapter first finds __typename, then rewinds and lets each inline-fragment adapter whose
 * type name matches read the same flattened object, leaving the other fragment fields null. The
 * six fragment adapters each read or write one nullable string. On writing, MetricAdapter emits
 * __typename and then lets each non-null fragment write its field into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.SendInvitation

object SendInvitationAdapters {
    /**
     * Top-level adapter for the mutation's data; its only field is required, so a response that
     * lacks it fails when Data is built.
     */
    object SendInvitation_ResponseAdapter : Adapter<SendInvitation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendInvitation.Data {
            // Stays null until the field is seen; fields are collected first, and the object is
            // built only after the loop ends.
            var _ngpFriendship_sendInvitation: SendInvitation.Metric? = null
            while (true) {
                // selectName yields 0 for the one name in RESPONSE_NAMES; any other result ends
                // the loop, so only ngpFriendship_sendInvitation is kept.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object, which MetricAdapter relies on because
                    // it rewinds the reader several times to re-read the same fields.
                    0 -> _ngpFriendship_sendInvitation = MetricAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The !! throws NullPointerException when the response had no
            // ngpFriendship_sendInvitation field, since Data requires it non-null.
            return SendInvitation.Data(
                    ngpFriendship_sendInvitation = _ngpFriendship_sendInvitation!!
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SendInvitation.Data
        ) {
            // The key written here is the same name listed in RESPONSE_NAMES, so output from this
            // method can be read back by fromJson.
            writer.name("ngpFriendship_sendInvitation")
            // The obj wrapper opens and closes the nested JSON object, so MetricAdapter writes
            // only the fields inside it.
            MetricAdapter.obj(true).toJson(writer, customScalarAdapters, value.ngpFriendship_sendInvitation)
        }

        /**
         * Index positions matter: the 0 branch in fromJson corresponds to the first and only entry
         * here.
         */
        private val RESPONSE_NAMES: List<String> = listOf("ngpFriendship_sendInvitation")
    }
    /**
     * Reads a polymorphic result whose concrete type is given by __typename; the fragment fields
     * sit in the same JSON object as __typename, not in nested objects.
     */
    object MetricAdapter : Adapter<SendInvitation.Metric> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendInvitation.Metric {
            // Only __typename is gathered in this first pass; other keys such as description or
            // receiverId are left for the fragment adapters after rewinding.
            var __typename_: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename stops decoding with IllegalStateException, since no fragment
            // can be chosen without it.
            check(__typename_ != null) { "__typename was not found" }
            // Rewind __typename
            reader.rewind()

            // possibleTypes with one name makes the condition true only when __typename equals
            // that name. For example, __typename NGPFriendship_DuplicateInvitationError with
            // description "x" leaves this null and fills only the duplicate-invitation field
            // below.
            val condition_typename_NGPFriendship_SendInvitationSuccess = possibleTypes("NGPFriendship_SendInvitationSuccess").evaluate(customScalarAdapters.variables(), __typename_)
            // Null here means the response is some other type, not that a success carried no data.
            val onNGPFriendship_SendInvitationSuccess = if (condition_typename_NGPFriendship_SendInvitationSuccess) {
                OnNGPFriendship_SendInvitationSuccess_ResponseAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            // Each fragment read moves the reader through the object, so it is rewound before the
            // next check; without a rewind the following fragment would find no fields left to
            // read.
            reader.rewind()

            // The six type names differ, so at most one of these conditions holds for a given
            // __typename.
            val condition_typename_NGPFriendship_DuplicateInvitationError = possibleTypes("NGPFriendship_DuplicateInvitationError").evaluate(customScalarAdapters.variables(), __typename_)
            val onNGPFriendship_DuplicateInvitationError = if (condition_typename_NGPFriendship_DuplicateInvitationError) {
                OnNGPFriendship_DuplicateInvitationError_ResponseAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            reader.rewind()

            val condition_typename_NGPFriendship_FriendshipAlreadyExistsError = possibleTypes("NGPFriendship_FriendshipAlreadyExistsError").evaluate(customScalarAdapters.variables(), __typename_)
            val onNGPFriendship_FriendshipAlreadyExistsError = if (condition_typename_NGPFriendship_FriendshipAlreadyExistsError) {
                OnNGPFriendship_FriendshipAlreadyExistsError_ResponseAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            reader.rewind()

            // This and the other error types all carry only description, and each check is
            // independent, so reordering the checks does not change the result.
            val condition_typename_NGPFriendship_SendInvitationError = possibleTypes("NGPFriendship_SendInvitationError").evaluate(customScalarAdapters.variables(), __typename_)
            val onNGPFriendship_SendInvitationError = if (condition_typename_NGPFriendship_SendInvitationError) {
                OnNGPFriendship_SendInvitationError_ResponseAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            reader.rewind()

            val condition_typename_NGPFriendship_CurrentPlayerFriendshipLimitError = possibleTypes("NGPFriendship_CurrentPlayerFriendshipLimitError").evaluate(customScalarAdapters.variables(), __typename_)
            val onNGPFriendship_CurrentPlayerFriendshipLimitError = if (condition_typename_NGPFriendship_CurrentPlayerFriendshipLimitError) {
                OnNGPFriendship_CurrentPlayerFriendshipLimitError_ResponseAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            reader.rewind()

            // The last check needs no rewind afterward because nothing reads the object again in
            // this method.
            val condition_typename_NGPFriendship_AssociatedPlayerFriendshipLimitError = possibleTypes("NGPFriendship_AssociatedPlayerFriendshipLimitError").evaluate(customScalarAdapters.variables(), __typename_)
            val onNGPFriendship_AssociatedPlayerFriendshipLimitError = if (condition_typename_NGPFriendship_AssociatedPlayerFriendshipLimitError) {
                OnNGPFriendship_AssociatedPlayerFriendshipLimitError_ResponseAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            // When __typename matches none of the six names, the result keeps the name and all
            // fragment fields are null, so callers must handle that case.
            return SendInvitation.Metric(
                __typename = __typename_,
                onNGPFriendship_SendInvitationSuccess = onNGPFriendship_SendInvitationSuccess,
                onNGPFriendship_DuplicateInvitationError = onNGPFriendship_DuplicateInvitationError,
                onNGPFriendship_FriendshipAlreadyExistsError = onNGPFriendship_FriendshipAlreadyExistsError,
                onNGPFriendship_SendInvitationError = onNGPFriendship_SendInvitationError,
                onNGPFriendship_CurrentPlayerFriendshipLimitError = onNGPFriendship_CurrentPlayerFriendshipLimitError,
                onNGPFriendship_AssociatedPlayerFriendshipLimitError = onNGPFriendship_AssociatedPlayerFriendshipLimitError
            )
        }

        /**
         * Writes the flattened shape that fromJson reads: __typename first, then each present
         * fragment's fields directly into the same object, with no nested name.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SendInvitation.Metric
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragments are written in the same order they are read; a null fragment writes
            // nothing, so an unknown type produces just __typename.
            if (value.onNGPFriendship_SendInvitationSuccess != null) {
                OnNGPFriendship_SendInvitationSuccess_ResponseAdapter.toJson(writer, customScalarAdapters, value.onNGPFriendship_SendInvitationSuccess)
            }
            if (value.onNGPFriendship_DuplicateInvitationError != null) {
                OnNGPFriendship_DuplicateInvitationError_ResponseAdapter.toJson(writer, customScalarAdapters, value.onNGPFriendship_DuplicateInvitationError)
            }
            if (value.onNGPFriendship_FriendshipAlreadyExistsError != null) {
                OnNGPFriendship_FriendshipAlreadyExistsError_ResponseAdapter.toJson(writer, customScalarAdapters, value.onNGPFriendship_FriendshipAlreadyExistsError)
            }
            if (value.onNGPFriendship_SendInvitationError != null) {
                OnNGPFriendship_SendInvitationError_ResponseAdapter.toJson(writer, customScalarAdapters, value.onNGPFriendship_SendInvitationError)
            }
            if (value.onNGPFriendship_CurrentPlayerFriendshipLimitError != null) {
                OnNGPFriendship_CurrentPlayerFriendshipLimitError_ResponseAdapter.toJson(writer, customScalarAdapters, value.onNGPFriendship_CurrentPlayerFriendshipLimitError)
            }
            if (value.onNGPFriendship_AssociatedPlayerFriendshipLimitError != null) {
                OnNGPFriendship_AssociatedPlayerFriendshipLimitError_ResponseAdapter.toJson(writer, customScalarAdapters, value.onNGPFriendship_AssociatedPlayerFriendshipLimitError)
            }
        }

        private val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
    /**
     * Reads the success fragment's single field from a rewound reader positioned inside the Metric
     * object.
     */
    object OnNGPFriendship_SendInvitationSuccess_ResponseAdapter : Adapter<SendInvitation.OnNGPFriendship_SendInvitationSuccess> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendInvitation.OnNGPFriendship_SendInvitationSuccess {
            var _receiverId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // receiverId may be JSON null or absent; both leave the property null, since
                    // nothing checks that it was present.
                    0 -> _receiverId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitation.OnNGPFriendship_SendInvitationSuccess(
                    receiverId = _receiverId
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SendInvitation.OnNGPFriendship_SendInvitationSuccess
        ) {
            // No beginObject here: the field lands in the Metric object already opened by the
            // enclosing obj wrapper.
            writer.name("receiverId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.receiverId)
        }

        /**
         * The single entry lines up with the 0 branch, so any other key ends the read loop.
         */
        private val RESPONSE_NAMES: List<String> = listOf("receiverId")
    }
    /**
     * Same shape as the other error adapters: one nullable description field read from the
     * flattened Metric object.
     */
    object OnNGPFriendship_DuplicateInvitationError_ResponseAdapter : Adapter<SendInvitation.OnNGPFriendship_DuplicateInvitationError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendInvitation.OnNGPFriendship_DuplicateInvitationError {
            var _description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitation.OnNGPFriendship_DuplicateInvitationError(
                    description = _description
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SendInvitation.OnNGPFriendship_DuplicateInvitationError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        private val RESPONSE_NAMES: List<String> = listOf("description")
    }
    /**
     * Only the target class differs from the duplicate-invitation adapter; a missing description
     * yields null, not an error.
     */
    object OnNGPFriendship_FriendshipAlreadyExistsError_ResponseAdapter : Adapter<SendInvitation.OnNGPFriendship_FriendshipAlreadyExistsError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendInvitation.OnNGPFriendship_FriendshipAlreadyExistsError {
            var _description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitation.OnNGPFriendship_FriendshipAlreadyExistsError(
                    description = _description
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SendInvitation.OnNGPFriendship_FriendshipAlreadyExistsError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        private val RESPONSE_NAMES: List<String> = listOf("description")
    }
    /**
     * Used for the generic send-invitation error type; reads and writes description exactly like
     * the other error adapters.
     */
    object OnNGPFriendship_SendInvitationError_ResponseAdapter : Adapter<SendInvitation.OnNGPFriendship_SendInvitationError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendInvitation.OnNGPFriendship_SendInvitationError {
            var _description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitation.OnNGPFriendship_SendInvitationError(
                    description = _description
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SendInvitation.OnNGPFriendship_SendInvitationError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        private val RESPONSE_NAMES: List<String> = listOf("description")
    }
    /**
     * Handles the current-player limit error; description stays null when the key is missing.
     */
    object OnNGPFriendship_CurrentPlayerFriendshipLimitError_ResponseAdapter : Adapter<SendInvitation.OnNGPFriendship_CurrentPlayerFriendshipLimitError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendInvitation.OnNGPFriendship_CurrentPlayerFriendshipLimitError {
            var _description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitation.OnNGPFriendship_CurrentPlayerFriendshipLimitError(
                    description = _description
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SendInvitation.OnNGPFriendship_CurrentPlayerFriendshipLimitError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        private val RESPONSE_NAMES: List<String> = listOf("description")
    }
    /**
     * Handles the associated-player limit error, the last fragment checked in
     * MetricAdapter.fromJson and the last written in its toJson.
     */
    object OnNGPFriendship_AssociatedPlayerFriendshipLimitError_ResponseAdapter : Adapter<SendInvitation.OnNGPFriendship_AssociatedPlayerFriendshipLimitError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendInvitation.OnNGPFriendship_AssociatedPlayerFriendshipLimitError {
            var _description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitation.OnNGPFriendship_AssociatedPlayerFriendshipLimitError(
                    description = _description
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SendInvitation.OnNGPFriendship_AssociatedPlayerFriendshipLimitError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        /**
         * description must stay at index 0 to match the 0 branch in fromJson above.
         */
        private val RESPONSE_NAMES: List<String> = listOf("description")
    }

}
