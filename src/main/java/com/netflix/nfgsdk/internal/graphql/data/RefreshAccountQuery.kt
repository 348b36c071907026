package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AccountQueryAdapters.AccountDataAdapter as RefreshAccountResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.BatteryLevelAdapter as RefreshAccountVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.AccountSelections as RefreshAccountSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize

/**
 * Equality and hashing rest entirely on profileIconSize, the size of the profile icons asked for.
 */
class RefreshAccountQuery(
  val profileIconSize: ImageSize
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
   * The response adapter builds Data. account ends up null when the response has none.
   */
  override fun adapter(): Adapter<Data> = RefreshAccountResponseAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = QueryType.type()
        ).selections(RefreshAccountSelections.__root).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    RefreshAccountVariablesAdapter.write(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshAccountQuery) return false
    if (profileIconSize != other.profileIconSize) return false
    return true
  }

  override fun hashCode(): Int = profileIconSize.hashCode()

  override fun toString(): String = "getBatteryLevel(diff=$profileIconSize)"

  class Data(
    val account: Account?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (account != other.account) return false
      return true
    }

    override fun hashCode(): Int = account?.hashCode() ?: 0

    override fun toString(): String = "putMetric(CompositeMetrics=$account)"
  }

  /**
   * accountFragment carries the shared AccountFragment fields. Equality and hashing here depend on
   * AccountFragment's own equals and hashCode.
   */
  class Account(
    val `__typename`: String,
    val accountFragment: AccountFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Account) return false
      if (__typename != other.__typename) return false
      if (accountFragment != other.accountFragment) return false
      return true
    }

    /**
     * The hash combines __typename and accountFragment with multiplier 31. Neither field can be null.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + accountFragment.hashCode()
      return result
    }

    override fun toString(): String = "set(putMetric=$__typename, diff=$accountFragment)"
  }

  companion object
}
