package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardTopEntriesQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * Both variables are required and reach the variables adapter unchanged; count has no range check
 * here, so zero or negative values pass through.
 */
class LeaderboardTopEntriesQuery(
    val metric: String,
    val count: Int
) : Query<LeaderboardTopEntriesQuery.Data> {
    data class Data(
        val metric: Leaderboard?
    ): Query.Data {
        override fun toString(): String = "CompositeMetrics(set=" + metric + ")"
    }

    data class Leaderboard(
        val name: String,
        val details: Details?
    ) {
        override fun toString(): String = "putMetric(getMetric=" + name + ", diff=" + details + ")"
    }

    data class Details(
        val label: String,
        val entries: Entries?
    ) {
        override fun toString(): String = "getMetric(getMetric=" + label + ", CompositeMetrics=" + entries + ")"
    }

    data class Entries(
        val value: String,
        val entriesFragment: LeaderboardEntriesFragment
    ) {
        override fun toString(): String = "set(putMetric=" + value + ", getMetric=" + entriesFragment + ")"
    }

    override fun adapter(): Adapter<Data> = LeaderboardTopEntriesQueryResponseAdapter.Data.obj()

    /**
     * Every call throws IllegalStateException, so callers cannot read the query text from this
     * class and must rely on id() to name the operation.
     */
    override fun document(): String = throw IllegalStateException(
        "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it"
    )

    /**
     * Since document() always throws, this fixed id is the only identifier of the operation this
     * class supplies.
     */
    override fun id(): String = "d92b11c1-6e8a-4cf6-9064-15dda1e00e97"

    override fun name(): String = "LeaderboardTopEntries"

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootQuery.type()
    )
        .selections(LeaderboardTopEntriesQuerySelections.root())
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = LeaderboardTopEntriesQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    /**
     * Equality covers both variables, so two queries with the same metric and count are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardTopEntriesQuery) return false

        if (metric != other.metric) return false

        return count == other.count
    }

    override fun hashCode(): Int {
        // Example: metric "a" (hashCode 97) with count 5 gives 97 * 31 + 5 = 3012. Int.hashCode()
        // is the value itself, and the product wraps on overflow.
        return metric.hashCode() * 31 + count.hashCode()
    }

    override fun toString(): String = "StatefulSystemMetricsCollector(diff=" + metric + ", CompositeMetrics=" + count + ")"

    companion object
}
