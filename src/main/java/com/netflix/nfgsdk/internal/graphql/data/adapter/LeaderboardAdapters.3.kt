package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.StartDateFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery.Data as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery.NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery.PreviousOccurrence
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery.RecurringState

object LeaderboardAdapters {
  object LeaderboardAdapter : Adapter<Leaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leaderboard {
      var previousOccurrence: PreviousOccurrence? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so PreviousOccurrenceAdapter can rewind it after
          // reading __typename; nullable() maps a JSON null to a null result.
          0 -> previousOccurrence = PreviousOccurrenceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Leaderboard(
          previousOccurrence = previousOccurrence
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Leaderboard
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      PreviousOccurrenceAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.previousOccurrence)
    }
  }

  object PreviousOccurrenceAdapter : Adapter<PreviousOccurrence> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PreviousOccurrence {
      var __typename: String? = null
      var asNGPLeaderboard: NGPLeaderboard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename makes the type check impossible, so it fails here with
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // __typename was read first; rewinding lets NGPLeaderboardAdapter read every field from the
      // start of the buffered object.
      reader.rewind()
      // Only the NGPLeaderboard type fills asNGPLeaderboard; any other __typename leaves it null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        asNGPLeaderboard = NGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }

      return PreviousOccurrence(
          __typename = __typename,
          asNGPLeaderboard = asNGPLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PreviousOccurrence
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // With asNGPLeaderboard null, the object is written with __typename alone.
      if (value.asNGPLeaderboard != null) {
        NGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.asNGPLeaderboard)
      }
    }
  }

  object NGPLeaderboardAdapter : Adapter<NGPLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("name", "totalPlayerEntries", "recurringState")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): NGPLeaderboard {
      var name: String? = null
      var totalPlayerEntries: Int? = null
      var recurringState: RecurringState? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // totalPlayerEntries is optional; an absent key and a JSON null both give null.
          1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Buffered so RecurringStateAdapter can rewind after reading __typename.
          2 -> recurringState = RecurringStateAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // name is required; if the response omits it, the !! throws NullPointerException.
      return NGPLeaderboard(
          name = name!!,
          totalPlayerEntries = totalPlayerEntries,
          recurringState = recurringState
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
      writer.name("recurringState")
      RecurringStateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.recurringState)
    }
  }

  object RecurringStateAdapter : Adapter<RecurringState> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecurringState {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Unlike the type-conditioned branches above, the fragment is read for every __typename,
      // starting again from the top of the buffered object.
      reader.rewind()
      val recurringStateFragment = StartDateFieldsAdapters.StartDateFieldsAdapter.fromJson(reader,
          customScalarAdapters)
      return RecurringState(
          __typename = __typename,
          recurringStateFragment = recurringStateFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RecurringState
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename in the same object rather than under a separate key.
      StartDateFieldsAdapters.StartDateFieldsAdapter.toJson(writer, customScalarAdapters,
          value.recurringStateFragment)
    }
  }
}
