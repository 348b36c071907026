package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.OrientationEnumAdapter

/**
 * Response adapters for the GameDetails fragment. No fromJson here opens or closes the JSON object
 * itself. Callers either already have the object open or wrap the adapter in obj(), which does
 * that around each call.
 */
object GameDetailsAdapters {
    object ContextualSynopsisAdapter : Adapter<GameDetails.ContextualSynopsis> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.ContextualSynopsis {
            var text: String? = null

            var evidenceKey: String? = null

            // selectName returns the key's position in RESPONSE_NAMES, so the branch numbers must
            // follow that list's order. Keys not in the list are skipped. The loop ends when the
            // object has no more names, and any key never seen stays null.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    1 -> evidenceKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }

            return GameDetails.ContextualSynopsis(
                text = text,
                evidenceKey = evidenceKey,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails.ContextualSynopsis) {
            // Every field is written, with null ones as an explicit JSON null, so the output
            // always carries both keys.
            writer.name("text")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

            writer.name("evidenceKey")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.evidenceKey)
        }

        /**
         * Order matters: index 0 is text and index 1 is evidenceKey in fromJson.
         */
        private val RESPONSE_NAMES: List<String> = listOf("text", "evidenceKey")
    }

    object GameDetailsAdapter : Adapter<GameDetails> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails {
            var contextualSynopsis: GameDetails.ContextualSynopsis? = null

            var orientation: Orientation? = null

            var deviceCompatibility: String? = null

            var supportedLanguages: List<String>? = null

            var version: String? = null

            var releaseYear: Int? = null

            var taglineMessage: GameDetails.TaglineMessage? = null

            var developer: GameDetails.Developer? = null

            var features: GameDetails.Features? = null

            var horizontalArtworks: List<GameDetails.HorizontalArtwork>? = null

            var verticalArtworks: List<GameDetails.VerticalArtwork>? = null

            var similarGames: List<GameDetails.SimilarGame?>? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() opens and closes the nested object around the inner adapter.
                    // nullable() passes a JSON null through as null instead of reading an object.
                    0 -> contextualSynopsis = ContextualSynopsisAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    1 -> orientation = OrientationEnumAdapter.nullable().fromJson(reader, customScalarAdapters)

                    2 -> deviceCompatibility = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    // The list itself may be null, but each element is read with the non-null
                    // StringAdapter.
                    3 -> supportedLanguages = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

                    4 -> version = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    5 -> releaseYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                    6 -> taglineMessage = ModesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    7 -> developer = ProcessorsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    8 -> features = OrientationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    // The artwork lists may be null as a whole, but their items are not nullable,
                    // unlike similarGames.
                    9 -> horizontalArtworks = HorizontalArtworkAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

                    10 -> verticalArtworks = VerticalArtworkAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

                    // obj(true) buffers each item so Locale can rewind it. Both the whole list and
                    // single entries may be null, and null entries keep their place in the list.
                    11 -> similarGames = Locale.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }

            return GameDetails(
                contextualSynopsis = contextualSynopsis,
                orientation = orientation,
                deviceCompatibility = deviceCompatibility,
                supportedLanguages = supportedLanguages,
                version = version,
                releaseYear = releaseYear,
                taglineMessage = taglineMessage,
                developer = developer,
                features = features,
                horizontalArtworks = horizontalArtworks,
                verticalArtworks = verticalArtworks,
                similarGames = similarGames,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails) {
            writer.name("contextualSynopsis")
            ContextualSynopsisAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contextualSynopsis)

            writer.name("orientation")
            OrientationEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.orientation)

            writer.name("deviceCompatibility")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceCompatibility)

            writer.name("supportedLanguages")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.supportedLanguages)

            writer.name("version")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)

            writer.name("releaseYear")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.releaseYear)

            writer.name("taglineMessage")
            ModesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.taglineMessage)

            writer.name("developer")
            ProcessorsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.developer)

            writer.name("features")
            OrientationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.features)

            writer.name("horizontalArtworks")
            HorizontalArtworkAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.horizontalArtworks)

            writer.name("verticalArtworks")
            VerticalArtworkAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.verticalArtworks)

            writer.name("similarGames")
            Locale.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.similarGames)
        }

        /**
         * Twelve names. Position n here must match branch n in fromJson; for example, index 11 is
         * similarGames.
         */
        private val RESPONSE_NAMES: List<String> = listOf(
            "contextualSynopsis",
            "orientation",
            "deviceCompatibility",
            "supportedLanguages",
            "version",
            "releaseYear",
            "taglineMessage",
            "developer",
            "features",
            "horizontalArtworks",
            "verticalArtworks",
            "similarGames",
        )
    }

    /**
     * Reads one similarGames entry. The entry must arrive buffered, as obj(true) provides, because
     * it is read three times: once for __typename and once for each fragment.
     */
    object Locale : Adapter<GameDetails.SimilarGame> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.SimilarGame {
            var __typename: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }

            // __typename is the only required key. If it is absent, this throws
            // IllegalStateException and no entry is built.
            check(__typename != null) { "__typename was not found" }

            // Each fragment reads the same buffered object again from its start.
            reader.rewind()
            var gameSummary = CpuFrequencyMetricsCollector.GameDataAdapter.fromJson(reader, customScalarAdapters)

            // The first fragment read has moved the reader forward, so it must rewind again before
            // the second fragment reads.
            reader.rewind()
            var gameMetadata = FragmentAdapters.ContextualArtworkAdapter.fromJson(reader, customScalarAdapters)

            return GameDetails.SimilarGame(
                __typename = __typename,
                gameSummary = gameSummary,
                gameMetadata = gameMetadata,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails.SimilarGame) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragments write their fields straight into the current object under no key of
            // their own. The result is one flat object holding __typename and both field sets.
            CpuFrequencyMetricsCollector.GameDataAdapter.toJson(writer, customScalarAdapters, value.gameSummary)
            FragmentAdapters.ContextualArtworkAdapter.toJson(writer, customScalarAdapters, value.gameMetadata)
        }

        private val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Adapts GameDetails.TaglineMessage, the value of the taglineMessage key.
     */
    object ModesAdapter : Adapter<GameDetails.TaglineMessage> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.TaglineMessage {
            var tagline: String? = null

            // This unlabelled break leaves the while loop, the same as break@loop elsewhere.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> tagline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return GameDetails.TaglineMessage(
                tagline = tagline,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails.TaglineMessage) {
            writer.name("tagline")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagline)
        }

        private val RESPONSE_NAMES: List<String> = listOf("tagline")
    }

    /**
     * Adapts GameDetails.Developer, the value of the developer key.
     */
    object ProcessorsAdapter : Adapter<GameDetails.Developer> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.Developer {
            var name: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return GameDetails.Developer(
                name = name,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails.Developer) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        private val RESPONSE_NAMES: List<String> = listOf("name")
    }

    /**
     * Adapts GameDetails.Features, the value of the features key.
     */
    object OrientationAdapter : Adapter<GameDetails.Features> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.Features {
            var modes: List<String>? = null

            var maximumPlayers: Int? = null

            var minimumPlayers: Int? = null

            var requiresConnectivity: String? = null

            var hasControllerSupport: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> modes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

                    // Player counts are taken as sent. Either count may be null, and nothing
                    // compares minimum with maximum.
                    1 -> maximumPlayers = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                    2 -> minimumPlayers = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                    3 -> requiresConnectivity = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    4 -> hasControllerSupport = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }

            return GameDetails.Features(
                modes = modes,
                maximumPlayers = maximumPlayers,
                minimumPlayers = minimumPlayers,
                requiresConnectivity = requiresConnectivity,
                hasControllerSupport = hasControllerSupport,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails.Features) {
            writer.name("modes")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.modes)

            writer.name("maximumPlayers")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumPlayers)

            writer.name("minimumPlayers")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumPlayers)

            writer.name("requiresConnectivity")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.requiresConnectivity)

            writer.name("hasControllerSupport")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.hasControllerSupport)
        }

        private val RESPONSE_NAMES: List<String> = listOf(
            "modes",
            "maximumPlayers",
            "minimumPlayers",
            "requiresConnectivity",
            "hasControllerSupport",
        )
    }

    /**
     * Shape shared with horizontal artwork: key and url are both optional, and an absent key
     * leaves the field null.
     */
    object VerticalArtworkAdapter : Adapter<GameDetails.VerticalArtwork> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.VerticalArtwork {
            var key: String? = null

            var url: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }

            return GameDetails.VerticalArtwork(
                key = key,
                url = url,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails.VerticalArtwork) {
            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)

            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }

        private val RESPONSE_NAMES: List<String> = listOf("key", "url")
    }

    object HorizontalArtworkAdapter : Adapter<GameDetails.HorizontalArtwork> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.HorizontalArtwork {
            var key: String? = null

            var url: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }

            return GameDetails.HorizontalArtwork(
                key = key,
                url = url,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails.HorizontalArtwork) {
            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)

            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }

        private val RESPONSE_NAMES: List<String> = listOf("key", "url")
    }
}
