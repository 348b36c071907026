package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry

/**
 * The enum adapter of the sign-up error reason (`LeaderboardEntry`, GraphQL `SignupErrorReason`) that
 * `SignupFlowStateAdapters.StatusAdapter` reads and writes the status reason with:
 * a value that no constant names reads as `UNKNOWN__`.
 */
object DeviceLocale {
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardEntry =
        LeaderboardEntry.fromValue(reader.nextString()!!)

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardEntry) {
        writer.value(value.value)
    }
}
