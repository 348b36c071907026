/*
 * Reads a polymorphic GraphQL object by first finding its __typename. It then lets up to four
 * fragment adapters each parse the same object when the typename matches their type, and keeps
 * whatever they produce in one model. Because every fragment read needs the whole object again,
 * the reader must support rewind. toJson reverses this by writing __typename and then the fields
 * of each non-null fragment into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity as Send

public object SendResponseAdapter {
  public object SendAdapter : Adapter<Send> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Send {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException with this message, since no fragment can
      // be chosen without it.
      checkNotNull(typename) {
        "__typename was not found"
      }
      // Each fragment reads the same object again, so the reader goes back to its start first
      reader.rewind()
      // Each check names a single type, so a typename such as "PinotBoxShotEntityTreatment" makes
      // only the second check true and leaves the other three fragments null, and an unlisted
      // typename leaves all four null. sdkVersion, status, errorCode and requestID feed the four
      // treatment fields in that order.
      val sdkVersion = if (possibleTypes("PinotAppIconEntityTreatment").evaluate(customScalarAdapters.variables(), typename)) {
        GameDetailsAdapters.GameDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val status = if (possibleTypes("PinotBoxShotEntityTreatment").evaluate(customScalarAdapters.variables(), typename)) {
        UnifiedEntityArtworkAdapters.EntityArtworkAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val errorCode = if (possibleTypes("PinotStandardBoxshotEntityTreatment").evaluate(customScalarAdapters.variables(), typename)) {
        RequestResourceLocationType.LocationAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val requestID = if (possibleTypes("PinotPlayGameBillboardEntityTreatment").evaluate(customScalarAdapters.variables(), typename)) {
        PanelResponseAdapter.PanelAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return Send(
        typename = typename,
        appIconEntityTreatment = sdkVersion,
        boxShotEntityTreatment = status,
        standardBoxshotEntityTreatment = errorCode,
        playGameBillboardEntityTreatment = requestID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Send
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Fragments carry no key of their own: their fields are written flat after __typename, so
      // the output object has the same shape fromJson read.
      if (value.appIconEntityTreatment != null) {
        GameDetailsAdapters.GameDetailsFragmentAdapter.toJson(writer, customScalarAdapters,
            value.appIconEntityTreatment)
      }
      if (value.boxShotEntityTreatment != null) {
        UnifiedEntityArtworkAdapters.EntityArtworkAdapter.toJson(writer, customScalarAdapters,
            value.boxShotEntityTreatment)
      }
      if (value.standardBoxshotEntityTreatment != null) {
        RequestResourceLocationType.LocationAdapter.toJson(writer, customScalarAdapters,
            value.standardBoxshotEntityTreatment)
      }
      if (value.playGameBillboardEntityTreatment != null) {
        PanelResponseAdapter.PanelAdapter.toJson(writer, customScalarAdapters,
            value.playGameBillboardEntityTreatment)
      }
    }
  }
}
