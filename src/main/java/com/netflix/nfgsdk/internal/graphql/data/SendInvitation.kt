package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.SendInvitationAdapters
import com.netflix.nfgsdk.internal.graphql.data.e.SendInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MaturityLevel as SendInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot

/**
 * ngpFriendship_sendInvitation, as its adapters and selections read it. The name is the one its adapters import
 * (SendInvitation); the operation name below follows it and is not stated anywhere else. The input
 * (NGPFriendship_SendInvitationInput) is written here with its one field.
 */
class SendInvitation(
  val input: SendInvitationInput,
) : Mutation<SendInvitation.Data> {
  /**
   * This operation has no persisted-query id, so a real server would refuse it
   * (persisted query not found); the stand-in routes by name.
   */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "SendInvitation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input").beginObject().name("receiverId").value(input.receiverId).endObject()
  }

  override fun adapter(): Adapter<Data> = SendInvitationAdapters.SendInvitation_ResponseAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(SendInvitationSelections.sendInvitationSelections)
  .build()

  override fun equals(other: Any?): Boolean = other is SendInvitation && input == other.input

  override fun hashCode(): Int = input.hashCode()

  data class Data(
    val ngpFriendship_sendInvitation: Metric,
  ) : Mutation.Data

  /**
   * __typename says which outcome came back; the others are null.
   */
  data class Metric(
    val __typename: String,
    val onNGPFriendship_SendInvitationSuccess: OnNGPFriendship_SendInvitationSuccess?,
    val onNGPFriendship_DuplicateInvitationError: OnNGPFriendship_DuplicateInvitationError?,
    val onNGPFriendship_FriendshipAlreadyExistsError: OnNGPFriendship_FriendshipAlreadyExistsError?,
    val onNGPFriendship_SendInvitationError: OnNGPFriendship_SendInvitationError?,
    val onNGPFriendship_CurrentPlayerFriendshipLimitError: OnNGPFriendship_CurrentPlayerFriendshipLimitError?,
    val onNGPFriendship_AssociatedPlayerFriendshipLimitError: OnNGPFriendship_AssociatedPlayerFriendshipLimitError?,
  )

  data class OnNGPFriendship_SendInvitationSuccess(val receiverId: String?)

  data class OnNGPFriendship_DuplicateInvitationError(val description: String?)

  data class OnNGPFriendship_FriendshipAlreadyExistsError(val description: String?)

  data class OnNGPFriendship_SendInvitationError(val description: String?)

  data class OnNGPFriendship_CurrentPlayerFriendshipLimitError(val description: String?)

  data class OnNGPFriendship_AssociatedPlayerFriendshipLimitError(val description: String?)
}
