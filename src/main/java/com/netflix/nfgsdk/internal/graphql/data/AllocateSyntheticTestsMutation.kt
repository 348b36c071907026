package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AllocateSyntheticTestsMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AllocateSyntheticTestsMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AllocateSyntheticTestsMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import java.io.IOException

/**
 * GraphQL mutation `AllocateSyntheticTests`.
 */
class AllocateSyntheticTestsMutation(
  val option: LeaderboardOption,
) : Mutation<AllocateSyntheticTestsMutation.Data> {
  /**
   * The server identifies the mutation by this id alone, since document() yields no query text.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Always throws IllegalStateException, so nothing may depend on reading the document text.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated adapter writes option; writer failures surface as IOException.
    AllocateSyntheticTestsMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AllocateSyntheticTestsMutationResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = MutationType.type()
  ).selections(
      selections = AllocateSyntheticTestsMutationSelections.root
  ).build()

  /**
   * Equality rests on option alone, which keeps it consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AllocateSyntheticTestsMutation) return false

    return option == other.option
  }

  override fun hashCode(): Int = option.hashCode()

  override fun toString(): String = "getMetric(putMetric=$option)"

  /**
   * Two Metric values are equal only when both value and count match.
   */
  data class Metric(
    val value: Int,
    val count: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metric) return false

      return value == other.value &&
          count == other.count
    }

    /**
     * Example: value 2 and count 3 give 31 * 2 + 3 = 65.
     */
    override fun hashCode(): Int {
      var result = value.hashCode()
      result = 31 * result + count.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(putMetric=$value, getMetric=$count)"
  }

  /**
   * metrics is null when the response carries none. Null hashes to 0, while an empty list hashes
   * to 1 and is not equal to null.
   */
  data class Data(
    val metrics: List<Metric>?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return metrics == other.metrics
    }

    override fun hashCode(): Int = metrics?.hashCode() ?: 0

    override fun toString(): String = "putMetric(getMetric=$metrics)"
  }

  companion object {
    const val OPERATION_ID: String = "84716bd5-32f8-428a-a890-50015fcbd92b"

    const val OPERATION_NAME: String = "AllocateSyntheticTests"
  }
}
