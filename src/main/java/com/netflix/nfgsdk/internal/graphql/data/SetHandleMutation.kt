package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.HandleAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot

/**
 * Sets the current player's handle. It follows its caller (SetHandleRequest, which reads the outcome's
 * `__typename`, the player identity on success and the alert of each error) and the outcome types of type/ (UPISetHandleOutcome). The operation name
 * and the root field name follow the caller's names.
 */
class SetHandleMutation(
  val handle: String,
) : Mutation<SetHandleMutation.Data> {
  /**
   * This operation has no persisted-query id, so a real server would refuse it
   * (persisted query not found); the stand-in routes by name.
   */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "SetHandle"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("handle").value(handle)
  }

  override fun adapter(): Adapter<Data> = HandleAdapters.SetHandleDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(HandleAdapters.setHandleSelections)
  .build()

  /** The result may be null (the root field is nullable). */
  data class Data(
    val setHandle: SetHandle?,
  ) : Mutation.Data

  /** __typename says which outcome came back; the others are null. */
  data class SetHandle(
    val __typename: String,
    val onSetHandleSuccess: OnSetHandleSuccess?,
    val onModerationError: OnError?,
    val onUnavailableError: OnError?,
    val onValidationError: OnError?,
  )

  data class OnSetHandleSuccess(val playerIdentity: PlayerIdentity?)

  data class PlayerIdentity(val handle: String?)

  data class OnError(val alert: Alert?)

  data class Alert(val __typename: String, val alertFields: AlertFields)
}
