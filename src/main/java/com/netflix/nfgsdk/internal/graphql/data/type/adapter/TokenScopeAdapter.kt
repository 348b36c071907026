/*
 * Converts AutoLoginTokenScope to and from its raw string: toJson writes rawValue, and fromJson
 * hands the read string to safeValueOf.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope

/** Writes the `tokenScope` variable (an AutoLoginTokenScope) as its raw value. */
object TokenScopeAdapter : Adapter<AutoLoginTokenScope> {
  /**
   * The !! throws a NullPointerException when the reader yields no string, before safeValueOf is
   * reached.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoLoginTokenScope =
    AutoLoginTokenScope.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoLoginTokenScope) {
    writer.value(value.rawValue)
  }
}
