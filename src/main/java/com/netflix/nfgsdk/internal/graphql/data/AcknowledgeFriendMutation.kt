/*
 * Defines an Apollo GraphQL mutation that sends a list of statEvents and reads back one Metric
 * result. AcknowledgeFriendVariablesAdapter writes the variables, the obj()-wrapped
 * AcknowledgeFriendAdapter parses the response into Data, and rootField supplies the compiled
 * selection tree under "data" on the root mutation type. The server response is modelled as a
 * Metric with a typename and three nullable branches.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.AcknowledgeFriendVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AcknowledgeFriend as AcknowledgeFriendSelections
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted as AcknowledgeFriendInput
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as RootMutation

data class AcknowledgeFriendMutation(
  val statEvents: List<AcknowledgeFriendInput>,
) : Mutation<AcknowledgeFriendMutation.Data> {
  /**
   * Fixed operation id; document() below cannot supply the query text.
   */
  override fun id(): String = "ec131f55-89df-4e4f-8602-8ef19d2d7570"

  /**
   * Calling this always throws an IllegalStateException through error(), so no caller may rely on
   * the document text.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "acknowledgeFriend"

  /**
   * The adapter receives this whole operation and reads statEvents from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AcknowledgeFriendVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = AcknowledgeFriendAdapters.AcknowledgeFriendAdapter.obj()

  /**
   * Each call builds a new CompiledField tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootMutation.type()
  ).selections(
    selections = AcknowledgeFriendSelections.selections
  ).build()

  override fun toString(): String = "diff(set=$statEvents)"

  data class Data(
    val metric: Metric,
  ) : Mutation.Data {
    override fun toString(): String = "set(CompositeMetrics=$metric)"
  }

  /**
   * __typename says which outcome came back: the success, the acknowledge error, or another error outcome
   * (NGPSocial_ErrorOutcome).
   */
  data class Metric(
    val typename: String,
    val success: AcknowledgeSuccess?,
    val error: AcknowledgeError?,
    val otherError: OtherError?,
  )

  /**
   * Both the notifications list and each of its entries may be null, so readers must check both.
   */
  data class AcknowledgeSuccess(
    val notifications: List<Notification?>?,
    val ngpCurrentPlayer: Player?,
  )

  /**
   * readAt is typed Any?, so its runtime type must be checked before use.
   */
  data class Notification(
    val readAt: Any?,
  )

  data class Player(
    val id: String,
  )

  data class AcknowledgeError(
    val developerMessage: String?,
  )

  data class OtherError(
    val developerMessage: String?,
  )
}
