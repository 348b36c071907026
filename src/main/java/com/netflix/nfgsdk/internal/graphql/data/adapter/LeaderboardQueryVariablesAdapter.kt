/*
 * Serializes the variables of the leaderboard page query to JSON, and works in one direction only
 * because variables are sent and never parsed. toJson writes three name/value pairs into an object
 * that the caller has opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery as LeaderboardQuery

public object LeaderboardQueryVariablesAdapter : Adapter<LeaderboardQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            LeaderboardQuery {
        // Every call throws, so this adapter cannot be used to read a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaderboardQuery
    ) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)

        // The nullable adapters write JSON null for missing values, so first = 10 and after = null
        // give "first":10 and "after":null instead of dropping the keys.
        writer.name("first")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.first)

        writer.name("after")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.after)
    }
}
