/*
 * Declares the compiled selections for a query that reads two independent root fields.
 * ngpCurrentPlatformGame descends through game into its ids and its hero artwork, and
 * gatewayRequestDetails gives its type name and request id. Each list is built from smaller lists
 * declared above it, so the file reads from the innermost level to the outermost. Kotlin runs
 * object initializers in order, so moving a parent above a child it references would embed null.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork as ArtworkImage
import com.netflix.nfgsdk.internal.graphql.data.type.GamerProfileIdAccess as CurrentPlatformGame
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetrics as Game
import com.netflix.nfgsdk.internal.graphql.data.type.GatewayRequestDetails
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object CurrentPlatformGameSelections {
    /**
     * Both url and key are nullable, so an artwork may come back with either one missing.
     */
    private val imageSelections =
        listOf(
            CompiledField.Builder(
                name = "url",
                type = GraphQLString.type,
            ).build(),
            CompiledField.Builder(
                name = "key",
                type = GraphQLString.type,
            ).build(),
        )

    /**
     * The artwork field is fetched under the alias heroImageAsset, so that is the key it appears
     * under in the response. Its params argument is filled from the
     * imageParamsForAnimatedGameBillboard variable. gameId and unifiedEntityId are the only
     * non-null fields under game.
     */
    private val gameFieldSelections =
        listOf(
            CompiledField.Builder(
                name = "gameId",
                type = GraphQLInt.type.notNull(),
            ).build(),
            CompiledField.Builder(
                name = "unifiedEntityId",
                type = GraphQLID.type.notNull(),
            ).build(),
            CompiledField
                .Builder(
                    name = "artwork",
                    type = ArtworkImage.type,
                ).alias("heroImageAsset")
                .arguments(
                    listOf(
                        CompiledArgument(
                            "params",
                            CompiledVariable(
                                name = "imageParamsForAnimatedGameBillboard",
                            ),
                        ),
                    ),
                ).selections(
                    selections = imageSelections,
                ).build(),
        )

    private val gameSelections =
        listOf(
            CompiledField
                .Builder(
                    name = "game",
                    type = Game.objectType,
                ).selections(
                    selections = gameFieldSelections,
                ).build(),
        )

    /**
     * __typename is non-null here, while requestId may be absent.
     */
    private val requestDetailsSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledField.Builder(
                name = "requestId",
                type = GraphQLString.type,
            ).build(),
        )

    /**
     * Neither root field is marked non-null, so either one may be null without affecting the
     * other.
     */
    private val rootSelections =
        listOf(
            CompiledField
                .Builder(
                    name = "ngpCurrentPlatformGame",
                    type = CurrentPlatformGame.type,
                ).selections(
                    selections = gameSelections,
                ).build(),
            CompiledField
                .Builder(
                    name = "gatewayRequestDetails",
                    type = GatewayRequestDetails.type,
                ).selections(
                    selections = requestDetailsSelections,
                ).build(),
        )

    val root: List<CompiledSelection>
        get() = rootSelections
}
