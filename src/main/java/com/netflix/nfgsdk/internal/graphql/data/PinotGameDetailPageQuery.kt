package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGameDetailPageQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGameDetailPageQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.PinotGameDetailPageQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.CoreStatsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.PathFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLogger
import com.netflix.nfgsdk.internal.graphql.data.fragment.Utilities
import com.netflix.nfgsdk.internal.graphql.data.type.GameDetailInput
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQueryType

class PinotGameDetailPageQuery(
    val limit: Int,
    val first: GameDetailInput,
    val second: GameDetailInput,
    val third: GameDetailInput,
    val fourth: GameDetailInput,
) : Query<PinotGameDetailPageQuery.Data> {
    /**
     * The server looks the operation up by this id, so changing the fields, variables or
     * selections here without a matching id sends a request the server resolves differently.
     */
    override fun id(): String = "3594e0a1-ed46-4d75-8fce-2fb89d4236ae"

    override fun name(): String = "pinotGameDetailPage"

    /**
     * The operation text is not bundled, so the query is sent by id() alone and calling this
     * always throws; id() and the selections must stay in step with what the server has registered
     * under that id.
     */
    override fun document(): String =
            throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun adapter(): Adapter<Data> = PinotGameDetailPageQueryResponseAdapter.Data.obj()

    /**
     * The response is read against this selection tree rather than the absent document, so it has
     * to list the same fields the server returns for this id.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootQueryType.type()
    ).selections(
        selections = PinotGameDetailPageQuerySelections.root()
    ).build()

    /**
     * All five constructor values are written as variables; a property added to the constructor is
     * not sent unless the variables adapter writes it too.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PinotGameDetailPageQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * Every constructor value takes part here and in hashCode; adding one to only one of them
     * breaks use as a map or cache key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotGameDetailPageQuery) return false

        if (limit != other.limit) return  false
        if (first != other.first) return  false
        if (second != other.second) return  false
        if (third != other.third) return  false
        if (fourth != other.fourth) return  false

        return true
    }

    override fun hashCode(): Int {
        var result = limit.hashCode()
        result = 31 * result + first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        result = 31 * result + fourth.hashCode()
        return result
    }

    override fun toString(): String = "PinotGameDetailPageQuery(" +
        "putMetric=${limit}, " +
        "diff=${first}, " +
        "set=${second}, " +
        "getMetric=${third}, " +
        "CompositeMetrics=${fourth})"

    /**
     * A null list and an empty list are different results: they compare unequal, and a null list
     * hashes to 0.
     */
    data class Data(
        val games: List<Game?>?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (games != other.games) return false

            return true
        }

        override fun hashCode(): Int = games?.hashCode() ?: 0
        override fun toString(): String = "getMetric(" +
            "set=${games})"
    }

    /**
     * Entries of the games list may be null, but a present game always has a non-null id, title
     * and details.
     */
    data class Game(
        val id: String,
        val title: String,
        val details: GameDetails
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Game) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (details != other.details) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + details.hashCode()
            return result
        }

        override fun toString(): String = "Game(" +
            "set=${id}, " +
            "CompositeMetrics=${title}, " +
            "getMetric=${details})"
    }

    data class GameDetails(
        val name: String,
        val utilities: Utilities,
        val path: PathFragment,
        val logger: SystemMetricsLogger,
        val coreStats: CoreStatsFragment,
        val cpuFrequency: CpuFrequencyMetrics,
        val systemMetrics: SystemMetrics
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GameDetails) return false

            if (name != other.name) return false
            if (utilities != other.utilities) return false
            if (path != other.path) return false
            if (logger != other.logger) return false
            if (coreStats != other.coreStats) return false
            if (cpuFrequency != other.cpuFrequency) return false
            if (systemMetrics != other.systemMetrics) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + utilities.hashCode()
            result = 31 * result + path.hashCode()
            result = 31 * result + logger.hashCode()
            result = 31 * result + coreStats.hashCode()
            result = 31 * result + cpuFrequency.hashCode()
            result = 31 * result + systemMetrics.hashCode()
            return result
        }

        override fun toString(): String = "set(" +
            "set=${name}, " +
            "diff=${utilities}, " +
            "putMetric=${path}, " +
            "CompositeMetrics=${logger}, " +
            "getMetric=${coreStats}, " +
            "getMetrics=${cpuFrequency}, " +
            "equals=${systemMetrics})"
    }

    companion object
}
