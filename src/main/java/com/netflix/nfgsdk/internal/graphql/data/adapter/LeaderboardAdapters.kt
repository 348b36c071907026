/*
 * Converts GraphQL response JSON for four leaderboard queries to and from their generated data
 * classes using Apollo adapters: plain info, info for the previous occurrence, the current
 * player's entry in the previous occurrence, and a further page of entries for the previous
 * occurrence. Each root adapter reads a single root key and passes its value through
 * obj(true).nullable() to a nested adapter, so a JSON null becomes a null property. Adapters for
 * polymorphic objects take two passes over the same object. The first pass scans only __typename;
 * after a rewind, the second pass reads the object with either an inline-fragment adapter, gated
 * by possibleTypes, or an imported fragment adapter. Writing mirrors reading and puts fragment
 * fields into the parent object right after __typename.
 */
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery as NgpLeaderboardOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.StartDateFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatEntry
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatEntryImpl
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.TotalCoresAdapters
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery.Data as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery.NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery.PreviousOccurrence
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery.RecurringState

/**
 * Adapters for LeaderboardInfoQuery. The logic of each nested adapter lives in read and write, and
 * fromJson and toJson only delegate to them.
 */
object LeaderboardInfoQuery_ResponseAdapter {
    /**
     * Root adapter for the response data. Its only field comes from the "ngpLeaderboard" key.
     */
    object Leaderboard : Adapter<NgpLeaderboardOperation.Data> {
        /**
         * Keys matched by selectName. A key's index in this list is its branch number in read, so
         * reordering the list means renumbering the when branches.
         */
        @JvmField
        val names =
            listOf(
                "ngpLeaderboard",
            )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NgpLeaderboardOperation.Data = read(reader, adapters)

        /**
         * Reads keys until selectName returns something other than 0, which ends the loop. An
         * absent key leaves ngpLeaderboard null, just as a JSON null does. If the key appears
         * twice, the later value overwrites the earlier one.
         */
        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NgpLeaderboardOperation.Data {
            var ngpLeaderboard: NgpLeaderboardOperation.NgpLeaderboard? = null

            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) opens and closes the nested JSON object and buffers it, which is
                    // what lets LeaderboardType call rewind. nullable() turns a JSON null into a
                    // Kotlin null.
                    0 -> ngpLeaderboard = LeaderboardType.obj(true).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }

            return NgpLeaderboardOperation.Data(
                ngpLeaderboard = ngpLeaderboard,
            )
        }

        /**
         * Emits only the field name and its value. No beginObject or endObject is written here, so
         * the caller must supply the enclosing object.
         */
        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NgpLeaderboardOperation.Data,
        ) {
            writer.name("ngpLeaderboard")
            LeaderboardType.obj(true).nullable().toJson(writer, adapters, value.ngpLeaderboard)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NgpLeaderboardOperation.Data,
        ) = write(writer, adapters, value)
    }

    /**
     * Adapter for the polymorphic leaderboard object. Its __typename decides whether the
     * NGPLeaderboard inline-fragment fields are read at all.
     */
    object LeaderboardType : Adapter<NgpLeaderboardOperation.NgpLeaderboard> {
        @JvmField
        val names =
            listOf(
                "__typename",
            )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NgpLeaderboardOperation.NgpLeaderboard = read(reader, adapters)

        /**
         * Takes two passes over one buffered object. The loop matches only __typename; after
         * rewind, LeaderboardData reads the fragment fields from the start of the same object. A
         * missing __typename throws before any fragment is read.
         */
        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NgpLeaderboardOperation.NgpLeaderboard {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // The inline fragment reads the same object again from its start.
            reader.rewind()

            var onNGPLeaderboard: NgpLeaderboardOperation.OnNGPLeaderboard? = null
            // For example, with "__typename": "NGPLeaderboard" the check passes and
            // onNGPLeaderboard is filled. With any other type name it stays null, and __typename
            // is still kept.
            if (possibleTypes("NGPLeaderboard").evaluate(adapters.variables(), __typename)) {
                // LeaderboardData.read is called directly, not through obj(), because after the
                // rewind the reader is already inside this object.
                onNGPLeaderboard = LeaderboardData.read(reader, adapters)
            }
            return NgpLeaderboardOperation.NgpLeaderboard(
                __typename = __typename,
                onNGPLeaderboard = onNGPLeaderboard,
            )
        }

        /**
         * Writes __typename and then, if present, the fragment fields into the same object. The
         * output is therefore one flat object, like the one read.
         */
        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NgpLeaderboardOperation.NgpLeaderboard,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            value.onNGPLeaderboard?.let { LeaderboardData.write(writer, adapters, it) }
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NgpLeaderboardOperation.NgpLeaderboard,
        ) = write(writer, adapters, value)
    }

    /**
     * Reads the NGPLeaderboard inline-fragment fields from the object that LeaderboardType has
     * rewound.
     */
    object LeaderboardData : Adapter<NgpLeaderboardOperation.OnNGPLeaderboard> {
        @JvmField
        val names =
            listOf(
                "name",
                "totalPlayerEntries",
                "recurringState",
            )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NgpLeaderboardOperation.OnNGPLeaderboard = read(reader, adapters)

        /**
         * Key order in the JSON does not matter, because each key is matched by its index in
         * names. name is required: without it the !! below throws NullPointerException.
         * totalPlayerEntries and recurringState stay null when they are absent or null.
         */
        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NgpLeaderboardOperation.OnNGPLeaderboard {
            var name: String? = null
            var totalPlayerEntries: Int? = null
            var recurringState: NgpLeaderboardOperation.RecurringStateInfo? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> name = StringAdapter.fromJson(reader, adapters)
                    // NullableIntAdapter maps a JSON null to null instead of failing.
                    1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, adapters)
                    2 -> recurringState = RecurringState.obj(true).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }

            return NgpLeaderboardOperation.OnNGPLeaderboard(
                name = name!!,
                totalPlayerEntries = totalPlayerEntries,
                recurringState = recurringState,
            )
        }

        /**
         * Always writes all three keys in the order of names, and writes null for optional values
         * that are absent.
         */
        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NgpLeaderboardOperation.OnNGPLeaderboard,
        ) {
            writer.name("name")
            StringAdapter.toJson(writer, adapters, value.name)
            writer.name("totalPlayerEntries")
            NullableIntAdapter.toJson(writer, adapters, value.totalPlayerEntries)
            writer.name("recurringState")
            RecurringState.obj(true).nullable().toJson(writer, adapters, value.recurringState)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NgpLeaderboardOperation.OnNGPLeaderboard,
        ) = write(writer, adapters, value)
    }

    /**
     * Adapter for the recurring-state object. After its __typename is found, the object is read in
     * full by the StartDateFieldsAdapters fragment adapter.
     */
    object RecurringState : Adapter<NgpLeaderboardOperation.RecurringStateInfo> {
        @JvmField
        val names =
            listOf(
                "__typename",
            )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NgpLeaderboardOperation.RecurringStateInfo = read(reader, adapters)

        /**
         * There is no possibleTypes check, so the fragment adapter is applied whatever the type
         * name is. A missing __typename still throws first.
         */
        fun read(
            reader: JsonReader,
            adapters: CustomScalarAdapters,
        ): NgpLeaderboardOperation.RecurringStateInfo {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // The fragment reads the same object again from its start.
            reader.rewind()
            val leaderboardRecurringState = StartDateFieldsAdapters.StartDateFieldsAdapter.fromJson(reader, adapters)
            return NgpLeaderboardOperation.RecurringStateInfo(
                __typename = __typename,
                leaderboardRecurringState = leaderboardRecurringState,
            )
        }

        /**
         * Writes __typename followed by the fragment's own fields into the same object.
         */
        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NgpLeaderboardOperation.RecurringStateInfo,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            StartDateFieldsAdapters.StartDateFieldsAdapter.toJson(writer, adapters, value.leaderboardRecurringState)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NgpLeaderboardOperation.RecurringStateInfo,
        ) = write(writer, adapters, value)
    }
}

/**
 * Same shape as the adapters above, but for the previous-occurrence info query, whose root key is
 * "ngpLeaderboard_previousOccurrence". Each adapter here does its work directly in fromJson and
 * toJson.
 */
object LeaderboardInfoPrevOccurrenceQuery_ResponseAdapter {
  object LeaderboardAdapter : Adapter<Leaderboard> {
    /**
     * The single root key; selectName index 0 maps to it.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    /**
     * A missing or null root key yields Data with previousOccurrence null. The loop ends as soon
     * as selectName stops returning 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leaderboard {
      var previousOccurrence: PreviousOccurrence? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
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

  /**
   * Resolves the polymorphic previous occurrence. It scans for __typename, rewinds, and reads
   * NGPLeaderboardAdapter fields only when the type name matches NGPLeaderboard.
   */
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
      // When no __typename key was seen in the object, check throws IllegalStateException with
      // this message.
      check(__typename != null) {
        "__typename was not found"
      }
      // Without this rewind the reader would sit at the end of the object. NGPLeaderboardAdapter
      // would then see no keys, and its name!! would throw.
      reader.rewind()
      // "__typename": "NGPLeaderboard" fills asNGPLeaderboard. Any other type name leaves it null.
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
      // Fragment fields are written only when they were read. An object of another type therefore
      // round-trips as just its __typename.
      if (value.asNGPLeaderboard != null) {
        NGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.asNGPLeaderboard)
      }
    }
  }

  /**
   * Inline-fragment adapter that is called on an already open object, so it neither begins nor
   * ends one itself.
   */
  object NGPLeaderboardAdapter : Adapter<NGPLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("name", "totalPlayerEntries", "recurringState")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): NGPLeaderboard {
      var name: String? = null
      var totalPlayerEntries: Int? = null
      var recurringState: RecurringState? = null
      // The labelled loop and break@loop behave the same as the plain break in the other adapters.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> recurringState = RecurringStateAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // name is required: if it is absent this throws NullPointerException. The other two fields
      // may be null.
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

  /**
   * Hands the rewound object to the StartDateFieldsAdapters fragment adapter for every type name,
   * with no possibleTypes gate.
   */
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
      // The rewind is needed because the loop above consumed the object up to its end while
      // looking for __typename.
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
      StartDateFieldsAdapters.StartDateFieldsAdapter.toJson(writer, customScalarAdapters,
          value.recurringStateFragment)
    }
  }
}

/**
 * Adapters for the LeaderboardCurrentPlayerEntryPrevOccurrenceQuery response. Each fromJson reads one JSON object key by
 * key, matching keys against its RESPONSE_NAMES.
 */
object LeaderboardCurrentPlayerEntryPrevOccurrenceQueryResponseAdapter {
  /**
   * Reads the NGPLeaderboard inline fragment: a required name and a nullable currentPlayerEntry
   * object.
   */
  object NamedEntryAdapter : Adapter<LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.NamedEntry> {
    val RESPONSE_NAMES = listOf("name", "currentPlayerEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.NamedEntry {
      var name: String? = null
      var currentPlayerEntry: LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Entry? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the entry object so that EntryAdapter can rewind inside it.
          1 -> currentPlayerEntry = EntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without name throws NullPointerException at the !!.
      return LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.NamedEntry(
          name = name!!,
          currentPlayerEntry = currentPlayerEntry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.NamedEntry) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("currentPlayerEntry")
      EntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayerEntry)
    }
  }

  /**
   * Adapter for the polymorphic previous-occurrence leaderboard. namedEntry is read only when
   * __typename matches NGPLeaderboard, after a rewind to the start of the object.
   */
  object LeaderboardAdapter : Adapter<LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Leaderboard> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Leaderboard {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      var namedEntry0: LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.NamedEntry? = null

      // For example, "__typename": "NGPLeaderboard" gives a NamedEntry. Any other type name gives
      // a Leaderboard whose namedEntry is null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        namedEntry0 = NamedEntryAdapter.fromJson(reader, customScalarAdapters)
      }

      return LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Leaderboard(
          __typename = __typename,
          namedEntry = namedEntry0
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Leaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.namedEntry != null) {
        NamedEntryAdapter.toJson(writer, customScalarAdapters, value.namedEntry)
      }
    }
  }

  /**
   * Root adapter for the query's Data. It reads the "ngpLeaderboard_previousOccurrence" key into
   * leaderboard, which is null when the key is absent or holds a JSON null.
   */
  object PreviousOccurrenceAdapter : Adapter<LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data> {
    val RESPONSE_NAMES = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data {
      var leaderboard: LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Leaderboard? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> leaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data(
          leaderboard = leaderboard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data) {
      writer.name("ngpLeaderboard_previousOccurrence")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboard)
    }
  }

  /**
   * Adapter for the entry object. StatEntryImpl.StatAdapter runs on the rewound object only for
   * the type name NGPLeaderboard_Entry; for any other type, currentPlayerEntry stays null.
   */
  object EntryAdapter : Adapter<LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Entry> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Entry {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // The __typename loop has read to the end of the object, so the rewind lets the fragment
      // adapter see its keys.
      reader.rewind()
      var currentPlayerEntry0: StatEntry? = null

      if (possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.variables(), __typename)) {
        currentPlayerEntry0 = StatEntryImpl.StatAdapter.fromJson(reader, customScalarAdapters)
      }

      return LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Entry(
          __typename = __typename,
          currentPlayerEntry = currentPlayerEntry0
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Entry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written only when they were read, directly after __typename.
      if (value.currentPlayerEntry != null) {
        StatEntryImpl.StatAdapter.toJson(writer, customScalarAdapters, value.currentPlayerEntry)
      }
    }
  }
}

/**
 * Adapters for the query that fetches a further page of entries for the previous occurrence. In
 * each object RESPONSE_NAMES is declared after the methods, but it is still initialized when the
 * object is first used, before fromJson can run.
 */
object LeaderboardMoreEntriesForwardPrevOccurrenceQuery_ResponseAdapter {
  /**
   * Root adapter. The value under "ngpLeaderboard_previousOccurrence" is stored in the metrics
   * field.
   */
  object LeaderboardAdapter : Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data {
      var metrics: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Metrics? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> metrics = MetricsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data(
        metrics = metrics
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data) {
      writer.name("ngpLeaderboard_previousOccurrence")
      MetricsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.metrics)
    }

    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")
  }

  /**
   * Reads __typename, rewinds, and reads EntriesAdapter fields only for NGPLeaderboard. For other
   * type names, onNGPLeaderboard__entries stays null.
   */
  object MetricsAdapter : Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Metrics> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Metrics {
      var __typename: String? = null
      var onNGPLeaderboard__entries: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object without a __typename key throws IllegalStateException here.
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewind so the inline fragment is read from the start of the same object.
      reader.rewind()
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPLeaderboard__entries = EntriesAdapter.fromJson(reader, customScalarAdapters)
      }

      return LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Metrics(
        __typename = __typename!!,
        onNGPLeaderboard__entries = onNGPLeaderboard__entries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Metrics) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment fields only when they are present, so the output matches what was
      // read.
      if (value.onNGPLeaderboard__entries != null) {
        EntriesAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard__entries)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Inline-fragment adapter that reads a required name and a nullable moreEntries page. The page
   * is buffered by obj(true) so that PageAdapter can rewind.
   */
  object EntriesAdapter : Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries {
      var name: String? = null
      var moreEntries: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> moreEntries = PageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing name makes the !! throw NullPointerException.
      return LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries(
        name = name!!,
        moreEntries = moreEntries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Entries) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      PageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }

    val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")
  }

  /**
   * Finds __typename, then reads the whole page object again through TotalCoresAdapters, whatever
   * the type name is.
   */
  object PageAdapter : Adapter<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // Rewind so the fragment adapter reads the same object from the start.
      reader.rewind()
      val totalCores = TotalCoresAdapters.TotalCoresAdapter.fromJson(reader, customScalarAdapters)
      return LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page(
        __typename = __typename!!,
        totalCores = totalCores
      )
    }

    /**
     * Writes __typename and then the fragment's own fields into one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Page) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TotalCoresAdapters.TotalCoresAdapter.toJson(writer, customScalarAdapters, value.totalCores)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
