package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.FriendshipAdapters
import com.netflix.nfgsdk.internal.graphql.data.b.ProcFileReader
import com.netflix.nfgsdk.internal.graphql.data.selections.AcceptFriendInvitation
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformLocalLogger as AcceptInvitationInput

/**
 * ngpFriendship_acceptInvitation, as its adapters and selections read and write it. The name is the one its response
 * adapters import (AcceptInvitationOperation; its variables adapter and callers name it SystemMetricsLoggerDelegate);
 * the operation name below follows it and is not stated anywhere else.
 */
class AcceptInvitationOperation(
  val input: AcceptInvitationInput,
) : Mutation<AcceptInvitationOperation.Data> {
  /**
   * This operation has no persisted-query id, so a real server would refuse it
   * (persisted query not found); the stand-in routes by name.
   */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "AcceptInvitation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ProcFileReader.set(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FriendshipAdapters.AcceptInvitationAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(AcceptFriendInvitation.selections)
  .build()

  override fun equals(other: Any?): Boolean = other is AcceptInvitationOperation && input == other.input

  override fun hashCode(): Int = input.hashCode()

  data class Data(
    val ngpFriendship_acceptInvitation: InvitationResult,
  ) : Mutation.Data

  /**
   * __typename says which outcome came back; the others are null.
   */
  data class InvitationResult(
    val __typename: String,
    val asNGPFriendship_AcceptInvitationSuccess: AcceptInvitationSuccess?,
    val asNGPFriendship_InvitationNotFoundError: InvitationNotFoundError?,
    val asNGPFriendship_AcceptInvitationError: AcceptInvitationError?,
    val asNGPFriendship_CurrentPlayerFriendshipLimitError: CurrentPlayerFriendshipLimitError?,
    val asNGPFriendship_AssociatedPlayerFriendshipLimitError: AssociatedPlayerFriendshipLimitError?,
  )

  data class AcceptInvitationSuccess(val senderId: String?)

  data class InvitationNotFoundError(val description: String?)

  data class AcceptInvitationError(val description: String?)

  data class CurrentPlayerFriendshipLimitError(val description: String?)

  data class AssociatedPlayerFriendshipLimitError(val description: String?)
}
