/*
 * Writes the pushDeviceToken variable of NgpRevokePushConsentMutation as one name/value pair
 * inside an object the caller begins and ends. toJson delegates to writeInput, and parsing throws
 * IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpRevokePushConsentMutation as PushDeviceInput

object PushDeviceInputAdapter : Adapter<PushDeviceInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushDeviceInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PushDeviceInput
  ) {
    writer.writeInput(customScalarAdapters, value)
  }

  fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: PushDeviceInput) {
    name("pushDeviceToken")
    // StringAdapter needs a non-null token and writes it as a JSON string.
    StringAdapter.toJson(this, customScalarAdapters, value.pushDeviceToken)
  }
}
