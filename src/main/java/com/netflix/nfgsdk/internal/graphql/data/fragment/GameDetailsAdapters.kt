/*
 * Converts GraphQL JSON for a GameDetails object and for the PinotAppIconEntityTreatment fragment
 * into typed Kotlin objects and back, using Apollo adapters. Each fromJson fills nullable locals
 * by looping on reader.selectName against the adapter's RESPONSE_NAMES list, then builds the
 * result from whatever was seen. Each toJson writes every field name and hands the value to the
 * same adapter chain that fromJson uses. GameDetailsAdapter reaches the synopsis, tagline,
 * developer, features, artwork and similar-game adapters, and GameDetailsFragmentAdapter reaches
 * the unifiedEntity, onPress and contextualArtwork adapters. Polymorphic objects are read in two
 * passes: first __typename alone, then reader.rewind() and fragment adapters from other objects,
 * which only works when the caller wraps them with obj(true).
 */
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
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.ContextualArtwork
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.Game
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.Icon
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.OnPress
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.Tag
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.UnifiedEntity
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatusAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment as GameDetailsFragment
import com.netflix.nfgsdk.internal.graphql.data.type.DetailsPage as DetailsPageType
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntityFragmentImpl.EntityFragmentAdapter as UnifiedEntityFragmentsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.UnifiedEntityFragment as UnifiedEntityFragments
import com.netflix.nfgsdk.internal.graphql.data.fragment.BasicImageAdapters.BasicImageAdapter as IconFragmentsAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ActionFragmentAdapters.ActionFragmentAdapter as OnPressFragmentsAdapter

/**
 * Nested singletons group the adapters. None of them holds state between calls apart from its
 * constant RESPONSE_NAMES list.
 */
object GameDetailsAdapters {
    /**
     * Both fields are optional strings, so an object with neither key still yields a
     * ContextualSynopsis holding two nulls rather than failing.
     */
    object ContextualSynopsisAdapter : Adapter<GameDetails.ContextualSynopsis> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.ContextualSynopsis {
            // Locals start as null. Any key absent from the response leaves its local null, which
            // is indistinguishable from an explicit JSON null.
            var text: String? = null

            var evidenceKey: String? = null

            // selectName gives the position of the next field name within RESPONSE_NAMES, so each
            // branch number must match that list's order. Any other result, such as the end of the
            // object, ends the loop, and fields already read keep their values.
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

        /**
         * Only names and values are written here. Opening and closing the enclosing object is left
         * to the caller, as the obj() wrappers used elsewhere in this file do.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails.ContextualSynopsis) {
            writer.name("text")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

            writer.name("evidenceKey")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.evidenceKey)
        }

        /**
         * "text" is index 0 and "evidenceKey" is index 1, which are the numbers the when branches
         * in fromJson test.
         */
        private val RESPONSE_NAMES: List<String> = listOf("text", "evidenceKey")
    }

    /**
     * Handles GameDetails with its twelve optional fields. Each field is delegated either to a
     * scalar adapter or to a sibling adapter in this object.
     */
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
                // Example: for the key "releaseYear", selectName returns 5, so branch 5 reads it
                // with NullableIntAdapter. Keys may arrive in any order because the index, not the
                // position in the stream, picks the branch.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() brackets the nested object around ContextualSynopsisAdapter, and
                    // nullable() maps a JSON null straight to null without entering the object.
                    0 -> contextualSynopsis = ContextualSynopsisAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    1 -> orientation = OrientationEnumAdapter.nullable().fromJson(reader, customScalarAdapters)

                    2 -> deviceCompatibility = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    // The list itself may be null, but each element goes through StringAdapter
                    // with no nullable() wrapper, unlike the similarGames elements.
                    3 -> supportedLanguages = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

                    4 -> version = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    5 -> releaseYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                    // taglineMessage, developer and features are read by ModesAdapter,
                    // ProcessorsAdapter and OrientationAdapter, all defined below.
                    6 -> taglineMessage = ModesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    7 -> developer = ProcessorsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    8 -> features = OrientationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    // The artwork lists may be null, but their elements are not wrapped in
                    // nullable().
                    9 -> horizontalArtworks = HorizontalArtworkAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

                    10 -> verticalArtworks = VerticalArtworkAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

                    // obj(true) buffers each element so Locale can rewind and read it once per
                    // fragment. Both the elements and the whole list may be null.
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

        /**
         * All twelve names are written in a fixed order, including those whose value is null.
         * Output therefore always contains every key.
         */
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
            // Uses the same buffered wrapper as fromJson. Locale.toJson then writes the fragment
            // fields into the element object opened here.
            Locale.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.similarGames)
        }

        /**
         * fromJson's branches test positions 0 to 11 in this list, so inserting a name here means
         * renumbering every later branch.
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
     * Reads one similarGames element. It first reads only __typename, then reads the whole object
     * again for each of the two fragment adapters, which needs the rewindable reader that
     * obj(true) in GameDetailsAdapter provides.
     */
    object Locale : Adapter<GameDetails.SimilarGame> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.SimilarGame {
            var __typename: String? = null

            // Only __typename is matched, so any other result from selectName ends the loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }

            // A missing __typename throws IllegalStateException with this message before either
            // fragment is read.
            check(__typename != null) { "__typename was not found" }

            // Each fragment reads the same buffered object again from its start.
            reader.rewind()
            // gameSummary is filled by CpuFrequencyMetricsCollector.GameDataAdapter from the full
            // object, including __typename again.
            var gameSummary = CpuFrequencyMetricsCollector.GameDataAdapter.fromJson(reader, customScalarAdapters)

            reader.rewind()
            // gameMetadata comes from FragmentAdapters.ContextualArtworkAdapter. This read needs
            // the rewind above because the previous adapter has already consumed the object.
            var gameMetadata = FragmentAdapters.ContextualArtworkAdapter.fromJson(reader, customScalarAdapters)

            return GameDetails.SimilarGame(
                __typename = __typename,
                gameSummary = gameSummary,
                gameMetadata = gameMetadata,
            )
        }

        /**
         * __typename is written first. Both fragment adapters then add their fields to the same
         * object with no name of their own, so their keys sit beside __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetails.SimilarGame) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            CpuFrequencyMetricsCollector.GameDataAdapter.toJson(writer, customScalarAdapters, value.gameSummary)
            FragmentAdapters.ContextualArtworkAdapter.toJson(writer, customScalarAdapters, value.gameMetadata)
        }

        private val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Handles the taglineMessage object of GameDetails, whose only field is an optional "tagline"
     * string.
     */
    object ModesAdapter : Adapter<GameDetails.TaglineMessage> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails.TaglineMessage {
            var tagline: String? = null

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
     * Handles the developer object of GameDetails, whose only field is an optional "name" string.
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
     * Handles the features object. The player counts are optional ints, while requiresConnectivity
     * and hasControllerSupport are read and written as optional strings, not booleans.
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
                    // Like supportedLanguages, modes is a nullable list whose elements go through
                    // StringAdapter unwrapped.
                    0 -> modes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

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
     * Each vertical artwork is an optional key and an optional url. The same shape and code serve
     * HorizontalArtworkAdapter below, and only the built type differs.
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

    /**
     * Same key and url handling as VerticalArtworkAdapter, but it builds
     * GameDetails.HorizontalArtwork.
     */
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

  /**
   * Handles the icon inside ContextualArtwork. It reads __typename, then rewinds and hands the
   * whole object to IconFragmentsAdapter, and the rewind relies on ContextualArtworkAdapter
   * wrapping it with obj(true).
   */
  @Suppress(
    "NAME_SHADOWING",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
    "RemoveExplicitTypeArguments",
    "FunctionName"
  )
  object IconAdapter : Adapter<Icon> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Icon {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For a null check, the identity test !== behaves the same as !=. A missing typename throws
      // IllegalStateException before the fragment is read.
      check(__typename !== null) {
        "__typename was not found"
      }
      reader.rewind()
      // The fragment adapter starts from the beginning of the object, so it sees __typename again
      // alongside its own fields.
      val fragments = IconFragmentsAdapter.fromJson(reader, customScalarAdapters)
      return Icon(
        __typename = __typename,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Icon) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields go straight into the icon object
      // next to __typename.
      IconFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  /**
   * Handles contextualArtwork, whose only field is icon. obj(true) buffers the icon so IconAdapter
   * can rewind within it.
   */
  object ContextualArtworkAdapter : Adapter<ContextualArtwork> {
    val RESPONSE_NAMES: List<String> = listOf("icon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContextualArtwork {
      var icon: Icon? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> icon = IconAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ContextualArtwork(
        icon = icon
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextualArtwork) {
      writer.name("icon")
      IconAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
    }
  }

  /**
   * Handles unifiedEntity, where __typename decides whether the Game fields and the
   * UnifiedEntityFragment are filled. For any typename that possibleTypes("Game") does not match,
   * game and fragments both stay null.
   */
  object UnifiedEntityAdapter : Adapter<UnifiedEntity> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnifiedEntity {
      // This starts as null and is replaced only in the matching branch below, so null is what
      // other typenames end up with.
      var fragments: UnifiedEntityFragments? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename !== null) {
        "__typename was not found"
      }
      // The game fields and the fragment are only read when the typename matches "Game".
      reader.rewind()
      // possibleTypes("Game") builds a condition on the typename, and evaluate checks it against
      // __typename using the query variables from customScalarAdapters. Example: when __typename
      // is "Game", GameAdapter reads gameId, detailsPageType, unifiedEntityId, title and tags.
      val game = if (possibleTypes("Game").evaluate(customScalarAdapters.variables(), __typename)) {
        GameAdapter.fromJson(reader, customScalarAdapters)
      } else null
      // Rewinding again is needed because GameAdapter, when it ran, consumed the object. Without
      // this step the fragment adapter would start past the fields it needs.
      reader.rewind()
      fragments = if (possibleTypes("Game").evaluate(customScalarAdapters.variables(), __typename)) {
        UnifiedEntityFragmentsAdapter.fromJson(reader, customScalarAdapters)
      } else fragments
      return UnifiedEntity(
        __typename = __typename,
        game = game,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnifiedEntity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each part is written only when it is present, so output for a non-Game entity holds just
      // __typename.
      if (value.game != null) {
        GameAdapter.toJson(writer, customScalarAdapters, value.game) 
      }
      if (value.fragments != null) {
        UnifiedEntityFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments) 
      }
    }
  }

  /**
   * Handles one tag, where all three fields are optional: an Int id, a display name and a Boolean
   * flag.
   */
  object TagAdapter : Adapter<Tag> {
    val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "isDisplayable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tag {
      var id: Int? = null
      var displayName: String? = null
      var isDisplayable: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isDisplayable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Tag(
        id = id,
        displayName = displayName,
        isDisplayable = isDisplayable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tag) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("isDisplayable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDisplayable)
    }
  }

  /**
   * Handles onPress. After reading __typename and rewinding, OnPressFragmentsAdapter reads the
   * whole object, and GameDetailsFragmentAdapter's obj(true) makes that rewind possible.
   */
  object OnPressAdapter : Adapter<OnPress> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnPress {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException before the fragment is read.
      check(__typename !== null) {
        "__typename was not found"
      }
      reader.rewind()
      val fragments = OnPressFragmentsAdapter.fromJson(reader, customScalarAdapters)
      return OnPress(
        __typename = __typename,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnPress) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the onPress object without a name of their own.
      OnPressFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  /**
   * Handles the Game case of unifiedEntity. gameId, detailsPageType and unifiedEntityId use
   * non-null adapters and are required when the object is built.
   */
  object GameAdapter : Adapter<Game> {
    val RESPONSE_NAMES: List<String> = listOf("gameId", "detailsPageType", "unifiedEntityId",
        "title", "tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Game {
      var gameId: Int? = null
      var detailsPageType: DetailsPageType? = null
      var unifiedEntityId: String? = null
      var title: String? = null
      var tags: List<Tag?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          // detailsPageType is read through MembershipStatusAdapters.DetailsPageTypeAdapter into a
          // DetailsPage value.
          1 -> detailsPageType = MembershipStatusAdapters.DetailsPageTypeAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // tags is a nullable list whose elements may also be null, and each element is read as
          // an object by TagAdapter.
          4 -> tags = TagAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If a required key never arrived, the !! throws NullPointerException here rather than
      // leaving a null field.
      return Game(
        gameId = gameId!!,
        detailsPageType = detailsPageType!!,
        unifiedEntityId = unifiedEntityId!!,
        title = title,
        tags = tags
      )
    }

    /**
     * Writes the five keys in RESPONSE_NAMES order, including tags when it is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Game) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("detailsPageType")
      MembershipStatusAdapters.DetailsPageTypeAdapter.toJson(writer, customScalarAdapters, value.detailsPageType)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("tags")
      TagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  /**
   * Root adapter for PinotAppIconEntityTreatment, imported here under the alias
   * GameDetailsFragment. All three of its fields are optional objects.
   */
  object GameDetailsFragmentAdapter : Adapter<GameDetailsFragment> {
    val RESPONSE_NAMES: List<String> = listOf("unifiedEntity", "onPress", "contextualArtwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetailsFragment {
      var unifiedEntity: UnifiedEntity? = null
      var onPress: OnPress? = null
      var contextualArtwork: ContextualArtwork? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // unifiedEntity and onPress use obj(true) because their adapters rewind after reading
          // __typename. contextualArtwork uses plain obj() because its adapter never rewinds and
          // buffers the icon itself.
          0 -> unifiedEntity = UnifiedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> onPress = OnPressAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> contextualArtwork = ContextualArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameDetailsFragment(
        unifiedEntity = unifiedEntity,
        onPress = onPress,
        contextualArtwork = contextualArtwork
      )
    }

    /**
     * Writes the three keys with the same wrappers that fromJson reads them with, so the buffering
     * choices match in both directions.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameDetailsFragment) {
      writer.name("unifiedEntity")
      UnifiedEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.unifiedEntity)
      writer.name("onPress")
      OnPressAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.onPress)
      writer.name("contextualArtwork")
      ContextualArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contextualArtwork)
    }
  }
}
