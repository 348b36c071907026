/*
 * Converts the JSON response of the acknowledge-invitation mutation into
 * AcknowledgeInvitationMutation model objects and back, with one Apollo Adapter object per model
 * type, all nested in AcknowledgeInvitationResponseAdapter. Parsing starts at
 * AcknowledgeInvitationAdapter, which reads the single top-level field through ResultAdapter
 * wrapped in obj(true). ResultAdapter reads __typename, then rewinds over the same object and lets
 * DataAdapter, DeveloperMessageAdapter and ErrorAdapter each read it again when the type name is
 * in their list. DataAdapter reads its notifications through ReadAtAdapter and the current player
 * through IdAdapter. Writing follows the same tree, with the obj() wrappers opening and closing
 * each JSON object around the adapters' write methods.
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

/**
 * Holds no state of its own; the nested adapters keep only immutable lists and constants, so each
 * one can be shared across calls.
 */
object AcknowledgeInvitationResponseAdapter {

/**
 * Maps one element of the notifications list; readAt is kept as an untyped value from
 * NullableAnyAdapter, so a missing or null field gives a Notification whose readAt is null.
 */
object ReadAtAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification> {

  /**
   * fromJson and toJson only delegate to read and write; those stay public so that a parent
   * adapter can call them directly on an object it has already opened.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification = read(reader, customScalarAdapters)

  @Suppress("DuplicatedCode")
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification {
    var readAt: Any? = null

    while (true){
      // The index returned by selectName picks the branch, so the order of RESPONSE_NAMES must
      // match the branch numbers; any result that is not a listed index, as at the end of the
      // object, leaves the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification(
      readAt)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification
  ) {
  // Only the field name and its value are written here; the enclosing obj() wrapper begins and
  // ends the JSON object around this call.
  writer.name("readAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt())
  }

  @JvmField
  val RESPONSE_NAMES = listOf("readAt")

  const val VERSION: Int = 8
}

/**
 * Maps the ngpCurrentPlayer object, whose only field, id, is a non-null String.
 */
object IdAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer = read(reader, customScalarAdapters)

  @Suppress("DuplicatedCode")
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer {
    var id: String? = null

    while (true){
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the object has no id field, id is still null here and the !! throws a
    // NullPointerException instead of building a player.
    return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer(
      id!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer
  ) {
  writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id())
  }

  @JvmField
  val RESPONSE_NAMES = listOf("id")

  const val VERSION: Int = 8
}

object ResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation = read(reader, customScalarAdapters)

  @Suppress("DuplicatedCode")
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation {
    var __typename: String? = null

    // This first pass looks only for __typename, which decides which of the fragments below are
    // read.
    while (true){
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without __typename cannot be matched to any fragment, so this throws
    // IllegalStateException with the given message.
    val typename = checkNotNull(__typename) { "__typename was not found" }

    // Each fragment is read from the start of the object again
    reader.rewind()
    // The rewind relies on the buffered reader that obj(true) supplies in
    // AcknowledgeInvitationAdapter. For example, typename NGPSocial_AcknowledgeNotificationSuccess
    // is found only in this list, so data is filled and error and onNGPSocial_Error stay null.
    val data = if (possibleTypes("NGPSocial_AcknowledgeNotificationSuccess").evaluate(customScalarAdapters.variables(), typename)) DataAdapter.read(reader, customScalarAdapters) else null

    reader.rewind()
    // NGPSocial_AcknowledgeNotificationError is in this list and in the one below, so such a
    // response fills both error and onNGPSocial_Error, each read from the same developerMessage
    // field.
    val error = if (possibleTypes("NGPSocial_AcknowledgeNotificationError").evaluate(customScalarAdapters.variables(), typename)) DeveloperMessageAdapter.read(reader, customScalarAdapters) else null

    reader.rewind()
    val onNGPSocial_Error = if (possibleTypes(
      "NGPSocial_AcceptInvitationError",
      "NGPSocial_AcknowledgeNotificationError",
      "NGPSocial_AddPlayerBlockError",
      "NGPSocial_AssociatedPlayerFriendshipLimitError",
      "NGPSocial_CurrentPlayerFriendshipLimitError",
      "NGPSocial_RejectInvitationError",
      "NGPSocial_RemoveFriendError",
      "NGPSocial_RemovePlayerBlockError",
      "NGPSocial_SendInvitationError",
      "NGPSocial_UpdatePrivacySettingsError",
      "NGPSocial_WithdrawInvitationError"
    ).evaluate(customScalarAdapters.variables(), typename)) ErrorAdapter.read(reader, customScalarAdapters) else null

    // A type name found in none of the three lists still gives a result: typename is set and all
    // three fragment fields are null.
    return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation(
      typename,
      data,
      error,
      onNGPSocial_Error)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation
  ) {
  // Writes __typename first, then the fields of each non-null fragment straight into the same
  // object with no nesting, the same layout that read takes all fragments from.
  writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename())
  value.onAcknowledgeNotificationSuccess()?.let { DataAdapter.write(writer, customScalarAdapters, it) }
  value.onAcknowledgeNotificationError()?.let { DeveloperMessageAdapter.write(writer, customScalarAdapters, it) }
  value.onNGPSocialError()?.let { ErrorAdapter.write(writer, customScalarAdapters, it) }
  }

  @JvmField
  val RESPONSE_NAMES = listOf("__typename")

  const val VERSION: Int = 8
}

/**
 * Maps the fields of the success fragment; both may be absent or null in the JSON, and then stay
 * null in the result.
 */
object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess = read(reader, customScalarAdapters)

  @Suppress("DuplicatedCode")
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess {
    var notifications: List<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Notification>? = null
    var ngpCurrentPlayer: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpCurrentPlayer? = null

    while (true){
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj() opens each element's object, list() reads the JSON array, and nullable() accepts
        // null in place of the whole array.
        0 -> notifications = ReadAtAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        // The player object itself is optional here, although IdAdapter requires the id inside it.
        1 -> ngpCurrentPlayer = IdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess(
      notifications,
      ngpCurrentPlayer)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationSuccess
  ) {
  // A null list or player is written as an explicit JSON null through the nullable() wrapper, not
  // left out.
  writer.name("notifications")
    ReadAtAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.notifications())
  writer.name("ngpCurrentPlayer")
    IdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer())
  }

  @JvmField
  val RESPONSE_NAMES = listOf("notifications", "ngpCurrentPlayer")

  const val VERSION: Int = 8
}

/**
 * Reads the field shared by every error type in ResultAdapter's longer list; developerMessage may
 * be missing or null.
 */
object ErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnNGPSocialError> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnNGPSocialError = read(reader, customScalarAdapters)

  @Suppress("DuplicatedCode")
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnNGPSocialError {
    var developerMessage: String? = null

    while (true){
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnNGPSocialError(
      developerMessage)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnNGPSocialError) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnNGPSocialError
  ) {
  writer.name("developerMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage())
  }

  @JvmField
  val RESPONSE_NAMES = listOf("developerMessage")

  const val VERSION: Int = 8
}

/**
 * Same shape as ErrorAdapter, but ResultAdapter calls it only for
 * NGPSocial_AcknowledgeNotificationError, so it fills a different model type from the same
 * developerMessage field.
 */
object DeveloperMessageAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError = read(reader, customScalarAdapters)

  @Suppress("DuplicatedCode")
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError {
    var developerMessage: String? = null

    while (true){
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> developerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError(
      developerMessage)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.OnAcknowledgeNotificationError
  ) {
  writer.name("developerMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerMessage())
  }

  @JvmField
  val RESPONSE_NAMES = listOf("developerMessage")

  const val VERSION: Int = 8
}

/**
 * Entry point for the data object of the mutation response, holding the one field that
 * ResultAdapter parses.
 */
object AcknowledgeInvitationAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data = read(reader, customScalarAdapters)

  @Suppress("DuplicatedCode")
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data {
    var acknowledgeInvitation: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.NgpSocialAcknowledgeInvitation? = null

    while (true){
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so that ResultAdapter can rewind over it once for
        // each fragment.
        0 -> acknowledgeInvitation = ResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The mutation field is required: if the JSON lacks it, acknowledgeInvitation is still null
    // and the !! throws a NullPointerException.
    return com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data(
      acknowledgeInvitation!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation.Data
  ) {
  // The JSON key ngpSocial_acknowledgeInvitation differs from the accessor name, so it is spelled
  // out here and in RESPONSE_NAMES, and both must stay in agreement.
  writer.name("ngpSocial_acknowledgeInvitation")
    ResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.ngpSocialAcknowledgeInvitation())
  }

  @JvmField
  val RESPONSE_NAMES = listOf("ngpSocial_acknowledgeInvitation")

  const val VERSION: Int = 8
}
}
