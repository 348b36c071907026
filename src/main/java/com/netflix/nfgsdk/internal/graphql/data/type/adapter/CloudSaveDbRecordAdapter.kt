/*
 * Encodes a CloudSaveDbRecord for a GraphQL request by writing its single optional base field
 * through the adapter imported as DatabaseRecordAdapter, and rejects decoding outright.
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
import com.netflix.nfgsdk.internal.graphql.`data`.type.CloudSaveDbRecord
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NavigationLevelAdapter as DatabaseRecordAdapter

public object CloudSaveDbRecordAdapter : Adapter<CloudSaveDbRecord> {
  /**
   * Throws IllegalStateException unconditionally, so the type can only be used in requests.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CloudSaveDbRecord = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CloudSaveDbRecord,
  ) {
    val optional0 = value.base
    // When base is Absent nothing is written and the output holds no members; with Present(null)
    // the key appears with a null value.
    if (optional0 is Optional.Present) {
      writer.name("base")
      DatabaseRecordAdapter.obj().nullable().optional()
          .toJson(writer, customScalarAdapters, optional0)
    }
  }
}
