/*
 * Writes the optional base field of a CloudSaveRequestStatus into request JSON through
 * CommandValueAdapter, and refuses to parse the type from a response.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.`data`.type.CloudSaveRequestStatus

public object CloudSaveRequestStatusAdapter : Adapter<CloudSaveRequestStatus> {
  /**
   * Calling this throws IllegalStateException from error(), so the adapter is only valid for
   * serialization.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CloudSaveRequestStatus = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CloudSaveRequestStatus,
  ) {
    val optional0 = value.base
    if (optional0 is Optional.Present) {
      writer.name("base")
      // optional() accepts only Optional.Present, which the smart cast above guarantees, and obj()
      // adds the braces around the nested value.
      CommandValueAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, optional0)
    }
  }
}
