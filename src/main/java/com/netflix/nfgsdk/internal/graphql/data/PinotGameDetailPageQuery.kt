/*
 * Describes a GraphQL query operation for one game's detail page, built on Apollo's Query
 * contract. The five constructor values are the query's variables. The generated adapter in
 * GameDetailPageQueryAdapters.GamesAdapter parses the response into Data, and the selections come
 * from GamesByIdSelections. PinotGameDetailPageQueryAdapter writes the variables. The operation is
 * known only by its fixed id and name, because the document text cannot be read. Equality, hashing
 * and toString cover all five variables, so queries with equal variables compare as equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GameDetailPageQueryAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGameDetailPageQueryAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ArtworkFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameContentAdvisory
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetails as GameDetailsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameSummary
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameTrailer
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameWithSubGame
import com.netflix.nfgsdk.internal.graphql.data.selections.GamesByIdSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQueryType

/**
 * gameId picks the game; each ImageParamsInput is forwarded unchanged as the image settings for
 * one artwork slot: icon, billboard background, landscape billboard background and trailer still.
 */
class PinotGameDetailPageQuery(
    val gameId: Int,
    val imageParamsForGamesIcon: ImageParamsInput,
    val imageParamsForGamesBillboardBackground: ImageParamsInput,
    val imageParamsForLandscapeGamesBillboardBackground: ImageParamsInput,
    val imageParamsForGamesTrailerStillImage: ImageParamsInput,
) : Query<PinotGameDetailPageQuery.Data> {
    /**
     * Constant for every instance, whatever the variables, so it identifies the operation and not
     * a particular request.
     */
    override fun id(): String = "3594e0a1-ed46-4d75-8fce-2fb89d4236ae"

    override fun name(): String = "pinotGameDetailPage"

    /**
     * Always throws IllegalStateException, so any caller that needs the query text fails; the
     * operation can only be sent by its id().
     */
    override fun document(): String =
            throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * obj() wraps the generated adapter so it reads and writes the response's data as a JSON
     * object.
     */
    override fun adapter(): Adapter<Data> = GameDetailPageQueryAdapters.GamesAdapter.obj()

    /**
     * Root field named "data" of the schema's root Query type, carrying the selection tree from
     * GamesByIdSelections.root().
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootQueryType.type
    ).selections(
        selections = GamesByIdSelections.root()
    ).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the variables through the adapter, which receives this instance with all five
        // values.
        PinotGameDetailPageQueryAdapter.write(writer, customScalarAdapters, this)
    }

    /**
     * Checks identity first, then compares the five variables in constructor order and stops at
     * the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotGameDetailPageQuery) return false

        if (gameId != other.gameId) return  false
        if (imageParamsForGamesIcon != other.imageParamsForGamesIcon) return  false
        if (imageParamsForGamesBillboardBackground != other.imageParamsForGamesBillboardBackground) return  false
        if (imageParamsForLandscapeGamesBillboardBackground != other.imageParamsForLandscapeGamesBillboardBackground) return  false
        if (imageParamsForGamesTrailerStillImage != other.imageParamsForGamesTrailerStillImage) return  false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier pattern in the same order as equals. For example, a gameId of 7
        // gives 7, then 7*31 plus the icon hash, and so on for each image input.
        var result = gameId.hashCode()
        result = 31 * result + imageParamsForGamesIcon.hashCode()
        result = 31 * result + imageParamsForGamesBillboardBackground.hashCode()
        result = 31 * result + imageParamsForLandscapeGamesBillboardBackground.hashCode()
        result = 31 * result + imageParamsForGamesTrailerStillImage.hashCode()
        return result
    }

    /**
     * Prints the five variable values in constructor order.
     */
    override fun toString(): String = "PinotGameDetailPageQuery(" +
        "putMetric=${gameId}, " +
        "diff=${imageParamsForGamesIcon}, " +
        "set=${imageParamsForGamesBillboardBackground}, " +
        "getMetric=${imageParamsForLandscapeGamesBillboardBackground}, " +
        "CompositeMetrics=${imageParamsForGamesTrailerStillImage})"

    /**
     * A null list and an empty list are different results; entries of the list may be null.
     */
    data class Data(
        val games: List<Game?>?
    ) : Query.Data

    /**
     * A present game always has its typename, its unified entity id and its details.
     */
    data class Game(
        val __typename: String,
        val unifiedEntityId: String,
        val details: GameDetails
    )

    /**
     * The game fragments the page spreads on the game, each read from the same object: its summary
     * (with content advisory and sub game), content advisory, detail fields, trailer, sub game and artwork.
     */
    data class GameDetails(
        val __typename: String,
        val categoryDetails: GameSummary,
        val installedGameDetails: GameContentAdvisory,
        val notInstalledGameDetails: GameDetailsFragment,
        val originGameDetails: GameTrailer,
        val removedGameDetails: GameWithSubGame,
        val gamePageDetails: ArtworkFragment
    )

    companion object
}
