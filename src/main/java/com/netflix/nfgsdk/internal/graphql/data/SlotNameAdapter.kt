/*
 * Writes the query's single variable as JSON, emitting "slotName" as a string through
 * StringAdapter; fromJson always throws, because this adapter only serializes outgoing variables.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery as SlotNameOperation

internal object SlotNameAdapter : com.apollographql.apollo3.api.Adapter<SlotNameOperation> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SlotNameOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SlotNameOperation) {
    writer.name("slotName")
    // StringAdapter takes a non-null String, so slotName never appears as JSON null.
    com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
  }
}
