/*
 * Serializes a Command input value by writing only its base field, and only when that field is
 * Optional.Present; deserializing is not supported and throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Command

object CommandAdapter : Adapter<Command> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Command {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Command,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // optional() unwraps the Present, nullable() turns a present null into JSON null, and obj()
      // puts BaseAdapter's output inside its own object.
      BaseAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
