/*
 * Writes the aliased mutation's variables as JSON: toJson emits one "appData" field whose value
 * the KidsMode adapter, wrapped by obj(), writes as a nested object, while fromJson always throws
 * because this type is only ever written.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation as AppDataOperation

// Input adapters
internal object AppDataAdapter : com.apollographql.apollo3.api.Adapter<AppDataOperation> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AppDataOperation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AppDataOperation) {
    writer.name("appData")
    com.netflix.nfgsdk.internal.graphql.data.type.b.KidsMode.obj().toJson(writer, customScalarAdapters, value.appData)
  }
}
