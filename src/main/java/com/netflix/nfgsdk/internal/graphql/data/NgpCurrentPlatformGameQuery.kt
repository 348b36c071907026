package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsAdapters
import com.netflix.nfgsdk.internal.graphql.data.e.CurrentPlatformGameSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameReleaseStatus as ReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * With no constructor properties and no equals override, two instances of this query compare by
 * identity.
 */
class NgpCurrentPlatformGameQuery : Query<NgpCurrentPlatformGameQuery.Data> {
    /**
     * game is null when the session has no current platform game.
     */
    data class Data(
        val game: NgpCurrentPlatformGame?
    ) : Query.Data

    /**
     * Every field is nullable, so a current game can arrive with any of its parts missing.
     */
    data class NgpCurrentPlatformGame(
        val releaseStatus: ReleaseStatus?,
        val sunset: NgpGameSunset?,
        val signupConfig: NgpSignupConfig?,
        val game: Game?
    )

    /**
     * sunsetDate is the Date scalar as the reader yields it, with no date parsing.
     */
    data class NgpGameSunset(
        val sunsetDate: Any?,
        val displaySunsetWarning: Boolean?
    )

    data class NgpSignupConfig(
        val trialStatus: NGP_GameTrialStatus?
    )

    /**
     * gameId and hasBeenPlayed are non-null, unlike the other fields, so a value for each must be
     * supplied whenever a Game is built.
     */
    data class Game(
        val gameId: Int,
        val title: String?,
        val artwork: Artwork?,
        val hasBeenPlayed: Boolean
    )

    data class Artwork(
        val url: String?,
        val key: String?
    )

    /**
     * Parsing goes through the adapter object nested in SystemMetricsAdapters, wrapped by obj().
     */
    override fun adapter(): Adapter<Data> = SystemMetricsAdapters.CurrentGameAdapter.obj()

    /**
     * The query text is unavailable, and calling this always throws.
     */
    override fun document(): String = throw IllegalStateException(
        "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it"
    )

    /**
     * Fixed identifier that names this operation in place of its text.
     */
    override fun id(): String = "fd3299f1-b0ab-4a99-9446-8cef46e5ff55"

    override fun name(): String = "NgpCurrentPlatformGame"

    /**
     * The root field "data" of the Query type carries the precompiled current-game selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootQuery.type
    )
        .selections(CurrentPlatformGameSelections.currentPlatformGameSelections)
        .build()

    // This query takes no variables.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    companion object
}
