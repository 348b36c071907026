/*
 * Describes one GraphQL mutation for the Apollo runtime. The caller builds it from a
 * RejectInvitationInput, and the runtime identifies it with id() and name(). It writes the input
 * as JSON through serializeVariables, then uses rootField and adapter() to select the response
 * fields and parse them into Data and its nested outcome classes.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RejectInvitationMutationAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRejectInvitationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RejectInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.RejectInvitationInput

class NgpFriendshipRejectInvitationMutation(
  val input: RejectInvitationInput,
) : Mutation<NgpFriendshipRejectInvitationMutation.Data> {
  override fun id(): String = "479478ad-60e3-4c07-9d4c-5bdf7ff3c1df"

  /**
   * error() throws IllegalStateException on every call, so any caller must identify this operation
   * by id() and never read the query text from it.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpFriendshipRejectInvitation"

  /**
   * Writing is handed to the variables adapter, which gets this whole operation and reads input
   * from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    NgpFriendshipRejectInvitationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RejectInvitationMutationAdapters.DataAdapter.obj()

  /**
   * The root field is named data and typed as the mutation root, with child selections from
   * RejectInvitationSelections.root, so the shape parsed by DataAdapter has to follow those
   * selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(RejectInvitationSelections.root)
  .build()

  /**
   * Equality and hashCode rest on input alone, so two operations built from equal inputs compare
   * equal and hash alike, which keeps them consistent when used as map or set keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpFriendshipRejectInvitationMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "CpuFrequencyMetrics(set=$input)"

  data class Data(
    val ngpFriendship_rejectInvitation: RejectInvitation,
  ) : Mutation.Data

  /**
   * __typename says which outcome came back; the two others are null.
   */
  data class RejectInvitation(
    val typename: kotlin.String,
    val onNGPFriendship_RejectInvitationSuccess: RejectInvitationSuccess?,
    val onNGPFriendship_InvitationNotFoundError: InvitationNotFoundError?,
    val onNGPFriendship_RejectInvitationError: RejectInvitationError?,
  )

  /**
   * Each outcome field is nullable even inside its own branch, so a success can still arrive with
   * no senderId and an error with no description.
   */
  data class RejectInvitationSuccess(
    val senderId: kotlin.String?,
  )

  data class InvitationNotFoundError(
    val description: kotlin.String?,
  )

  data class RejectInvitationError(
    val description: kotlin.String?,
  )

  companion object
}
