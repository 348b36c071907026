package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ClaimGuestAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.ClaimGuestSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.TransferInput

/**
 * ngpplayer_claimGuest, the guest-progress transfer. Its selections are ClaimGuestSelections (which hide the name
 * of the one field each outcome selects); the adapters and `Data` follow its caller
 * (HeartbeatRequest, which names it TransferMutation and reads `token` on success and `message` on the errors).
 * The operation name is not evident: it follows the selections and root field (ClaimGuest).
 */
class ClaimGuestMutation(
  val input: TransferInput,
) : Mutation<ClaimGuestMutation.Data> {
  /**
   * This operation has no persisted-query id, so a real server would refuse it
   * (persisted query not found); the stand-in routes by name.
   */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "ClaimGuest"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input").beginObject().name("id").value(input.id).endObject()
  }

  override fun adapter(): Adapter<Data> = ClaimGuestAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(ClaimGuestSelections.root)
  .build()

  override fun equals(other: Any?): Boolean = other is ClaimGuestMutation && input == other.input

  override fun hashCode(): Int = input.hashCode()

  /** The result may be null (the root field is nullable). */
  data class Data(
    val transfer: Transfer?,
  ) : Mutation.Data

  /**
   * __typename says which outcome came back; the others are null.
   */
  data class Transfer(
    val __typename: String,
    val onTransferSuccess: OnTransferSuccess?,
    val onTransferInvalidRequest: OnTransferError?,
    val onTransferNotAllowed: OnTransferError?,
    val onTransferExpired: OnTransferError?,
    val onTransferFailure: OnTransferError?,
  )

  data class OnTransferSuccess(val token: String)

  data class OnTransferError(val message: String)
}
