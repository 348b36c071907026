package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.HandleAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryRoot

/**
 * Asks whether a handle is free. It follows its caller (CheckHandleAvailabilityRequest, which reads the
 * outcome's `__typename` and the alert of the unavailable outcome) and the outcome types of type/ (UPIHandleAvailabilityOutcome). The operation name
 * and the root field name follow the caller's names.
 */
class CheckHandleAvailabilityQuery(
  val handle: String,
) : Query<CheckHandleAvailabilityQuery.Data> {
  /**
   * This operation has no persisted-query id, so a real server would refuse it
   * (persisted query not found); the stand-in routes by name.
   */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "CheckHandleAvailability"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("handle").value(handle)
  }

  override fun adapter(): Adapter<Data> = HandleAdapters.CheckHandleDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type()
  )
  .selections(HandleAdapters.checkHandleSelections)
  .build()

  /** The result may be null (the root field is nullable). */
  data class Data(
    val checkHandleAvailability: CheckHandleAvailability?,
  ) : Query.Data

  /** __typename says which outcome came back; onUnavailable is set only for the unavailable one. */
  data class CheckHandleAvailability(
    val __typename: String,
    val onUnavailable: OnUnavailable?,
  )

  data class OnUnavailable(val alert: SetHandleMutation.Alert?)
}
