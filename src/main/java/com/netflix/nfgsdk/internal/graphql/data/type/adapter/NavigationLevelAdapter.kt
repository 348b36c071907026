/*
 * Writes the NavigationLevel input type as JSON, and reading it throws IllegalStateException. Its
 * single field, canHandleActions, is a list whose items are each written by the adapter imported
 * as JSONException, while the list wrapper writes the brackets.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevel
import com.netflix.nfgsdk.internal.graphql.data.type.b.JSONException

public object NavigationLevelAdapter : Adapter<NavigationLevel> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NavigationLevel = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NavigationLevel,
  ) {
    if (value.canHandleActions is Optional.Present) {
      writer.name("canHandleActions")
          // For Present(listOf(a, b)) this writes "canHandleActions": [a, b], Present(null) writes
          // null, and an empty list gives [].
          JSONException.list().nullable().optional().toJson(writer,
          customScalarAdapters, value.canHandleActions)
    }
  }
}
