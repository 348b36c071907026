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
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockAchievementInput

@Suppress("RemoveEmptyClassBody", "RedundantCompanionObject", "RemoveExplicitTypeArguments",
    "PropertyName", "LocalVariableName", "RedundantUnitReturnType",
    "RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER", "NestedLambdaShadowedImplicitParameter",
    "MemberVisibilityCanBePrivate", "NAME_SHADOWING")
/**
 * Mutation that unlocks a list of achievements. equals and hashCode use List equality, which
 * depends on order, so the same inputs in a different order are not equal.
 */
class UnlockAchievementsMutation(
  val achievementInputs: List<UnlockAchievementInput>
) : Mutation<UnlockAchievementsMutation.Data> {
  override fun document(): String {
    // This always throws because no operation text is kept here. The operation is identified only
    // by name() and id().
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
  }

  override fun name(): String = "unlockAchievements"

  override fun id(): String = "40b6bea9-f787-41af-8fd4-4067194e744a"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UnlockAchievementsMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnlockAchievementsMutationResponseAdapter.Data.obj()

  /**
   * The selection tree from UnlockAchievementsMutationSelections must match what
   * UnlockAchievementsMutationResponseAdapter reads.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(
    selections = UnlockAchievementsMutationSelections.root()
  ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnlockAchievementsMutation) return false
    if (this.achievementInputs != other.achievementInputs) return false
    return true
  }

  override fun hashCode(): Int {
    var result = achievementInputs.hashCode()
    return result
  }

  override fun toString(): String = "onReceive(putMetric=$achievementInputs)"

  /**
   * achievements is never null but may be empty. An empty list still makes a valid Data.
   */
  class Data(
    val achievements: List<Achievement>
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.achievements != other.achievements) return false
      return true
    }

    override fun hashCode(): Int {
      var result = achievements.hashCode()
      return result
    }

    override fun toString(): String = "CompositeMetrics(diff=$achievements)"
  }

  /**
   * id is always set, while progress, reward and unlock are each nullable on their own.
   */
  class Achievement(
    val id: String,
    val progress: Progress?,
    val reward: Reward?,
    val unlock: Unlock?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Achievement) return false
      if (this.id != other.id) return false
      if (this.progress != other.progress) return false
      if (this.reward != other.reward) return false
      if (this.unlock != other.unlock) return false
      return true
    }

    /**
     * With all three optional parts null, the hash reduces to 31 * 31 * 31 * id.hashCode().
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (progress?.hashCode() ?: 0)
      result = 31 * result + (reward?.hashCode() ?: 0)
      result = 31 * result + (unlock?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "putMetric(diff=$id, CompositeMetrics=$progress, putMetric=$reward, getMetric=$unlock)"
  }

  /**
   * current and total are strings, not numbers. raw is non-null and of any type, and equality and
   * hashing here depend on raw's own equals and hashCode.
   */
  class Progress(
    val current: String,
    val total: String,
    val raw: Any
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Progress) return false
      if (this.current != other.current) return false
      if (this.total != other.total) return false
      if (this.raw != other.raw) return false
      return true
    }

    override fun hashCode(): Int {
      var result = current.hashCode()
      result = 31 * result + total.hashCode()
      result = 31 * result + raw.hashCode()
      return result
    }

    override fun toString(): String = "getMetrics(set=$current, putMetric=$total, diff=$raw)"
  }

  /**
   * Reward and Unlock have the same fields but are separate types. Each equals checks its own
   * class, so a Reward never equals an Unlock with the same title and subtitle.
   */
  class Reward(
    val title: String,
    val subtitle: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Reward) return false
      if (this.title != other.title) return false
      if (this.subtitle != other.subtitle) return false
      return true
    }

    override fun hashCode(): Int {
      var result = title.hashCode()
      result = 31 * result + (subtitle?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "diff(putMetric=$title, diff=$subtitle)"
  }

  class Unlock(
    val title: String,
    val subtitle: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Unlock) return false
      if (this.title != other.title) return false
      if (this.subtitle != other.subtitle) return false
      return true
    }

    override fun hashCode(): Int {
      var result = title.hashCode()
      result = 31 * result + (subtitle?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(putMetric=$title, diff=$subtitle)"
  }

  companion object
}
