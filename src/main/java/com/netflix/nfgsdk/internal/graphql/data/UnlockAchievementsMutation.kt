/*
 * Wraps a list of achievement unlock inputs as a GraphQL mutation. The variables adapter writes
 * those inputs, and the response adapter reads the reply into Data, whose Results hold either a
 * Success or an Error. The request has no query text, so it is identified only by name() and id().
 * Equality and hashing depend on the input list alone.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UnlockAchievementsMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.UnlockAchievementsMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.UnlockAchievementsMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_UnlockInput as UnlockAchievementInput

@Suppress("RemoveEmptyClassBody", "RedundantCompanionObject", "RemoveExplicitTypeArguments",
    "PropertyName", "LocalVariableName", "RedundantUnitReturnType",
    "RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER", "NestedLambdaShadowedImplicitParameter",
    "MemberVisibilityCanBePrivate", "NAME_SHADOWING")
class UnlockAchievementsMutation(
  val achievementInputs: List<UnlockAchievementInput>
) : Mutation<UnlockAchievementsMutation.Data> {
  /**
   * Any caller that asks for the query text gets an IllegalStateException, so this operation can
   * only be sent by its name and id.
   */
  override fun document(): String {
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
  }

  override fun name(): String = "unlockAchievements"

  override fun id(): String = "40b6bea9-f787-41af-8fd4-4067194e744a"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole mutation so the adapter can read achievementInputs from it when writing the
    // variables JSON.
    UnlockAchievementsMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so the reply is read as a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = UnlockAchievementsMutationResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(
    selections = UnlockAchievementsMutationSelections.root()
  ).build()

  /**
   * Two mutations are equal only when their input lists have the same size and equal elements in
   * the same order. The same inputs in a different order make unequal mutations.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnlockAchievementsMutation) return false
    if (this.achievementInputs != other.achievementInputs) return false
    return true
  }

  /**
   * Uses the list's own hash to match equals. For example, an empty input list hashes to 1.
   */
  override fun hashCode(): Int {
    var result = achievementInputs.hashCode()
    return result
  }

  override fun toString(): String = "onReceive(putMetric=$achievementInputs)"

  /**
   * One outcome per unlocked achievement, in the order the server gives. Data follows its caller
   * (request/MetricsLoader reads each outcome's __typename, the success's achievement and time, the errors'
   * achievement and message) and the schema's NGPAchievement_UnlockOutcome union (NGPAchievement_UnlockSuccess,
   * _UnknownAchievementError, _ArchivedAchievementError).
   */
  data class Data(
    val results: List<Result>
  ) : Mutation.Data

  /**
   * __typename says which outcome came back: success is set for NGPAchievement_UnlockSuccess, error for
   * both error types.
   */
  data class Result(
    val __typename: String,
    val success: Success?,
    val error: Error?
  )

  /** unlockedAt is a DateTime scalar (RFC 3339 text). */
  data class Success(
    val achievementName: String,
    val unlockedAt: Any
  )

  /**
   * achievementName is always present, but message may be null.
   */
  data class Error(
    val achievementName: String,
    val message: String?
  )

  companion object
}
