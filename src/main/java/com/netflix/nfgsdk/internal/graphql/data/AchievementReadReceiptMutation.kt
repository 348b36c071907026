package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AchievementReadReceiptMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AchievementReadReceiptMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AchievementReadReceiptMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_MarkAsReadInput as AchievementReadReceiptInput

/**
 * The achievements' read receipt: marks the listed achievements as read (their unlock was shown to the player).
 * Its caller is request/ResultLoader. It follows that caller and the schema's types: the input
 * NGPAchievement_MarkAsReadInput and the outcome union
 * NGPAchievement_MarkAsReadOutcome (NGPAchievement_MarkAsReadSuccess, _UnknownAchievementError,
 * _ArchivedAchievementError).
 */
class AchievementReadReceiptMutation(
  val achievementInputs: List<AchievementReadReceiptInput>,
) : Mutation<AchievementReadReceiptMutation.Data> {
  /**
   * This operation has no persisted-query id, so a real server would refuse it
   * (persisted query not found); the stand-in routes by name.
   */
  override fun id(): String = name()

  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "AchievementReadReceipt"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AchievementReadReceiptMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AchievementReadReceiptMutationResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", MutationRoot.type()).selections(AchievementReadReceiptMutationSelections.root).build()

  override fun equals(other: Any?): Boolean = other is AchievementReadReceiptMutation && achievementInputs == other.achievementInputs

  override fun hashCode(): Int = achievementInputs.hashCode()

  data class Data(val results: List<Result>) : Mutation.Data

  /**
   * __typename says which outcome came back: success for NGPAchievement_MarkAsReadSuccess, error for both error
   * types, and archived as well for NGPAchievement_ArchivedAchievementError (the caller reads its message there).
   */
  data class Result(
    val __typename: String,
    val success: Success?,
    val error: Error?,
    val archived: Error?,
  )

  /** markedReadAt is a DateTime scalar (RFC 3339 text). */
  data class Success(val achievementName: String, val markedReadAt: Any)

  data class Error(val achievementName: String, val message: String?)
}
