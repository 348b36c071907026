/*
 * Parses and writes the response of RemoveFriendMutation. RemoveFriendFieldAdapter reads the
 * top-level data object and hands its one field to RemoveFriendResultAdapter. That adapter first
 * reads __typename, then rewinds so that each of three fragment adapters can read the same object
 * again when the typename matches its type. Each fragment adapter reads or writes one nullable
 * string field. Writing follows the same path, with the fragments' fields written flat into the
 * result object after __typename.
 */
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
import com.netflix.nfgsdk.internal.graphql.data.RemoveFriendMutation

@Suppress("NAME_SHADOWING")
object RemoveFriendAdapters {
    /**
     * Reads and writes the data object, whose only field is ngpFriendship_removeFriend.
     */
    object RemoveFriendFieldAdapter : Adapter<RemoveFriendMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendMutation.Data {
            var ngpFriendshipRemoveFriend: RemoveFriendMutation.RemoveFriendResult? = null

            // selectName gives 0 for the one known name; any other result ends the loop, so the
            // object is read until its names run out.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) reads the nested object buffered, which lets
                    // RemoveFriendResultAdapter call rewind() on it; without buffering, the
                    // fragment reads could not start again at the object's beginning.
                    0 -> ngpFriendshipRemoveFriend = RemoveFriendResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the response has no ngpFriendship_removeFriend, the variable is still null and !!
            // throws a NullPointerException.
            return RemoveFriendMutation.Data(
                ngpFriendshipRemoveFriend = ngpFriendshipRemoveFriend!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendMutation.Data) {
            writer.name("ngpFriendship_removeFriend")
            // obj(true) wraps the result in its own JSON object, so the fragment fields written
            // flat by RemoveFriendResultAdapter land inside it.
            RemoveFriendResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.ngpFriendshipRemoveFriend)
        }

        val RESPONSE_NAMES = listOf("ngpFriendship_removeFriend")
    }

    /**
     * Reads a result whose concrete type is known only from __typename, and fills at most the
     * fragments whose type test that name passes.
     */
    object RemoveFriendResultAdapter : Adapter<RemoveFriendMutation.RemoveFriendResult> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendMutation.RemoveFriendResult {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails here with an IllegalStateException whose message is
            // "__typename was not found", before any fragment is read.
            check(__typename != null) {
                "__typename was not found"
            }
            // The typename decides which fragments apply; each one re-reads the object from the start.
            reader.rewind()
            var asNGPFriendship_RemoveFriendSuccess: RemoveFriendMutation.RemoveFriendSuccess? = null
            // The test passes when __typename names this type. For example, with __typename
            // "NGPFriendship_FriendshipNotFoundError", only the second test passes, so the success
            // and error fragments stay null.
            if (possibleTypes("NGPFriendship_RemoveFriendSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                asNGPFriendship_RemoveFriendSuccess = RemoveFriendSuccessAdapter.fromJson(reader, customScalarAdapters)
            }
            // The previous fragment read, if any, has consumed the object, so it is rewound again
            // before the next type test.
            reader.rewind()
            var asNGPFriendship_FriendshipNotFoundError: RemoveFriendMutation.FriendshipNotFoundError? = null
            if (possibleTypes("NGPFriendship_FriendshipNotFoundError").evaluate(customScalarAdapters.variables(), __typename)) {
                asNGPFriendship_FriendshipNotFoundError = FriendshipNotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            var asNGPFriendship_RemoveFriendError: RemoveFriendMutation.RemoveFriendError? = null
            if (possibleTypes("NGPFriendship_RemoveFriendError").evaluate(customScalarAdapters.variables(), __typename)) {
                asNGPFriendship_RemoveFriendError = RemoveFriendErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            return RemoveFriendMutation.RemoveFriendResult(
                __typename = __typename!!,
                asNGPFriendshipRemoveFriendSuccess = asNGPFriendship_RemoveFriendSuccess,
                asNGPFriendshipFriendshipNotFoundError = asNGPFriendship_FriendshipNotFoundError,
                asNGPFriendshipRemoveFriendError = asNGPFriendship_RemoveFriendError
            )
        }

        /**
         * Writes __typename and then the fields of each non-null fragment straight into the
         * current object; no fragment opens an object of its own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendMutation.RemoveFriendResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            if (value.asNGPFriendshipRemoveFriendSuccess != null) {
                RemoveFriendSuccessAdapter.toJson(writer, customScalarAdapters, value.asNGPFriendshipRemoveFriendSuccess)
            }
            if (value.asNGPFriendshipFriendshipNotFoundError != null) {
                FriendshipNotFoundErrorAdapter.toJson(writer, customScalarAdapters, value.asNGPFriendshipFriendshipNotFoundError)
            }
            if (value.asNGPFriendshipRemoveFriendError != null) {
                RemoveFriendErrorAdapter.toJson(writer, customScalarAdapters, value.asNGPFriendshipRemoveFriendError)
            }
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Reads and writes the not-found fragment's single field, description.
     */
    object FriendshipNotFoundErrorAdapter : Adapter<RemoveFriendMutation.FriendshipNotFoundError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendMutation.FriendshipNotFoundError {
            var description: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // description may be absent or JSON null; either way it stays null.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            
            return RemoveFriendMutation.FriendshipNotFoundError(description)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendMutation.FriendshipNotFoundError) {
            writer.name("description")
            // description is always written, as JSON null when it has no value.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        val RESPONSE_NAMES = listOf("description")
    }

    /**
     * Reads and writes the error fragment's description, which is null when absent or null in the
     * JSON.
     */
    object RemoveFriendErrorAdapter : Adapter<RemoveFriendMutation.RemoveFriendError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendMutation.RemoveFriendError {
            var description: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return RemoveFriendMutation.RemoveFriendError(description = description)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendMutation.RemoveFriendError) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        val RESPONSE_NAMES = listOf("description")
    }

    /**
     * Reads and writes the success fragment's playerId field.
     */
    object RemoveFriendSuccessAdapter : Adapter<RemoveFriendMutation.RemoveFriendSuccess> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveFriendMutation.RemoveFriendSuccess {
            var playerId: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // playerId is nullable: a missing field and a JSON null both give null.
                    0 -> playerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return RemoveFriendMutation.RemoveFriendSuccess(playerId = playerId)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveFriendMutation.RemoveFriendSuccess) {
            writer.name("playerId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.playerId)
        }

        val RESPONSE_NAMES = listOf("playerId")
    }
}
