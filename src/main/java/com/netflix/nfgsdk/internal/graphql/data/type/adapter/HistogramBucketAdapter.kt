/*
 * Writes a HistogramBucket's playerId as a single JSON name/value pair inside an object the caller
 * has opened; fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.HistogramBucket

/**
 * Maps Kotlin properties to their JSON representations; input types cannot be read back
 */
object HistogramBucketAdapter : Adapter<HistogramBucket> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): HistogramBucket {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: HistogramBucket) {
    writer.name("playerId")
    // playerId is required: it is written on every call through StringAdapter with no optional or
    // nullable wrapper, so the output is always {"playerId":"..."}.
    StringAdapter.toJson(writer, adapters, value.playerId)
  }
}
