/*
 * Writes a GraphQLString input object's optional base field into the JSON object the caller has
 * opened, and rejects reads. Absent produces no key, so the object can stay {}, and Present(null)
 * writes "base":null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseAdapter as AppStartType

/**
 * Maps Kotlin properties to their JSON representations; input types cannot be read back
 */
object StringTypeAdapter : Adapter<GraphQLString> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): GraphQLString {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: GraphQLString) {
    if (value.base() is Optional.Present) {
      writer.name("base")
      // obj() wraps the nested BaseAdapter output, aliased here as AppStartType, in braces;
      // optional() unwraps the Present value first.
      AppStartType.obj().nullable().optional().toJson(writer, adapters,
          value.base() as Optional.Present)
    }
  }
}
