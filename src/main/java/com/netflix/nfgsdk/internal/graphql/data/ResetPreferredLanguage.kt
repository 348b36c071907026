/*
 * Describes a GraphQL mutation with no variables that resets the preferred language, for the
 * Apollo runtime to send by id(). Its response decodes through adapter() into Data, which holds an
 * optional Outcome. The Outcome carries __typename and two nullable branches: a success holding
 * the language string, and an error holding an optional description. Each class here defines value
 * equality and hashing over all of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ResetPreferredLanguageAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.ResetPreferredLanguageSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot

/**
 * Has no constructor parameters, so every instance sends the same request. It does not override
 * equals, so two separate instances compare by identity.
 */
class ResetPreferredLanguage : Mutation<ResetPreferredLanguage.Data> {
  override fun id(): String = "88bf6f3f-cfc0-4496-a0df-35eedcdd78c0"

  /**
   * Always throws IllegalStateException through error(), so the document text is not available at
   * runtime.
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "ResetPreferredLanguage"

  /**
   * Left empty because this mutation takes no variables, so nothing is written to the JsonWriter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = ResetPreferredLanguageAdapters.NgpPlayerAdapter.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", MutationRoot.type())
      .selections(ResetPreferredLanguageSelections.root)
      .build()

  class Data(
    val resetPreferredLanguage: Outcome?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return resetPreferredLanguage == other.resetPreferredLanguage
    }

    override fun hashCode(): Int = resetPreferredLanguage?.hashCode() ?: 0

    override fun toString(): String = "CompositeMetrics(diff=$resetPreferredLanguage)"
  }

  /**
   * The outcome: __typename says which of the success and the error is filled.
   */
  class Outcome(
    val __typename: String,
    val asResetPreferredLanguageSuccess: ResetPreferredLanguageSuccess?,
    val asResetPreferredLanguageError: ResetPreferredLanguageError?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Outcome) return false
      if (__typename != other.__typename) return false
      if (asResetPreferredLanguageSuccess != other.asResetPreferredLanguageSuccess) return false
      return asResetPreferredLanguageError == other.asResetPreferredLanguageError
    }

    /**
     * Folds the three fields in the same order as equals, using multiplier 31 and treating null as
     * 0. For example, hashes 2, 3 and 4 give (2 * 31 + 3) * 31 + 4 = 2019. A null error instead
     * gives 2015, and on overflow the Int wraps.
     */
    override fun hashCode(): Int {
      val result = __typename.hashCode() * 31
      val withSuccess = (result + (asResetPreferredLanguageSuccess?.hashCode() ?: 0)) * 31
      return withSuccess + (asResetPreferredLanguageError?.hashCode() ?: 0)
    }

    override fun toString(): String = "set(diff=$__typename, getMetric=$asResetPreferredLanguageSuccess, CompositeMetrics=$asResetPreferredLanguageError)"
  }

  class ResetPreferredLanguageError(
    val description: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResetPreferredLanguageError) return false
      return description == other.description
    }

    /**
     * A null description hashes to 0, so two errors without a description are equal and also hash
     * alike.
     */
    override fun hashCode(): Int = description?.hashCode() ?: 0

    override fun toString(): String = "diff(getMetric=$description)"
  }

  class ResetPreferredLanguageSuccess(
    val preferredLanguageForGame: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResetPreferredLanguageSuccess) return false
      return preferredLanguageForGame == other.preferredLanguageForGame
    }

    override fun hashCode(): Int = preferredLanguageForGame.hashCode()

    override fun toString(): String = "putMetric(putMetric=$preferredLanguageForGame)"
  }

  companion object
}
