/*
 * Converts the JSON response of the friend-acknowledgement mutation to and from its data classes,
 * with one adapter object per response type. AcknowledgeFriendAdapter reads the single top-level
 * field and passes its object to MetricAdapter. MetricAdapter reads the type name, then replays
 * the object through AcknowledgeSuccessAdapter, AcknowledgeErrorAdapter and OtherErrorAdapter, one
 * for each type condition that matches. The success adapter in turn nests NotificationAdapter
 * lists and PlayerAdapter. In every adapter, fromJson and toJson only delegate to read and write,
 * which work on the fields inside an object that the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation.AcknowledgeError
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation.Data as AcknowledgeFriend
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation.AcknowledgeSuccess
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation.Metric
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation.Notification
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation.OtherError
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation.Player

/**
 * Each nested adapter is a stateless singleton, and the adapters call one another directly by
 * name.
 */
object AcknowledgeFriendAdapters {

    object AcknowledgeFriendAdapter : Adapter<AcknowledgeFriend> {
        /**
         * selectName returns a name's position in this list, so 0 means the reader is at
         * ngpSocial_acknowledgeFriend.
         */
        val RESPONSE_NAMES = listOf("ngpSocial_acknowledgeFriend")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeFriend {
            return read(reader, customScalarAdapters)
        }

        /**
         * Loops while the next field is the one known name, and any other result from selectName
         * ends the loop. A repeated field keeps its last value, and a missing one leaves metric
         * null, so the !! below throws a NullPointerException.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeFriend {
            var metric: Metric? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) buffers the whole nested object, which is what lets MetricAdapter
                // rewind it and read it once per fragment.
                metric = MetricAdapter.obj(true).fromJson(reader, customScalarAdapters)
            }

            return AcknowledgeFriend(metric!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeFriend) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Writes only the field name and value, while the enclosing object is opened and closed by
         * the caller.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeFriend) {
            writer.name("ngpSocial_acknowledgeFriend")
            MetricAdapter.obj(true).toJson(writer, customScalarAdapters, value.metric)
        }
    }

    object PlayerAdapter : Adapter<Player> {
        val RESPONSE_NAMES = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Player {
            return read(reader, customScalarAdapters)
        }

        /**
         * id is required: if the field never appears, id stays null and the !! below throws.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Player {
            var id: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                id = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            return Player(id!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Player) {
            write(writer, customScalarAdapters, value)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Player) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Typed as nullable, yet read always returns a Metric, and toJson throws a
     * NullPointerException on null through its !!.
     */
    object MetricAdapter : Adapter<Metric?> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metric {
            return read(reader, customScalarAdapters)
        }

        /**
         * The first pass looks only for __typename. If it is absent, check throws an
         * IllegalStateException with the message shown.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metric {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            check(__typename != null) {
                "__typename was not found"
            }
            // The object is read again from the start for each fragment that matches the type name
            reader.rewind()
            var success: AcknowledgeSuccess? = null
            // For example, __typename NGPSocial_AcknowledgeNotificationSuccess fills only success,
            // and NGPSocial_RemoveFriendError fills only otherError.
            // NGPSocial_AcknowledgeNotificationError fills both error and otherError, since it
            // appears in both type lists. A name found in no list leaves all three null.
            if (possibleTypes("NGPSocial_AcknowledgeNotificationSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                success = AcknowledgeSuccessAdapter.read(reader, customScalarAdapters)
            }
            // Needed even after a match, because the previous fragment read has consumed the
            // object's fields.
            reader.rewind()
            var error: AcknowledgeError? = null
            if (possibleTypes("NGPSocial_AcknowledgeNotificationError").evaluate(customScalarAdapters.variables(), __typename)) {
                error = AcknowledgeErrorAdapter.read(reader, customScalarAdapters)
            }
            reader.rewind()
            var otherError: OtherError? = null
            if (possibleTypes("NGPSocial_AcceptInvitationError", "NGPSocial_AcknowledgeNotificationError", "NGPSocial_AddPlayerBlockError", "NGPSocial_AssociatedPlayerFriendshipLimitError", "NGPSocial_CurrentPlayerFriendshipLimitError", "NGPSocial_RejectInvitationError", "NGPSocial_RemoveFriendError", "NGPSocial_RemovePlayerBlockError", "NGPSocial_SendInvitationError", "NGPSocial_UpdatePrivacySettingsError", "NGPSocial_WithdrawInvitationError").evaluate(customScalarAdapters.variables(), __typename)) {
                otherError = OtherErrorAdapter.read(reader, customScalarAdapters)
            }
            return Metric(__typename, success, error, otherError)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Metric?) {
            write(writer, customScalarAdapters, value!!)
        }

        /**
         * Writes __typename, then each present fragment's fields into the same object, in the
         * order success, error, otherError. A null fragment writes nothing.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Metric) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            if (value.success != null) {
                AcknowledgeSuccessAdapter.write(writer, customScalarAdapters, value.success)
            }
            if (value.error != null) {
                AcknowledgeErrorAdapter.write(writer, customScalarAdapters, value.error)
            }
            if (value.otherError != null) {
                OtherErrorAdapter.write(writer, customScalarAdapters, value.otherError)
            }
        }
    }

    object NotificationAdapter : Adapter<Notification?> {
        val RESPONSE_NAMES = listOf("readAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Notification {
            return read(reader, customScalarAdapters)
        }

        /**
         * readAt accepts any JSON value and stays null if the field is missing or explicitly null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Notification {
            var readAt: Any? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            }

            return Notification(readAt)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Notification?) {
            // The !! turns a null Notification into a NullPointerException rather than a JSON
            // null.
            write(writer, customScalarAdapters, value!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Notification) {
            writer.name("readAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
        }
    }

    object AcknowledgeErrorAdapter : Adapter<AcknowledgeError?> {
        val RESPONSE_NAMES = listOf("developerMessage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeError {
            return read(reader, customScalarAdapters)
        }

        /**
         * developerMessage is optional, so a missing or null field yields an error object with a
         * null message.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeError {
            var developerMessage: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }

            return AcknowledgeError(developerMessage)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeError?) {
            write(writer, customScalarAdapters, value!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeError) {
            writer.name("developerMessage")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
        }
    }

    object AcknowledgeSuccessAdapter : Adapter<AcknowledgeSuccess?> {
        val RESPONSE_NAMES = listOf("notifications", "ngpCurrentPlayer")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeSuccess {
            return read(reader, customScalarAdapters)
        }

        /**
         * Unlike the single-field adapters, this loop dispatches on both names, so the two fields
         * may arrive in either order. Any other selectName result breaks the loop, and fields
         * never seen stay null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeSuccess {
            var notifications: List<Notification?>? = null
            var ngpCurrentPlayer: Player? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // The list itself may be null, and each entry is a notification object
                        // that may also be null.
                        notifications = NotificationAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    }

                    1 -> {
                        // obj() here is unbuffered, since PlayerAdapter reads its object in one
                        // pass without rewinding.
                        ngpCurrentPlayer = PlayerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    }

                    else -> break
                }
            }

            return AcknowledgeSuccess(notifications, ngpCurrentPlayer)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeSuccess?) {
            write(writer, customScalarAdapters, value!!)
        }

        /**
         * Both fields are always written, as JSON null when absent, so the output has the same
         * keys whether or not values were present.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeSuccess) {
            writer.name("notifications")
            NotificationAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.notifications)
            writer.name("ngpCurrentPlayer")
            PlayerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
        }
    }

    object OtherErrorAdapter : Adapter<OtherError?> {
        val RESPONSE_NAMES = listOf("developerMessage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtherError {
            return read(reader, customScalarAdapters)
        }

        /**
         * Same shape as AcknowledgeErrorAdapter. When __typename is
         * NGPSocial_AcknowledgeNotificationError, both adapters read the same developerMessage
         * from the rewound object.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtherError {
            var developerMessage: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }

            return OtherError(developerMessage)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtherError?) {
            write(writer, customScalarAdapters, value!!)
        }

        /**
         * Writes developerMessage even when it is null, through NullableStringAdapter.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OtherError) {
            writer.name("developerMessage")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage)
        }
    }
}
