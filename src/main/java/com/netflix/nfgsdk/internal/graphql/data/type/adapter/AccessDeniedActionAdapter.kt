/*
 * Maps an access-denial action to and from its JSON string; both directions go through the
 * action's raw string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AccessDeniedErrorAction

/** Reads and writes the action of an access denial (NGPAccessDeniedErrorAction) as its raw value. */
object AccessDeniedActionAdapter : Adapter<AccessDeniedErrorAction> {
  /**
   * The string token is passed to fromRawValue, whose handling decides what an unlisted action
   * becomes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessDeniedErrorAction =
    AccessDeniedErrorAction.fromRawValue(reader.nextString()!!)

  /**
   * Writes rawValue as a JSON string, the reverse of fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccessDeniedErrorAction) {
    writer.value(value.rawValue)
  }
}
