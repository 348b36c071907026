/*
 * Converts an Event to and from one JSON string: reading hands the string to Event.putMetric, and
 * writing emits what getMetric() returns for the value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.Event

/** The privacy setting scope enum (NGPPlayerPrivacy_SettingScope); an unknown value maps to UNKNOWN__. */
object EventAdapter : Adapter<Event> {
  /**
   * The !! turns a null from nextString into a NullPointerException before putMetric is called.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Event =
    Event.putMetric(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Event) {
    writer.value(value.getMetric())
  }
}
