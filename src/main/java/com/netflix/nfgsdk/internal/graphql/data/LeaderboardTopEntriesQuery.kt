/*
 * Describes the LeaderboardTopEntries GraphQL query for Apollo. The constructor holds the
 * leaderboard name and entry cap, serializeVariables passes both to the variables adapter, and
 * rootField attaches the precompiled selection set. adapter() parses the reply into the nested
 * chain Data, Leaderboard, NamedEntries and TopEntries, which ends in a shared LeaderboardEntries
 * fragment. Every link above the fragment is nullable, so callers must handle a missing
 * leaderboard or missing entries at each level.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.LeaderboardTopEntriesQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardVariablesAdapter as LeaderboardTopEntriesQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardTopEntriesQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * Both variables are required and reach the variables adapter unchanged; maxEntries has no range check
 * here, so zero or negative values pass through.
 */
class LeaderboardTopEntriesQuery(
    override val leaderboardName: String,
    override val maxEntries: Int
) : Query<LeaderboardTopEntriesQuery.Data>, LeaderboardOperation {
    /**
     * Root of the parsed reply; ngpLeaderboard is null when the response carries no leaderboard.
     */
    data class Data(
        val ngpLeaderboard: Leaderboard?
    ): Query.Data {
        override fun toString(): String = "CompositeMetrics(set=" + ngpLeaderboard + ")"
    }

    /**
     * named is nullable, so code that reads entries must check it before descending.
     */
    data class Leaderboard(
        val typename: String,
        val named: NamedEntries?
    ) {
        override fun toString(): String = "putMetric(getMetric=" + typename + ", diff=" + named + ")"
    }

    data class NamedEntries(
        val name: String,
        val topEntries: TopEntries?
    ) {
        override fun toString(): String = "getMetric(getMetric=" + name + ", CompositeMetrics=" + topEntries + ")"
    }

    /**
     * totalCores is non-null, so once a TopEntries exists the entries fragment is always present.
     * Its contents are defined by LeaderboardEntries, not here.
     */
    data class TopEntries(
        val typename: String,
        val totalCores: LeaderboardEntriesFragment
    ) {
        override fun toString(): String = "set(putMetric=" + typename + ", getMetric=" + totalCores + ")"
    }

    /**
     * obj() wraps the response adapter as an object adapter; that adapter, not this class, maps
     * JSON fields onto Data.
     */
    override fun adapter(): Adapter<Data> = LeaderboardTopEntriesQueryResponseAdapter.LeaderboardRootAdapter.obj()

    /**
     * document() always throws, so any path that needs the query text fails, and sending relies on
     * id() instead.
     */
    override fun document(): String = throw IllegalStateException(
        "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it"
    )

    /**
     * With no document text available, this fixed identifier is what names the operation to the
     * server.
     */
    override fun id(): String = "d92b11c1-6e8a-4cf6-9064-15dda1e00e97"

    override fun name(): String = "LeaderboardTopEntries"

    /**
     * The root field "data" of the Query type carries the precompiled selections, which Apollo
     * uses when reading and normalizing the result.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootQuery.type()
    )
        .selections(LeaderboardTopEntriesQuerySelections.root)
        .build()

    /**
     * Passes this instance as the value, so the adapter reads the variables from its properties.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = LeaderboardTopEntriesQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Equality covers both variables, so two queries with the same leaderboardName and maxEntries are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardTopEntriesQuery) return false

        // Names are compared first, by string content; maxEntries decides only when the names
        // match.
        if (leaderboardName != other.leaderboardName) return false

        return maxEntries == other.maxEntries
    }

    override fun hashCode(): Int {
        // Example: leaderboardName "a" (hashCode 97) with maxEntries 5 gives 97 * 31 + 5 = 3012. Int.hashCode()
        // is the value itself, and the product wraps on overflow.
        return leaderboardName.hashCode() * 31 + maxEntries.hashCode()
    }

    override fun toString(): String = "StatefulSystemMetricsCollector(diff=" + leaderboardName + ", CompositeMetrics=" + maxEntries + ")"

    companion object
}
