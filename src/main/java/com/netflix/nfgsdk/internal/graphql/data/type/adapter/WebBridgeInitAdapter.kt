/*
 * Serializes a WebBridgeInit input into the JSON object the caller has opened, using the same two
 * fields, order and adapters as BlockStatusAsyncAdapter. Reading always throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.WebBridgeInit
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as ButtonBaseAdapter

/**
 * Maps Kotlin properties to their JSON representations; input types cannot be read back
 */
object WebBridgeInitAdapter : Adapter<WebBridgeInit> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): WebBridgeInit {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: WebBridgeInit) {
    if (value.base() is Optional.Present) {
      writer.name("base")
      // An Absent base writes no key, Present(null) writes "base":null, and a present value
      // becomes a nested object through obj().
      ButtonBaseAdapter.obj().nullable().optional().toJson(writer, adapters, value.base() as Optional.Present)
    }
    if (value.capabilitiesByButton() is Optional.Present) {
      writer.name("capabilitiesByButton")
      // capabilitiesByButton always comes after base, so with both Present the caller's object
      // becomes {"base":{...},"capabilitiesByButton":{...}}, and with neither it stays {}.
      ExtLogger.obj().nullable().optional().toJson(writer, adapters, value.capabilitiesByButton() as Optional.Present)
    }
  }
}
