package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardNameInput

/**
 * Input-only adapter for LeaderboardNameInput. fromJson always throws, so this adapter can never
 * parse response data.
 */
object LeaderboardNameInputAdapter : Adapter<LeaderboardNameInput> {
    /**
     * Writes only the field name and value, not the braces, so the caller must have opened the
     * enclosing object.
     */
    @JvmStatic
    fun write(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: LeaderboardNameInput,
    ) {
        // leaderboardName is the only field, so the written object always has exactly this one entry.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, adapters, value.leaderboardName)
    }

    // Input values are only ever written, never read back. Input objects are only sent as request variables;
    // reading one from response JSON is an error.
    override fun fromJson(
        reader: JsonReader,
        adapters: CustomScalarAdapters,
    ): LeaderboardNameInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: LeaderboardNameInput,
    ) = write(writer, adapters, value)
}
