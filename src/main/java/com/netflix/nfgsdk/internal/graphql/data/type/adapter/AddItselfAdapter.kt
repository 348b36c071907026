/*
 * Converts the AddItselfType enum to and from a bare JSON string. Reading maps the string through
 * AddItselfType.safeValueOf, and writing emits the value's rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AddItselfType

public object AddItselfAdapter : Adapter<AddItselfType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddItselfType = 
     AddItselfType.safeValueOf(reader.nextString()!!)


  public override fun  toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddItselfType,
  ) {
    writer.value(value.rawValue)
  }
}
