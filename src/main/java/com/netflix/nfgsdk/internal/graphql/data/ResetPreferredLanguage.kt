package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ResetPreferredLanguage_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.ResetPreferredLanguageSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot

/**
 * Mutation with no variables that overrides neither equals nor hashCode. Two instances are
 * therefore equal only if they are the same object.
 */
class ResetPreferredLanguage : Mutation<ResetPreferredLanguage.Data> {
  /**
   * Sent in place of the query text, so it must match the operation registered under this id.
   */
  override fun id(): String = "88bf6f3f-cfc0-4496-a0df-35eedcdd78c0"

  /**
   * Always throws, so the operation can only be sent by id().
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "ResetPreferredLanguage"

  /**
   * Left empty on purpose. The operation takes no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = ResetPreferredLanguage_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", MutationRoot.type())
      .selections(ResetPreferredLanguageSelections.root)
      .build()

  class Data(
    val item: Item?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return item == other.item
    }

    // A null item hashes to 0, consistent with equals treating two nulls as equal.
    override fun hashCode(): Int = item?.hashCode() ?: 0

    override fun toString(): String = "CompositeMetrics(diff=$item)"
  }

  class Item(
    val id: String,
    val name: Name?,
    val code: Code?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false
      if (id != other.id) return false
      if (name != other.name) return false
      return code == other.code
    }

    /**
     * Folds id, name and code with multiplier 31, and null parts add 0. For example, id hash 1,
     * null name and code hash 2 give (1 * 31 + 0) * 31 + 2 = 963.
     */
    override fun hashCode(): Int {
      val result = id.hashCode() * 31
      val withName = (result + (name?.hashCode() ?: 0)) * 31
      return withName + (code?.hashCode() ?: 0)
    }

    override fun toString(): String = "set(diff=$id, getMetric=$name, CompositeMetrics=$code)"
  }

  /**
   * value may be null here, whereas Name requires a value.
   */
  class Code(
    val value: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Code) return false
      return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "diff(getMetric=$value)"
  }

  class Name(
    val value: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Name) return false
      return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "putMetric(putMetric=$value)"
  }

  companion object
}
