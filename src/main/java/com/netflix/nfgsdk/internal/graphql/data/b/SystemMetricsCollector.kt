/*
 * Converts the JSON of the previous-occurrence leaderboard query result to and from its Kotlin
 * data classes. PreviousOccurrenceAdapter reads the top-level field and passes its object to
 * CompositeMetricsAdapter. That adapter reads __typename, rewinds, and only for an NGPLeaderboard
 * hands the same object to NamedEntriesAdapter. NamedEntriesAdapter reads name and moreEntries and
 * passes moreEntries to MetricAdapter. MetricAdapter again reads __typename, rewinds and lets
 * TotalCoresAdapter read the fragment fields. Writing follows the same path in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery as CompositeMetricsCollectorBuilder
import com.netflix.nfgsdk.internal.graphql.data.fragment.TotalCoresAdapters

object SystemMetricsCollector {
  object PreviousOccurrenceAdapter : Adapter<CompositeMetricsCollectorBuilder.Data> {
    /**
     * The one key this adapter matches; selectName reports it as index 0.
     */
    public val names: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        CompositeMetricsCollectorBuilder.Data {
      var _metric: CompositeMetricsCollectorBuilder.NgpLeaderboardPreviousOccurrence? = null
      // The loop ends on the first result other than 0, so a missing key leaves the field null.
      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the nested object so that CompositeMetricsAdapter can rewind inside
          // it, and nullable() turns a JSON null into a null field.
          0 -> _metric =
              CompositeMetricsAdapter.obj(true).nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return CompositeMetricsCollectorBuilder.Data(
        metric = _metric,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: CompositeMetricsCollectorBuilder.Data,
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      CompositeMetricsAdapter.obj(true).nullable().toJson(writer, adapters,
          value.metric)
    }
  }

  object MetricAdapter : Adapter<CompositeMetricsCollectorBuilder.MoreEntries> {
    public val names: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        CompositeMetricsCollectorBuilder.MoreEntries {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      // checkNotNull throws IllegalStateException with this message when the object has no
      // __typename.
      val typename = checkNotNull(__typename) {
          "__typename was not found"
        }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // The fragment reads from the whole object, which is why NamedEntriesAdapter wraps this
      // adapter with obj(true) so the rewind has a buffer to go back to.
      val metric = TotalCoresAdapters.TotalCoresAdapter.fromJson(reader, adapters)
      return CompositeMetricsCollectorBuilder.MoreEntries(
        typename = typename,
        metric = metric,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: CompositeMetricsCollectorBuilder.MoreEntries,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.typename)
      // The fragment fields go into the same object right after __typename, with no key of their
      // own.
      TotalCoresAdapters.TotalCoresAdapter.toJson(writer, adapters, value.metric)
    }
  }

  object CompositeMetricsAdapter : Adapter<CompositeMetricsCollectorBuilder.NgpLeaderboardPreviousOccurrence> {
    public val names: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        CompositeMetricsCollectorBuilder.NgpLeaderboardPreviousOccurrence {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      val typename = checkNotNull(__typename) {
          "__typename was not found"
        }

      // Rewinding lets NamedEntriesAdapter see name and moreEntries even when they came before
      // __typename in the input.
      reader.rewind()
      // Only an NGPLeaderboard carries the inline fields.
      var metric: CompositeMetricsCollectorBuilder.OnNGPLeaderboard? = null
      // evaluate is true only when typename is one of the listed types. For example,
      // "NGPLeaderboard" gives a non-null metric, while any other typename leaves metric null.
      if (possibleTypes("NGPLeaderboard").evaluate(adapters.variables(), typename)) {
        metric = NamedEntriesAdapter.fromJson(reader, adapters)
      }

      return CompositeMetricsCollectorBuilder.NgpLeaderboardPreviousOccurrence(
        typename = typename,
        metric = metric,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: CompositeMetricsCollectorBuilder.NgpLeaderboardPreviousOccurrence,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.typename)
      // A null metric writes only __typename, which matches what fromJson produces for other
      // types.
      if (value.metric != null) {
        NamedEntriesAdapter.toJson(writer, adapters, value.metric)
      }
    }
  }

  object NamedEntriesAdapter : Adapter<CompositeMetricsCollectorBuilder.OnNGPLeaderboard> {
    public val names: List<String> = listOf("name", "moreEntries")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        CompositeMetricsCollectorBuilder.OnNGPLeaderboard {
      var _name: String? = null
      var _moreEntries: CompositeMetricsCollectorBuilder.MoreEntries? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _name = StringAdapter.fromJson(reader, adapters)
          // MetricAdapter rewinds its reader, so obj(true) must buffer this object first.
          1 -> _moreEntries =
              MetricAdapter.obj(true).nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      // name is required, and a missing key makes _name!! throw NullPointerException. A missing or
      // null moreEntries stays null.
      return CompositeMetricsCollectorBuilder.OnNGPLeaderboard(
        name = _name!!,
        entries = _moreEntries,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: CompositeMetricsCollectorBuilder.OnNGPLeaderboard,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, adapters, value.name)
      writer.name("moreEntries")
      // Like name, moreEntries is always written, and a null value is written as JSON null.
      MetricAdapter.obj(true).nullable().toJson(writer, adapters, value.entries)
    }
  }
}
