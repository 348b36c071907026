/*
 * Defines a GraphQL mutation operation that takes a single prefetch flag, along with the typed
 * result it is decoded into. serializeVariables writes the flag through PrefetchVariablesAdapter,
 * and adapter() supplies the response adapter that builds Data. The result is a
 * SuggestHandleResult carrying __typename and three nullable branches: a suggested handle, a
 * pool-exhausted error or a throttle error.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.SuggestHandleResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PrefetchVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.SuggestHandleSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as RootMutation

/**
 * Takes a single flag, so equality and hashing depend on prefetch alone.
 */
class UpiSuggestHandleMutation(
  val prefetch: Boolean
) : Mutation<UpiSuggestHandleMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Throws on every call, as the query operation does, so no document text is available at run
   * time.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = SuggestHandleResponseAdapter.SuggestHandleAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootMutation.type()
  )
      .selections(SuggestHandleSelections.suggestHandleFields())
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PrefetchVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpiSuggestHandleMutation) return false
    return prefetch == other.prefetch
  }

  /**
   * Boolean.hashCode on the JVM gives 1231 for true and 1237 for false, so the only two possible
   * mutations hash to those two values.
   */
  override fun hashCode(): Int {
    return prefetch.hashCode()
  }

  override fun toString(): String = "nativeInvoke(getMetric=$prefetch)"

  /**
   * Unlike the operation class, these result types are data classes, so Kotlin generates equals,
   * hashCode, toString and copy from their constructor fields.
   */
  data class Data(
    val ngpPlayer_suggestHandle: SuggestHandleResult
  ) : Mutation.Data

  /**
   * Every branch is nullable, so a reader null-checks each one, or tests __typename, before using
   * it.
   */
  data class SuggestHandleResult(
    val `__typename`: String,
    val onSuggestedHandle: SuggestedHandle?,
    val onPoolExhaustedError: PoolExhaustedError?,
    val onThrottledError: ThrottledError?
  )

  data class PoolExhaustedError(
    val errorDetail: String
  )

  data class ThrottledError(
    val throttleDetail: String
  )

  /**
   * nextAvailableAfterMillis is an Int, so it holds at most 2147483647 ms, which is about 24.8
   * days.
   */
  data class SuggestedHandle(
    val handle: String,
    val nextAvailableAfterMillis: Int
  )

  companion object {
    const val OPERATION_ID: String = "8bed4348-e7cc-4144-b548-5c3f1fa18ec1"

    const val OPERATION_NAME: String = "upiSuggestHandle"
  }
}
