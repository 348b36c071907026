package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationResponseAdapter.AcknowledgeInvitationAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AcknowledgeInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.InvitationAckInput
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot

/**
 * ngpSocial_acknowledgeInvitation, as its adapters and selections read it. The name is the one its adapters
 * name (AcknowledgeInvitationMutation); the operation name below follows it and is not stated anywhere else.
 * The input is the list its caller builds (InvitationAckInput: ucid and timestamp), written here under the
 * caller's field names.
 */
class AcknowledgeInvitationMutation(
  val input: List<InvitationAckInput>,
) : Mutation<AcknowledgeInvitationMutation.Data> {
  /**
   * This operation has no persisted-query id, so a real server would refuse it
   * (persisted query not found); the stand-in routes by name.
   */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "AcknowledgeInvitation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input").beginArray()
    input.forEach { ack ->
      writer.beginObject().name("ucid").value(ack.ucid)
      (ack.timestamp as? Optional.Present)?.let { writer.name("timestamp").value(it.value) }
      writer.endObject()
    }
    writer.endArray()
  }

  override fun adapter(): Adapter<Data> = AcknowledgeInvitationAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(AcknowledgeInvitationSelections.acknowledgeSelections())
  .build()

  override fun equals(other: Any?): Boolean = other is AcknowledgeInvitationMutation && input == other.input

  override fun hashCode(): Int = input.hashCode()

  /** The adapters build these classes by position and read them through the functions. */
  data class Data(private val result: NgpSocialAcknowledgeInvitation) : Mutation.Data {
    fun ngpSocialAcknowledgeInvitation() = result
  }

  /**
   * typename says which outcome came back; the fragments that do not match are null.
   */
  data class NgpSocialAcknowledgeInvitation(
    private val __typename: String,
    private val success: OnAcknowledgeNotificationSuccess?,
    private val error: OnAcknowledgeNotificationError?,
    private val socialError: OnNGPSocialError?,
  ) {
    fun typename() = __typename
    fun onAcknowledgeNotificationSuccess() = success
    fun onAcknowledgeNotificationError() = error
    fun onNGPSocialError() = socialError
  }

  data class OnAcknowledgeNotificationSuccess(
    private val notifications: List<Notification>?,
    private val ngpCurrentPlayer: NgpCurrentPlayer?,
  ) {
    fun notifications() = notifications
    fun ngpCurrentPlayer() = ngpCurrentPlayer
  }

  data class Notification(private val readAt: Any?) {
    fun readAt() = readAt
  }

  data class NgpCurrentPlayer(private val id: String) {
    fun id() = id
  }

  data class OnAcknowledgeNotificationError(private val developerMessage: String?) {
    fun developerMessage() = developerMessage
  }

  data class OnNGPSocialError(private val developerMessage: String?) {
    fun developerMessage() = developerMessage
  }
}
