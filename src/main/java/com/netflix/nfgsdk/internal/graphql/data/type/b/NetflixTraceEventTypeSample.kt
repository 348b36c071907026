/*
 * Serializes a SetContainer GraphQL input object for requests and refuses to deserialize one,
 * since an input type has no place in a response. toJson writes at most the base field, and the
 * caller's obj() wrapper opens and closes the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.SetContainer
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter

object NetflixTraceEventTypeSample : Adapter<SetContainer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetContainer = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetContainer,
  ) {
    // For example, base = Optional.Absent gives an empty object, base = Optional.Present(null)
    // gives {"base": null}, and a present value is nested through BaseInputAdapter.
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().optional()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
