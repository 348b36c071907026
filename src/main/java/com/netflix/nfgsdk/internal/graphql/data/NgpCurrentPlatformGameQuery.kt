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
 * This class has no variables and no equals override. Two instances are therefore equal only when
 * they are the same object, unlike the operations that take input.
 */
class NgpCurrentPlatformGameQuery : Query<NgpCurrentPlatformGameQuery.Data> {
    /**
     * Both fields may be null. hashCode counts a null as 0, so Artwork(null, null) hashes to 0.
     */
    data class Artwork(
        val url: String?,
        val key: String?
    ) {
        override fun toString(): String {
            return "getMetric(CompositeMetrics=$url, set=$key)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Artwork) return false

            if (url != other.url) return false
            if (key != other.key) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: value null and label "b" (hashCode 98) give 31 * 0 + 98 = 98.
            var result = url?.hashCode() ?: 0
            result = 31 * result + (key?.hashCode() ?: 0)
            return result
        }
    }

    data class Data(
        val game: NgpCurrentPlatformGame?
    ) : Query.Data {
        override fun toString(): String {
            return "putMetric(diff=" + game + ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (game != other.game) return false

            return true
        }

        override fun hashCode(): Int {
            return game?.hashCode() ?: 0
        }
    }

    data class Game(
        val gameId: Int,
        val title: String?,
        val artwork: Artwork?,
        val hasBeenPlayed: Boolean
    ) {
        override fun toString(): String {
            return "CompositeMetrics(set=$gameId, diff=$title, getMetric=$artwork, CompositeMetrics=$hasBeenPlayed)"
        }
    }

    /**
     * All four parts are nullable and all take part in equals and hashCode; a null part adds 0 at
     * its step.
     */
    data class NgpCurrentPlatformGame(
        val releaseStatus: ReleaseStatus?,
        val sunset: NgpGameSunset?,
        val signupConfig: NgpSignupConfig?,
        val game: Game?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpCurrentPlatformGame) return false

            if (releaseStatus != other.releaseStatus) return false
            if (sunset != other.sunset) return false
            if (signupConfig != other.signupConfig) return false
            if (game != other.game) return false

            return true
        }

        override fun hashCode(): Int {
            // Order matters: controller is multiplied by 31 three times and composite is not
            // multiplied at all, so swapping two fields changes the hash.
            var result = releaseStatus?.hashCode() ?: 0
            result = 31 * result + (sunset?.hashCode() ?: 0)
            result = 31 * result + (signupConfig?.hashCode() ?: 0)
            result = 31 * result + (game?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "diff(diff=$releaseStatus, set=$sunset, CompositeMetrics=$signupConfig, putMetric=$game)"
        }
    }

    /**
     * value is typed Any?, so equality and hashing rely on the equals of whatever object is stored
     * there.
     */
    data class NgpGameSunset(
        val sunsetDate: Any?,
        val displaySunsetWarning: Boolean?
    ) {
        override fun toString(): String {
            return "isValid(getMetric=$sunsetDate, CompositeMetrics=$displaySunsetWarning)"
        }
    }

    data class NgpSignupConfig(
        val trialStatus: NGP_GameTrialStatus?
    ) {
        override fun toString(): String {
            return "setIsValid(getMetric=$trialStatus)"
        }
    }

    override fun adapter(): Adapter<Data> = SystemMetricsAdapters.CurrentGameAdapter.obj()

    /**
     * Every call throws IllegalStateException; id() is the only operation identifier this class
     * supplies.
     */
    override fun document(): String = throw IllegalStateException(
        "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it"
    )

    override fun id(): String = "fd3299f1-b0ab-4a99-9446-8cef46e5ff55"

    override fun name(): String = "NgpCurrentPlatformGame"

    /**
     * The root is a field named "data" on the query root type; the generated selections list the
     * fields beneath it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootQuery.type()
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
