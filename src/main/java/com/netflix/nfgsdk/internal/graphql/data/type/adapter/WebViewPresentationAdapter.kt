/*
 * Serializes a WebViewPresentation input value with up to two keys, base and then
 * capabilitiesByButton, each written only when it is supplied; decoding throws. Both fields go to
 * adapters imported under aliases, so the objects actually doing the work are BaseInputAdapter and
 * ExtLogger from the b package.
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
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewPresentation
import com.netflix.nfgsdk.internal.graphql.data.type.b.ExtLogger as CapabilitiesByButtonAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.BaseInputAdapter as WebViewPresentationBaseAdapter

object WebViewPresentationAdapter : Adapter<WebViewPresentation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebViewPresentation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WebViewPresentation,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // This base field goes through BaseInputAdapter, unlike the base fields of Command,
      // RenderNavigationLevel and PinotVerticalClipTall, which use BaseAdapter.
      WebViewPresentationBaseAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.base)
    }
    // This is checked independently of base, so either key can appear alone; for example
    // {"capabilitiesByButton": null} when only this field is Present with null.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      CapabilitiesByButtonAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
