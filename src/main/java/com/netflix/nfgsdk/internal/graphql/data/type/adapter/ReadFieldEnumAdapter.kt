/*
 * Converts ReadFieldEnum to and from the raw string that serves as its JSON form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ReadFieldEnum

/**
 * Maps a Kotlin enum to and from their string JSON representation
 */
object ReadFieldEnumAdapter : Adapter<ReadFieldEnum> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ReadFieldEnum {
    // A JSON null makes nextString()!! throw a NullPointerException before fromRawValue is
    // reached.
    return ReadFieldEnum.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, customScalarAdapters: ReadFieldEnum) {
    // rawValue() is called here as a method, while ContextType uses a rawValue property; the
    // parameter is the enum value itself.
    writer.value(customScalarAdapters.rawValue())
  }
}
