/*
 * Converts the players-social query response between JSON and its data classes. NgpPlayersAdapter
 * reads the top-level "ngpPlayers" list and hands each entry to PlayerAdapter. PlayerAdapter reads
 * "__typename" first, then rewinds and parses the same object once for each matching type:
 * NgpPlayerAdapter for players, and NotFoundErrorAdapter or LookupErrorAdapter for the two error
 * types. NgpPlayerAdapter in turn rewinds before each of its five fragment adapters, so each one
 * sees the full object. Rewinding relies on the entries being buffered, which the obj(true)
 * wrapper in NgpPlayersAdapter provides.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.Metric as Description
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.Nested as LookupError
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.Fragments as NgpPlayer
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.Data as NgpPlayers
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.Wrapper as NotFoundError
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.Player
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.Value as ValueHolder
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLoggerDelegate
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventAddedAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceResponseAdapter

object NgpPlayersQueryResponseAdapter {
    /**
     * Reads an object with a single optional "value" string. A missing or null "value" gives a
     * Description whose value is null.
     */
    object DescriptionAdapter : Adapter<Description> {
        val RESPONSE_NAMES = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Description {
            var value: String? = null
            while (true) {
                // Index 0 is the only position in RESPONSE_NAMES. Any other result from selectName
                // ends the loop, and the object is built from what was read so far.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Description(
                    value = value
            )
        }

        /**
         * Always writes the "value" key and emits JSON null when the field is null, so the key is
         * present on every write.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Description) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }

    }

    /**
     * Has the same shape as DescriptionAdapter but produces ValueHolder. NotFoundErrorAdapter uses
     * it for "localizedDescription", while LookupErrorAdapter uses DescriptionAdapter.
     */
    object ValueHolderAdapter : Adapter<ValueHolder> {
        val RESPONSE_NAMES = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueHolder {
            var value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ValueHolder(
                    value = value
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValueHolder) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }

    }

    object NgpPlayersAdapter : Adapter<NgpPlayers> {
        val RESPONSE_NAMES = listOf("ngpPlayers")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayers {
            var ngpPlayers: List<Player>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The list as a whole may be null, but its entries are not wrapped in
                    // nullable. obj(true) buffers each entry so that PlayerAdapter and
                    // NgpPlayerAdapter can call reader.rewind on it.
                    0 -> ngpPlayers = PlayerAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpPlayers(
                    ngpPlayers = ngpPlayers
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayers) {
            writer.name("ngpPlayers")
            // Writes JSON null for a null list. Otherwise each Player goes through obj, which
            // opens and closes an object around PlayerAdapter.toJson, since that method only
            // writes name/value pairs.
            PlayerAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.ngpPlayers)
        }

    }

    /**
     * Parses the "NGPPlayerNotFoundError" variant. PlayerAdapter calls it after a rewind, so
     * "__typename" is read here a second time.
     */
    object NotFoundErrorAdapter : Adapter<NotFoundError> {
        val RESPONSE_NAMES = listOf("__typename", "playerId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotFoundError {
            var typename: String? = null
            var playerId: String? = null
            var localizedDescription: ValueHolder? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription = ValueHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The !! throws NullPointerException when "__typename" or "playerId" was absent, while
            // a missing "localizedDescription" just stays null.
            return NotFoundError(
                    __typename = typename!!,
                    playerId = playerId!!,
                    localizedDescription = localizedDescription
            )
        }

        /**
         * Writes all three keys in RESPONSE_NAMES order. A null localizedDescription is written as
         * JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotFoundError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("playerId")
            StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
            writer.name("localizedDescription")
            ValueHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }

    }

    /**
     * Reads a polymorphic list entry. It first scans only for "__typename", then fills one field
     * per matching type condition and leaves the other fields null.
     */
    object PlayerAdapter : Adapter<Player> {
        val __TYPENAME = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Player {
            var typename: String? = null
            while (true) {
                // Only "__typename" is looked for in this first pass. The remaining keys are left
                // to the per-type adapters after the rewind.
                when (reader.selectName(__TYPENAME)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws IllegalStateException when the entry has no "__typename", because the type
            // conditions below cannot be evaluated without it.
            check(typename !=null) { "__typename was not found" }
            // Each matching type condition parses the whole object again from the start.
            reader.rewind()
            var asNgpPlayer: NgpPlayer? = null
            // possibleTypes(...).evaluate is true when typename is in the given set. For example,
            // typename "NGPPlayerNotFoundError" leaves asNgpPlayer and asLookupError null and
            // fills only asNotFoundError.
            if (possibleTypes("NGPPlayer").evaluate(customScalarAdapters.variables(), typename)) {
                asNgpPlayer = NgpPlayerAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewinds even when the previous condition failed and nothing was consumed, so each
            // check starts from the beginning of the object.
            reader.rewind()
            var asNotFoundError: NotFoundError? = null
            if (possibleTypes("NGPPlayerNotFoundError").evaluate(customScalarAdapters.variables(), typename)) {
                asNotFoundError = NotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            var asLookupError: LookupError? = null
            if (possibleTypes("NGPPlayerLookupError").evaluate(customScalarAdapters.variables(), typename)) {
                asLookupError = LookupErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            return Player(
                    typename = typename,
                    asNgpPlayer = asNgpPlayer,
                    asNotFoundError = asNotFoundError,
                    asLookupError = asLookupError
            )
        }

        /**
         * Writes "__typename", then lets each non-null variant add its fields to the same open
         * object. No beginObject is called here because obj in NgpPlayersAdapter already opened
         * it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Player) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            if (value.asNgpPlayer != null) {
                NgpPlayerAdapter.toJson(writer, customScalarAdapters, value.asNgpPlayer)
            }
            if (value.asNotFoundError != null) {
                NotFoundErrorAdapter.toJson(writer, customScalarAdapters, value.asNotFoundError)
            }
            if (value.asLookupError != null) {
                LookupErrorAdapter.toJson(writer, customScalarAdapters, value.asLookupError)
            }
        }

    }

    /**
     * Reads a player by running five fragment adapters over the same buffered object, each after a
     * rewind, and combines their results with the typename.
     */
    object NgpPlayerAdapter : Adapter<NgpPlayer> {
        val __TYPENAME = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayer {
            var typename: String? = null
            while (true) {
                when (reader.selectName(__TYPENAME)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws IllegalStateException if "__typename" is absent.
            check(typename !=null) { "__typename was not found" }
            // Each rewind returns the reader to the object's first key, so every fragment adapter
            // starts from the beginning regardless of what the previous read consumed.
            reader.rewind()
            val ngpPlayerFields= SystemMetricsLoggerDelegate.FriendshipAdapter.fromJson(reader, customScalarAdapters)
            reader.rewind()
            val ngpPlayerDetails= SocialEvidenceAdapters.SocialEvidenceAdapter.fromJson(reader, customScalarAdapters)
            reader.rewind()
            val ngpPlayerInfo= BlockFieldsAdapters.BlockFieldsAdapter.fromJson(reader, customScalarAdapters)
            reader.rewind()
            val ngpPlayerProfile = EventAddedAdapters.EventAddedAdapter.fromJson(reader, customScalarAdapters)
            reader.rewind()
            val ngpPlayerSummary = PresenceResponseAdapter.PresenceAdapter.fromJson(reader, customScalarAdapters)
            return NgpPlayer(
                typename = typename,
              ngpPlayerFields = ngpPlayerFields,
                ngpPlayerDetails = ngpPlayerDetails,
                ngpPlayerInfo = ngpPlayerInfo,
                ngpPlayerSummary=ngpPlayerSummary,
                ngpPlayerProfile= ngpPlayerProfile
            )
        }

        /**
         * Writes "__typename" and then each fragment's fields into the same object. The order here
         * differs from fromJson, with the profile written before the summary.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            SystemMetricsLoggerDelegate.FriendshipAdapter.toJson(writer, customScalarAdapters, value.ngpPlayerFields)
            SocialEvidenceAdapters.SocialEvidenceAdapter.toJson(writer, customScalarAdapters, value.ngpPlayerDetails)
            BlockFieldsAdapters.BlockFieldsAdapter.toJson(writer, customScalarAdapters, value.ngpPlayerInfo)
            EventAddedAdapters.EventAddedAdapter.toJson(writer, customScalarAdapters, value.ngpPlayerProfile)
            PresenceResponseAdapter.PresenceAdapter.toJson(writer, customScalarAdapters, value.ngpPlayerSummary)
        }

    }

    /**
     * Reads the same three keys as NotFoundErrorAdapter, but reads "localizedDescription" through
     * DescriptionAdapter and builds a LookupError.
     */
    object LookupErrorAdapter : Adapter<LookupError> {
        val RESPONSE_NAMES = listOf("__typename", "playerId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LookupError {
            var typename: String? = null
            var playerId: String? = null
            var localizedDescription: Description? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription = DescriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The !! throws NullPointerException if "__typename" or "playerId" never appeared in
            // the object.
            return LookupError(
                    __typename = typename!!,
                    playerId = playerId!!,
                    localizedDescription = localizedDescription
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LookupError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("playerId")
            StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
            writer.name("localizedDescription")
            DescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }

    }
}
