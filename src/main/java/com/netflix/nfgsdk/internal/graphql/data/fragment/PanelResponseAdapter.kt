/*
 * Converts a Panel between JSON and Kotlin for Apollo. PanelAdapter reads displayString, an
 * optional loggingData object through ImpressionAdapter and an optional list of buttons through
 * ButtonAdapter. ButtonAdapter reads __typename, rewinds, and always hands the same object to
 * ProcFileReaderParseException.ItemAdapter, so each button carries that fragment's fields whatever
 * its type. Buttons are wrapped with obj(true) for that rewind, while loggingData uses plain obj()
 * since ImpressionAdapter never rewinds.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPlayGameBillboardEntityTreatment as Panel

object PanelResponseAdapter {
  object PanelAdapter : Adapter<Panel> {
    val RESPONSE_NAMES: List<String> = listOf("displayString", "loggingData", "buttons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Panel {
      var displayString: String? = null
      var loggingData: Panel.Impression? = null
      var buttons: List<Panel.Button?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> loggingData = ImpressionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // The list itself may be null and so may any element, and each non-null element is a
          // buffered object, so a list like [null, {...}] keeps its null entry.
          2 -> buttons = ButtonAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is optional here, so an empty object gives a Panel with all three values null.
      return Panel(
          displayString = displayString,
          loggingData = loggingData,
          buttons = buttons
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Panel) {
      writer.name("displayString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
      writer.name("loggingData")
      ImpressionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loggingData)
      writer.name("buttons")
      // Writing uses the same adapter chain as reading, so a null list or a null element is
      // written as JSON null.
      ButtonAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.buttons)
    }
  }

  object ImpressionAdapter : Adapter<Panel.Impression> {
    val RESPONSE_NAMES: List<String> = listOf("impressionToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Panel.Impression {
      var impressionToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null impressionToken gives an Impression holding null.
          0 -> impressionToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Panel.Impression(
          impressionToken = impressionToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Panel.Impression) {
      writer.name("impressionToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.impressionToken)
    }
  }

  object ButtonAdapter : Adapter<Panel.Button> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Panel.Button {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment read below does not depend on __typename, but a missing one still fails here
      // with IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewind so the fragment adapter reads the same object from its start.
      reader.rewind()
      val buttonFragment = ProcFileReaderParseException.ItemAdapter.fromJson(reader, customScalarAdapters)
      return Panel.Button(
          __typename = __typename,
          buttonFragment = buttonFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Panel.Button) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go straight into the button object after __typename, with no name
      // wrapping them, mirroring the rewind-based read.
      ProcFileReaderParseException.ItemAdapter.toJson(writer, customScalarAdapters, value.buttonFragment)
    }
  }
}
