package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLogoutResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpLogoutSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * Mutation with no variables. The response is decoded into Data, whose metrics field may be null.
 */
class NgpLogout : Mutation<NgpLogout.Data> {
  override fun name(): String = "NgpLogout"

  // The query document is not bundled; only the operation id is sent.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = OPERATION_ID

  class Data(
    val metrics: LogoutResult?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (metrics != other.metrics) return false
      return true
    }

    override fun hashCode(): Int {
      val metrics = metrics
      // A null metrics hashes to 0, which fits equals: two Data with null metrics are equal.
      return if (metrics == null) 0 else metrics.hashCode()
    }

    override fun toString(): String {
      return "getMetric(getMetric=$metrics)"
    }
  }

  class LogoutResult(
    val typename: String,
    val cpu: NamedValue?,
    val sample: Sample?
  ) {
    /**
     * Equality is field by field over typename, cpu and sample. Two nulls in the same field count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LogoutResult) return false
      if (typename != other.typename) return false
      if (cpu != other.cpu) return false
      if (sample != other.sample) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      // A null cpu or sample adds 0. With both null the result is 31 * 31 * typename.hashCode(),
      // which is 961 times the typename hash.
      result = 31 * result + (cpu?.hashCode() ?: 0)
      result = 31 * result + (sample?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "CompositeMetrics(CompositeMetrics=$typename, putMetric=$cpu, diff=$sample)"
    }
  }

  class Sample(
    val unit: String,
    val amount: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Sample) return false
      if (unit != other.unit) return false
      if (amount != other.amount) return false
      return true
    }

    override fun hashCode(): Int {
      var result = unit.hashCode()
      result = 31 * result + amount.hashCode()
      return result
    }

    override fun toString(): String {
      return "set(putMetric=$unit, getMetric=$amount)"
    }
  }

  class NamedValue(
    val name: String,
    val value: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NamedValue) return false
      if (name != other.name) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int {
      // Combines the two hashes with factor 31. If name hashes to 1 and value to 2, the result is
      // 31 * 1 + 2 = 33. Int overflow wraps around.
      var result = name.hashCode()
      result = 31 * result + value.hashCode()
      return result
    }

    override fun toString(): String {
      return "diff(diff=$name, putMetric=$value)"
    }
  }

  override fun adapter(): Adapter<Data> = NgpLogoutResponseAdapter.Data.obj()

  @com.apollographql.apollo3.annotations.ApolloInternal()
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type()
      ).selections(
          NgpLogoutSelections.root()
        ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // This operation has no variables.
  }

  companion object {
    const val OPERATION_ID: String = "3d493d0f-c6d1-40c7-bff9-64f5c96dcb8a"
  }
}
