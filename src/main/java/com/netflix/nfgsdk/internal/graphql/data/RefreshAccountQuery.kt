package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.RefreshAccountResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.RefreshAccountVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.RefreshAccountSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.RefreshAccountInput

/**
 * Equality and hashing rest entirely on input. Two queries are equal exactly when their
 * RefreshAccountInput values are equal under that type's own equals.
 */
class RefreshAccountQuery(
  val input: RefreshAccountInput
) : Query<RefreshAccountQuery.Data> {
  /**
   * document() always throws, so this id is what identifies the query. It must match the id the
   * server expects.
   */
  override fun id(): String = "17d743de-b6fb-4187-a9ea-56ffa9a68769"

  override fun name(): String = "RefreshAccount"

  // The query text is not bundled with this operation.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * The response adapter builds Data. profile ends up null when the response has none.
   */
  override fun adapter(): Adapter<Data> = RefreshAccountResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = QueryType.type()
        ).selections(RefreshAccountSelections.root()).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    RefreshAccountVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshAccountQuery) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "getBatteryLevel(diff=$input)"

  class Data(
    val profile: Profile?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (profile != other.profile) return false
      return true
    }

    override fun hashCode(): Int = profile?.hashCode() ?: 0

    override fun toString(): String = "putMetric(CompositeMetrics=$profile)"
  }

  /**
   * details carries the shared ProfileFragment fields. Equality and hashing here depend on
   * ProfileFragment's own equals and hashCode.
   */
  class Profile(
    val id: String,
    val details: ProfileFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Profile) return false
      if (id != other.id) return false
      if (details != other.details) return false
      return true
    }

    /**
     * The hash combines id and details with multiplier 31. Neither field can be null.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + details.hashCode()
      return result
    }

    override fun toString(): String = "set(putMetric=$id, diff=$details)"
  }

  companion object
}
