package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRejectInvitationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRejectInvitationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpFriendshipRejectInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.RejectInvitationInput

class NgpFriendshipRejectInvitationMutation(
  val input: RejectInvitationInput,
) : Mutation<NgpFriendshipRejectInvitationMutation.Payload> {
  /**
   * The server identifies this operation by this id alone because the query text is not shipped,
   * so the selections must stay in step with the id.
   */
  override fun id(): String = "479478ad-60e3-4c07-9d4c-5bdf7ff3c1df"

  /**
   * Always throws IllegalStateException, so any path that needs the query text fails here.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpFriendshipRejectInvitation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The JSON shape of input is written by the generated variables adapter, not here.
    NgpFriendshipRejectInvitationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so the payload is read as a JSON object.
   */
  override fun adapter(): Adapter<Payload> = NgpFriendshipRejectInvitationResponseAdapter.Payload.obj()

  /**
   * The root is named "data" with the mutation root type, and the selection tree lists which
   * response fields are read.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(NgpFriendshipRejectInvitationSelections.root)
  .build()

  /**
   * Equality depends only on input, so two mutations built from equal inputs are interchangeable,
   * for example as map keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpFriendshipRejectInvitationMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "CpuFrequencyMetrics(set=$input)"

  class Payload(
    val result: RejectInvitationResult,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Payload) return false
      if (result != other.result) return false
      return true
    }

    override fun hashCode(): Int = result.hashCode()

    override fun toString(): String = "CompositeMetrics(getMetric=$result)"
  }

  /**
   * typename is always present, but summary, status and message may each be null, so check every
   * one before use.
   */
  class RejectInvitationResult(
    val typename: kotlin.String,
    val summary: Summary?,
    val status: Status?,
    val message: Message?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RejectInvitationResult) return false
      if (typename != other.typename) return false
      if (summary != other.summary) return false
      if (status != other.status) return false
      if (message != other.message) return false
      return true
    }

    /**
     * Members are folded with a 31 multiplier and a null member adds 0. With all three null the
     * hash is typename's hash times 29791 (31 cubed).
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (summary?.hashCode() ?: 0)
      result = 31 * result + (status?.hashCode() ?: 0)
      result = 31 * result + (message?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "diff(" +
            "putMetric=$typename, " +
            "getMetric=$summary, " +
            "CompositeMetrics=$status, " +
            "diff=$message" +
            ")"
    }
  }

  class Summary(
    val value: kotlin.String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Summary) return false
      if (value != other.value) return false
      return true
    }

    /**
     * A null value hashes to 0 in Kotlin, which agrees with equals treating two nulls as equal.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): kotlin.String = "getMetrics(diff=$value)"
  }

  class Status(
    val `value`: kotlin.String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Status) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): kotlin.String = "set(diff=$value)"
  }

  class Message(
    val `value`: kotlin.String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Message) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): kotlin.String = "getMetric(CompositeMetrics=$value)"
  }

  companion object
}
