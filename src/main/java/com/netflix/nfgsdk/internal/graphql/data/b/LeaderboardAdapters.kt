/*
 * Converts the JSON responses of two leaderboard queries to and from their data classes.
 * LeaderboardTopEntriesQuery is handled by the adapters in
 * LeaderboardTopEntriesQueryResponseAdapter, and LeaderboardMoreEntriesBackwardQuery by those in
 * LeaderboardAdapters. Both sets follow the same chain: a root adapter reads ngpLeaderboard, and a
 * leaderboard adapter scans it for __typename and rewinds. When the type is NGPLeaderboard, it
 * then reads name and an entries object, whose adapter again reads __typename, rewinds and lets
 * TotalCoresAdapter read the remaining fields of that same object. Every nested object is wrapped
 * with obj(true), which buffers it so the inner rewind() calls can restart it, and writing
 * produces the same flat layout.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery.Data as LeaderboardRoot
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery.NamedEntries
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery.TopEntries
import com.netflix.nfgsdk.internal.graphql.data.fragment.TotalCoresAdapters.TotalCoresAdapter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as LeaderboardOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.TotalCoresAdapters

/**
 * Adapters for LeaderboardTopEntriesQuery results; the nested objects hold no mutable state and
 * call each other's read and write helpers.
 */
object LeaderboardTopEntriesQueryResponseAdapter {
    object LeaderboardRootAdapter : Adapter<LeaderboardRoot> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardRoot {
            return readLeaderboardRoot(reader, customScalarAdapters)
        }

        /**
         * selectName returns an index into this list, so the when branches below must follow its
         * order.
         */
        val RESPONSE_NAMES = listOf("ngpLeaderboard")

        /**
         * Loops over the object's fields: selectName gives 0 for ngpLeaderboard and leaves the
         * loop once no listed name remains, so a missing field leaves ngpLeaderboard null.
         * obj(true) buffers the nested object for LeaderboardAdapter's rewind, and nullable()
         * turns a JSON null into null.
         */
        fun readLeaderboardRoot(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardRoot {
            var ngpLeaderboard: Leaderboard? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            return LeaderboardRoot(ngpLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardRoot) {
            writeLeaderboardRoot(writer, customScalarAdapters, value)
        }

        /**
         * obj(true) opens and closes the inner object around LeaderboardAdapter's flat output, and
         * nullable() writes JSON null when ngpLeaderboard is null.
         */
        fun writeLeaderboardRoot(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardRoot) {
            writer.name("ngpLeaderboard")
            LeaderboardAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpLeaderboard)
        }

    }


    /**
     * Reads a leaderboard object in two passes, because the fields under the NGPLeaderboard type
     * condition can only be chosen once __typename is known, and __typename may appear anywhere
     * among the fields.
     */
    object LeaderboardAdapter : Adapter<Leaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leaderboard {
            return readLeaderboard(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Leaderboard) {
            writeLeaderboard(writer, adapters, value)
        }

        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Example: for {"name":"weekly","__typename":"NGPLeaderboard","topEntries":null} the first
         * loop skips name and topEntries and keeps __typename. After rewind(), readNamedEntries
         * scans again, taking name and topEntries and skipping __typename. With any other
         * __typename the second pass does not run and named stays null.
         */
        fun readLeaderboard(reader: JsonReader, adapters: CustomScalarAdapters): Leaderboard {
            var __typename: String? = null

            var namedEntries: NamedEntries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        __typename = StringAdapter.fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            // A missing __typename fails with IllegalStateException, since the type check below
            // needs it.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the object again from its start for the type-conditional fields
            reader.rewind()
            // The NGPLeaderboard fields are read only when __typename matches that type; otherwise
            // namedEntries stays null.
            if (possibleTypes("NGPLeaderboard").evaluate(adapters.variables(), __typename)) {
                namedEntries = NamedEntriesAdapter.readNamedEntries(reader, adapters)
            }
            return Leaderboard(
                typename = __typename,
                named = namedEntries
            )
        }

        /**
         * Writes __typename and then, if present, name and topEntries into the same object, so the
         * output is flat like the input rather than nesting a separate named object.
         */
        fun writeLeaderboard(writer: JsonWriter, adapters: CustomScalarAdapters, value: Leaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.typename)
            if (value.named != null) {
                NamedEntriesAdapter.writeNamedEntries(writer, adapters, value.named)
            }
        }
    }

    /**
     * Expects a reader positioned inside the leaderboard object, normally just after rewind(), and
     * reads the fields selected under the NGPLeaderboard condition.
     */
    object NamedEntriesAdapter : Adapter<NamedEntries> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedEntries {
            return readNamedEntries(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedEntries) {
            writeNamedEntries(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES = listOf("name", "topEntries")

        fun readNamedEntries(reader: JsonReader, adapters: CustomScalarAdapters): NamedEntries {
            var name: String? = null
            var topEntries: TopEntries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        name = StringAdapter.fromJson(reader, adapters)
                    }
                    1 -> {
                        topEntries = TopEntriesAdapter.obj(true).nullable().fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            // name is required: if the object had no name field, !! throws NullPointerException.
            // topEntries may stay null.
            return NamedEntries(name = name!!, topEntries = topEntries)
        }

        fun writeNamedEntries(writer: JsonWriter, adapters: CustomScalarAdapters, value: NamedEntries) {
            writer.name("name")
            StringAdapter.toJson(writer, adapters, value.name)
            writer.name("topEntries")
            TopEntriesAdapter.obj(true).nullable().toJson(writer, adapters, value.topEntries)
        }
    }

    /**
     * Like LeaderboardAdapter, it first finds __typename and then rewinds, so TotalCoresAdapter
     * can read the fragment fields from the same buffered object.
     */
    object TopEntriesAdapter : Adapter<TopEntries> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopEntries {
            return readTopEntries(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopEntries) {
            writeTopEntries(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES = listOf("__typename")

        fun readTopEntries(reader: JsonReader, adapters: CustomScalarAdapters): TopEntries {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        __typename = StringAdapter.fromJson(reader, adapters)
                    }
                    else -> break
                }
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the object again from its start for the fragment fields
            reader.rewind()
            // There is no type condition at this level: the TotalCores fragment is read for every
            // __typename.
            val totalCores = TotalCoresAdapter.fromJson(reader, adapters)
            return TopEntries(
                typename = __typename,
                totalCores = totalCores
            )
        }

        fun writeTopEntries(writer: JsonWriter, adapters: CustomScalarAdapters, value: TopEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.typename)
            // The fragment adapter writes its fields into the same object right after __typename,
            // with no extra nesting.
            TotalCoresAdapter.toJson(writer, adapters, value.totalCores)
        }
    }



}

/**
 * The same structure for LeaderboardMoreEntriesBackwardQuery, whose entries field is moreEntries.
 * Inside this object the names LeaderboardAdapter and the rest resolve to the nested objects
 * below, not to the adapters above.
 */
object LeaderboardAdapters {
  object LeaderboardFieldAdapter : Adapter<LeaderboardOperation.Data> {
    val names = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOperation.Data {
      var _ngpLeaderboard: LeaderboardOperation.NgpLeaderboard? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          // Buffered through obj(true) because LeaderboardAdapter rewinds; a JSON null or a
          // missing field leaves _ngpLeaderboard null.
          0 -> _ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LeaderboardOperation.Data(
        ngpLeaderboard = _ngpLeaderboard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardOperation.Data) {
      writer.name("ngpLeaderboard")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object LeaderboardAdapter : Adapter<LeaderboardOperation.NgpLeaderboard> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOperation.NgpLeaderboard {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // As with check() above, an object with no __typename fails with IllegalStateException.
      if (typename == null) throw IllegalStateException("__typename was not found")
      reader.rewind()
      // After the rewind, the NGPLeaderboard fields are read only on a type match; otherwise
      // onLeaderboard is null.
      val _onLeaderboard: LeaderboardOperation.OnLeaderboard? = if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) NamedPageAdapter.fromJson(reader, customScalarAdapters) else null
      return LeaderboardOperation.NgpLeaderboard(
        __typename = typename,
        onLeaderboard = _onLeaderboard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardOperation.NgpLeaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onLeaderboard != null) {
        NamedPageAdapter.toJson(writer, customScalarAdapters, value.onLeaderboard)
      }
    }

    
  }

  object NamedPageAdapter : Adapter<LeaderboardOperation.OnLeaderboard> {
    val names = listOf("name", "moreEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOperation.OnLeaderboard {
      var _name: String? = null
      var _moreEntries: LeaderboardOperation.MoreEntries? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _moreEntries = MetricAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing name makes !! throw NullPointerException; moreEntries may be null.
      return LeaderboardOperation.OnLeaderboard(
        name = _name!!,
        moreEntries = _moreEntries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardOperation.OnLeaderboard) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      MetricAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }

  }

  /**
   * Reads moreEntries by finding __typename, rewinding and letting
   * TotalCoresAdapters.TotalCoresAdapter read its fields from the same buffered object, whatever
   * the __typename.
   */
  object MetricAdapter : Adapter<LeaderboardOperation.MoreEntries> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardOperation.MoreEntries {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (typename == null) throw IllegalStateException("__typename was not found")
      reader.rewind()
      val entriesPageFragment = TotalCoresAdapters.TotalCoresAdapter.fromJson(reader, customScalarAdapters)
      return LeaderboardOperation.MoreEntries(
        __typename = typename,
        entriesPageFragment = entriesPageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardOperation.MoreEntries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields follow __typename in the same object.
      TotalCoresAdapters.TotalCoresAdapter.toJson(writer, customScalarAdapters, value.entriesPageFragment)
    }
  }
}
