/*
 * Converts the JSON response of a leaderboard query for the current player's entry to and from its
 * data classes, using Apollo adapters. DataAdapter reads the top-level ngpLeaderboard field and
 * hands it to NgpLeaderboardAdapter, which reads __typename, rewinds, and passes the same object
 * to OnNGPLeaderboardAdapter when the type matches. That adapter hands currentPlayerEntry to
 * CurrentPlayerEntryAdapter, which makes the same check before delegating to the entry fragment
 * adapter. Each rewind depends on the caller wrapping the adapter with obj(true), which buffers
 * the object so it can be read twice.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatEntry as LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatEntryImpl as LeaderboardEntryFragmentResponseAdapter

@Suppress(
  "UNREACHABLE_CODE",
  "RedundantVisibilityModifier",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "UNUSED_VARIABLE",
  "FunctionName",
  "RedundantNullableReturnType",
  "PropertyName",
  "RemoveRedundantQualifierName",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "CanBeVal",
  "PropertyName",
  "EnumEntryName",
  "ClassName",
  "ConstPropertyName",
  "KDocUnresolvedReference",
  "ktlint",
  "RedundantUnitReturnType",
  "MemberVisibilityCanBePrivate"
)

object LeaderboardQueryResponseAdapter {
  object NgpLeaderboardAdapter : Adapter<NgpLeaderboard> {
    /**
     * Field names matched by selectName; a name's position in this list is the index the when
     * branches switch on, so reordering it changes which branch handles which field.
     */
    val OBJECT_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
      var __typename: String? = null
      var fragment: OnNGPLeaderboard? = null
      // Reads fields until selectName returns an index with no branch here, which breaks the loop;
      // only __typename is captured in this pass.
      while(true) {
        when (reader.selectName(OBJECT_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException instead of building an object with no
      // type.
      checkNotNull(__typename) { "__typename was not found" }
      // Read the type name first, then rewind to parse the inline fragment when the type matches
      reader.rewind()
      // For example, __typename "NGPLeaderboard" makes the condition true and the rewound object
      // is read again as the inline fragment; any other type name leaves fragment null but still
      // returns the type name.
      when(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        true -> fragment = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
        else -> {
        }
      }
      return NgpLeaderboard(
          __typename = __typename,
          fragment = fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpLeaderboard
    ) {
    writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into this same JSON object, not under a nested name, matching how
      // fromJson read them from the rewound object; a null fragment writes only __typename.
      value.fragment?.let {
        OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.fragment)
      }
    }
  }

  object CurrentPlayerEntryAdapter : Adapter<CurrentPlayerEntry> {
    val OBJECT_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerEntry {
      var __typename: String? = null
      var fragment: LeaderboardEntryFragment? = null
      while(true) {
        when (reader.selectName(OBJECT_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Read the type name first, then rewind to parse the entry fragment when the type matches
      reader.rewind()
      // Only __typename "NGPLeaderboard_Entry" triggers the entry fragment adapter; for other
      // types fragment stays null.
      when(possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.variables(), __typename)) {
        true -> fragment = LeaderboardEntryFragmentResponseAdapter.StatAdapter.fromJson(reader, customScalarAdapters)
        else -> {
        }
      }
      return CurrentPlayerEntry(
          __typename = __typename,
          fragment = fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CurrentPlayerEntry
    ) {
    writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.fragment?.let {
        LeaderboardEntryFragmentResponseAdapter.StatAdapter.toJson(writer, customScalarAdapters, value.fragment)
      }
    }
  }

  object OnNGPLeaderboardAdapter : Adapter<OnNGPLeaderboard> {
    val OBJECT_NAMES: List<String> = listOf(
      "name",
      "currentPlayerEntry"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLeaderboard {
      var name: String? = null
      var currentPlayerEntry: CurrentPlayerEntry? = null
      while(true) {
        when (reader.selectName(OBJECT_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the entry object so CurrentPlayerEntryAdapter can rewind it, and
          // nullable() turns a JSON null into a null currentPlayerEntry.
          1 -> currentPlayerEntry = CurrentPlayerEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is required: if the response lacked it, the !! throws NullPointerException, whereas a
      // missing currentPlayerEntry is allowed and stays null.
      return OnNGPLeaderboard(
          name = name!!,
          currentPlayerEntry = currentPlayerEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnNGPLeaderboard
    ) {
    writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("currentPlayerEntry")
      // Through nullable(), a null entry is written as JSON null rather than being left out.
      CurrentPlayerEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayerEntry)
    }
  }

  object DataAdapter : Adapter<Data> {
    val OBJECT_NAMES: List<String> = listOf(
      "ngpLeaderboard"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var ngpLeaderboard: NgpLeaderboard? = null
      while(true) {
        when (reader.selectName(OBJECT_NAMES)) {
          // Buffered for the same reason as the entry: NgpLeaderboardAdapter rewinds after reading
          // __typename.
          0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If ngpLeaderboard is absent or null in the response, Data holds null.
      return Data(
          ngpLeaderboard = ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data
    ) {
    writer.name("ngpLeaderboard")
      NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }
}
