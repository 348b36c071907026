/*
 * Reads and writes the responses and variables of the achievement unlock and read-receipt
 * mutations. Both response adapters go through readResults, which reads the one root list, and
 * readOutcome, which reads each outcome object using a time field named by the caller. The
 * outcome's __typename then decides which of the Result's slots are filled. Writing goes the other
 * way through writeOutcome. The two variables adapters each write the inputs as an
 * achievementInputs array.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AchievementReadReceiptMutation
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_ArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_MarkAsReadSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockSuccessType

/*
 * The adapters of the achievement unlock and read-receipt mutations. They follow the operation classes' Data
 * (which follow their callers, request/MetricsLoader and request/ResultLoader) and the schema's outcome unions. Each outcome is one object: its __typename, the
 * achievement's name, the success's time (unlockedAt, markedReadAt) and the errors' message.
 */

/** One outcome object as read: __typename, achievementName, the success's time and the error's message. */
private class Outcome(val typename: String, val achievementName: String?, val time: Any?, val message: String?) {
  /**
   * True for both error types. isArchived is a getter with no backing field, so reading it during
   * this initializer already sees typename.
   */
  val isError = typename == NGPAchievement_UnknownAchievementError.type.name || isArchived
  val isArchived get() = typename == NGPAchievement_ArchivedAchievementError.type.name
}

private fun readOutcome(reader: JsonReader, adapters: CustomScalarAdapters, timeField: String): Outcome {
  // The list is built per call so that index 2 is the caller's time field: "unlockedAt" for
  // unlocks and "markedReadAt" for read receipts. selectName skips any field not in the list and
  // returns -1 at the end of the object, which ends the loop.
  val names = listOf("__typename", "achievementName", timeField, "message")
  var typename: String? = null
  var achievementName: String? = null
  var time: Any? = null
  var message: String? = null
  reader.beginObject()
  while (true) {
    when (reader.selectName(names)) {
      0 -> typename = StringAdapter.fromJson(reader, adapters)
      1 -> achievementName = NullableStringAdapter.fromJson(reader, adapters)
      // The time is kept as whatever JSON value AnyAdapter reads. It is later checked only for
      // presence, never for a type.
      2 -> time = AnyAdapter.fromJson(reader, adapters)
      3 -> message = NullableStringAdapter.fromJson(reader, adapters)
      else -> break
    }
  }
  reader.endObject()
  // A missing __typename throws here. The other three fields stay null when they are absent.
  return Outcome(checkNotNull(typename) { "__typename was not found" }, achievementName, time, message)
}

/**
 * Writes __typename and achievementName first. The time is written as its string form, and the
 * time and message fields are left out when null.
 */
private fun writeOutcome(writer: JsonWriter, typename: String, achievementName: String, timeField: String, time: Any?, message: String?) {
  writer.beginObject().name("__typename").value(typename).name("achievementName").value(achievementName)
  time?.let { writer.name(timeField).value(it.toString()) }
  message?.let { writer.name("message").value(it) }
  writer.endObject()
}

/** Reads the root field [field], a non-null list of outcomes. */
private fun <T> readResults(reader: JsonReader, field: String, item: (JsonReader) -> T): List<T> {
  var results: List<T>? = null
  // Reads the one field named by field into a list, each element through item. When selectName
  // returns -1 the list must have been found, or this throws; an empty array gives an empty list.
  while (true) {
    when (reader.selectName(listOf(field))) {
      0 -> {
        val list = mutableListOf<T>()
        reader.beginArray()
        while (reader.hasNext()) list += item(reader)
        reader.endArray()
        results = list
      }
      else -> return checkNotNull(results) { "$field was not found" }
    }
  }
}

object UnlockAchievementsMutationResponseAdapter {
  object Data : Adapter<UnlockAchievementsMutation.Data> {
    const val FIELD = "ngpAchievement_unlockAchievements"

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      UnlockAchievementsMutation.Data(readResults(reader, FIELD) {
        val outcome = readOutcome(it, customScalarAdapters, "unlockedAt")
        UnlockAchievementsMutation.Result(
          outcome.typename,
          if (outcome.typename == UnlockSuccessType.type().name) {
            // On success, both the achievement name and unlockedAt must be present, or this
            // throws.
            UnlockAchievementsMutation.Success(checkNotNull(outcome.achievementName), checkNotNull(outcome.time) { "unlockedAt was not found" })
          } else null,
          if (outcome.isError) UnlockAchievementsMutation.Error(checkNotNull(outcome.achievementName), outcome.message) else null,
        )
      })

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockAchievementsMutation.Data) {
      writer.name(FIELD).beginArray()
      value.results.forEach {
        // The achievement name comes from the success slot, or else from the error slot.
        writeOutcome(writer, it.__typename, it.success?.achievementName ?: it.error!!.achievementName,
          "unlockedAt", it.success?.unlockedAt, it.error?.message)
      }
      writer.endArray()
    }
  }
}

object UnlockAchievementsMutationVariablesAdapter {
  /**
   * Writes $achievementInputs as an array of {achievementName, idempotentKey} objects, one per
   * input in list order. An empty list is written as an empty array.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockAchievementsMutation) {
    writer.name("achievementInputs").beginArray()
    value.achievementInputs.forEach {
      writer.beginObject().name("achievementName").value(it.achievementName).name("idempotentKey").value(it.idempotentKey).endObject()
    }
    writer.endArray()
  }
}

object AchievementReadReceiptMutationResponseAdapter {
  object Data : Adapter<AchievementReadReceiptMutation.Data> {
    const val FIELD = "ngpAchievement_markAchievementsAsRead"

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      AchievementReadReceiptMutation.Data(readResults(reader, FIELD) {
        val outcome = readOutcome(it, customScalarAdapters, "markedReadAt")
        // The error is built once, so the same instance can fill both the error slot and, for an
        // archived outcome, the fourth slot.
        val error = if (outcome.isError) AchievementReadReceiptMutation.Error(checkNotNull(outcome.achievementName), outcome.message) else null
        // An archived-achievement outcome fills slots three and four with that one error, and an
        // unknown-achievement outcome fills only slot three. A MarkAsReadSuccess outcome fills
        // only the success slot, which needs both achievementName and markedReadAt.
        AchievementReadReceiptMutation.Result(
          outcome.typename,
          if (outcome.typename == NGPAchievement_MarkAsReadSuccess.type.name) {
            AchievementReadReceiptMutation.Success(checkNotNull(outcome.achievementName), checkNotNull(outcome.time) { "markedReadAt was not found" })
          } else null,
          error,
          error?.takeIf { outcome.isArchived },
        )
      })

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementReadReceiptMutation.Data) {
      writer.name(FIELD).beginArray()
      value.results.forEach {
        writeOutcome(writer, it.__typename, it.success?.achievementName ?: it.error!!.achievementName,
          "markedReadAt", it.success?.markedReadAt, it.error?.message)
      }
      writer.endArray()
    }
  }
}

object AchievementReadReceiptMutationVariablesAdapter {
  /**
   * Has the same shape as the unlock variables: one object per input under achievementInputs.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementReadReceiptMutation) {
    writer.name("achievementInputs").beginArray()
    value.achievementInputs.forEach {
      writer.beginObject().name("achievementName").value(it.achievementName).name("idempotentKey").value(it.idempotentKey).endObject()
    }
    writer.endArray()
  }
}
