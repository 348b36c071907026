/*
 * Converts the IdFields fragment between JSON and its Kotlin object: fromJson pulls the "id"
 * string from the current object and toJson writes it back under that name.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.IdFields as Id

public object IdImpl {
  public object IdAdapter : Adapter<Id> {
    val FIELDS: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Id {
      var id: String? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null id fails here with a NullPointerException from !!.
      return Id(
          id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Id,
    ) {
      // There is no beginObject here, so the caller must already have opened the enclosing object.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    const val SIZE: Int = 8
  }
}
