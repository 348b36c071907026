/*
 * Builds the compiled selection tree that tells the Apollo runtime which fields of a game a query
 * reads and which fixed arguments it sends. Each nested private list is built first and is then
 * attached to a field in the top-level `selections` list. The nested lists are declared above
 * `selections` because Kotlin initializes object properties in textual order, so a list declared
 * later would still be null when `selections` is built. The tree is built once, when the object is
 * first used, and `selections()` returns that same list on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork as ArtworkType
import com.netflix.nfgsdk.internal.graphql.data.type.ContextualSynopsisType
import com.netflix.nfgsdk.internal.graphql.data.type.DeveloperType
import com.netflix.nfgsdk.internal.graphql.data.type.GameFeaturesType
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetrics as GameType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt as IntType
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation as OrientationType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOptionCompanion as TaglineMessageType
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameBaseSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.GameExtraSelections

/**
 * Compiled selections of the fields queried on a game.
 */
object C_Game_Impl {
    /**
     * Read under `contextualSynopsis`; both `text` and `evidenceKey` are nullable strings, so
     * either may be missing from a response.
     */
    private val contextualSynopsisSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "text",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "evidenceKey",
            type = GraphQLString.type
        ).build()
    )

    /**
     * Read under `taglineMessage`, where only the nullable `tagline` string is requested.
     */
    private val taglineSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "tagline",
            type = GraphQLString.type
        ).build()
    )

    /**
     * Read under `developer`, where only the nullable `name` is requested.
     */
    private val developerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        ).build()
    )

    /**
     * `modes` uses `notNull().list()`, so the list itself may be null but none of its elements can
     * be. The player counts are nullable ints, and the two flags are typed as nullable strings.
     */
    private val featuresSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "modes",
            type = GraphQLString.type.notNull().list()
        ).build(),
        CompiledField.Builder(
            name = "maximumPlayers",
            type = IntType.type
        ).build(),
        CompiledField.Builder(
            name = "minimumPlayers",
            type = IntType.type
        ).build(),
        CompiledField.Builder(
            name = "requiresConnectivity",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "hasControllerSupport",
            type = GraphQLString.type
        ).build()
    )

    /**
     * Has the same content as `verticalArtworksSelections` but is a separate list, because each is
     * attached to its own aliased `artworks` field.
     */
    private val horizontalArtworksSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "key",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "url",
            type = GraphQLString.type
        ).build()
    )

    private val verticalArtworksSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "key",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "url",
            type = GraphQLString.type
        ).build()
    )

    /**
     * `__typename` is requested as non-null so the response object's type can be matched against
     * each fragment's type condition. Both fragments have the condition "Game" and list only
     * "Game" as a possible type, so either both apply or neither does. Their child selections come
     * from `GameBaseSelections` and `GameExtraSelections`, which are called while this list is
     * being initialized.
     */
    private val similarGamesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf(
                "Game"
            )
        ).selections(
            GameBaseSelections.selections()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Game",
            possibleTypes = listOf(
                "Game"
            )
        ).selections(
            GameExtraSelections.selections()
        ).build()
    )

    /**
     * Arguments here are literal values rather than variables, so every query that uses this tree
     * sends the same context, tagline and artwork parameters. For example, the horizontal entry
     * always asks for `GAME_ART_HORIZONTAL` at width 450 in WEBP then JPG. Both artwork entries
     * query the same field, `artworks`. The aliases keep their results apart under the response
     * keys `horizontalArtworks` and `verticalArtworks`; without them, the two entries would
     * collide on one key.
     */
    private val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "contextualSynopsis",
            type = ContextualSynopsisType.type
        ).arguments(listOf(
                CompiledArgument(
                        "context",
                        mapOf(
                            "textEvidenceUiContext" to "ODP"
                        )
                    )
            )).selections(contextualSynopsisSelections).build(),
        CompiledField.Builder(
            name = "orientation",
            type = OrientationType.type()
        ).build(),
        CompiledField.Builder(
            name = "deviceCompatibility",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "supportedLanguages",
            type = GraphQLString.type.notNull().list()
        ).build(),
        CompiledField.Builder(
            name = "version",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "releaseYear",
            type = IntType.type
        ).build(),
        CompiledField.Builder(
            name = "taglineMessage",
            type = TaglineMessageType.type()
        ).arguments(listOf(
                CompiledArgument(
                        "taglineRequest",
                        mapOf(
                            "typedUiContext" to "ODP"
                        )
                    )
            )).selections(taglineSelections).build(),
        CompiledField.Builder(
            name = "developer",
            type = DeveloperType.type
        ).selections(developerSelections).build(),
        CompiledField.Builder(
            name = "features",
            type = GameFeaturesType.type
        ).selections(featuresSelections).build(),
        CompiledField.Builder(
            name = "artworks",
            type = ArtworkType.type.notNull().list()
        ).alias("horizontalArtworks").arguments(listOf(
                CompiledArgument(
                        "params",
                        mapOf(
                            "artworkType" to "GAME_ART_HORIZONTAL",
                            "dimension" to mapOf(
                                "width" to 450
                            ),
                            "formats" to listOf(
                                "WEBP",
                                "JPG"
                            )
                        )
                    )
            )).selections(horizontalArtworksSelections).build(),
        CompiledField.Builder(
            name = "artworks",
            type = ArtworkType.type.notNull().list()
        ).alias("verticalArtworks").arguments(listOf(
                CompiledArgument(
                        "params",
                        mapOf(
                            "artworkType" to "GAME_ART_VERTICAL",
                            "dimension" to mapOf(
                                "width" to 608
                            ),
                            "formats" to listOf(
                                "WEBP",
                                "JPG"
                            )
                        )
                    )
            )).selections(verticalArtworksSelections).build(),
        CompiledField.Builder(
            name = "similarGames",
            type = GameType.objectType.list()
        ).selections(similarGamesSelections).build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = selections
}
