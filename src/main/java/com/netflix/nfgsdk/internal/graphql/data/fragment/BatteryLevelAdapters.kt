/*
 * Converts OnPress and PressableText to and from JSON for the Apollo GraphQL runtime.
 * ProcessorsConfAdapter reads the outer object's __typename, displayString and onPress, and hands
 * onPress to ProcessorDiffAdapter through a buffered object wrapper. ProcessorDiffAdapter reads
 * __typename, rewinds the buffered object and passes it whole to ActionFragmentAdapter, which
 * reads it again as the pressAction. Writing follows the same route and emits fields in
 * FIELD_NAMES order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotHawkinsButton as PressableText

object BatteryLevelAdapters {
  object ProcessorDiffAdapter : Adapter<PressableText.OnPress> {
    const val TYPE_ID = 8

    /**
     * selectName returns an index into this list, so the when branches below must keep the same
     * order.
     */
    val FIELD_NAMES: List<String> = listOf("__typename")

    fun writeValue(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PressableText.OnPress
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ActionFragmentAdapters.ActionFragmentAdapter.write(writer, customScalarAdapters, value.pressAction)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PressableText.OnPress = readValue(
      reader, customScalarAdapters
    )

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PressableText.OnPress {
      var typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException here, before the fragment is read.
      checkNotNull(typename) { "__typename was not found" }
      // Read the same object again from its start for the fragment fields
      reader.rewind()
      // Because of the rewind, the fragment adapter sees the whole object again, __typename
      // included. This depends on a buffered reader, which obj(true) in ProcessorsConfAdapter
      // supplies.
      val __root = ActionFragmentAdapters.ActionFragmentAdapter.read(reader,
          customScalarAdapters)

      return PressableText.OnPress(
        __typename = typename,
        pressAction = __root
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PressableText.OnPress
    ) {
      writeValue(writer, customScalarAdapters, value)
    }
  }

  object ProcessorsConfAdapter : Adapter<PressableText> {
    const val TYPE_ID = 8

    val FIELD_NAMES: List<String> = listOf("__typename", "displayString", "onPress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PressableText = readValue(reader, customScalarAdapters)

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PressableText {
      var typename: String? = null
      var displayString: String? = null
      var onPress: PressableText.OnPress? = null
      while (true) {
        // Example: for {"displayString":null,"onPress":{...}}, selectName yields 1 and then 2. Any
        // result outside 0..2 leaves the loop.
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> onPress = ProcessorDiffAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // __typename and onPress are required, and if either was absent, !! throws
      // NullPointerException. displayString may stay null.
      return PressableText(
        __typename = typename!!,
        displayString = displayString,
        onPress = onPress!!
      )
    }

    fun writeValue(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PressableText
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("displayString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)

      writer.name("onPress")
      // This is the same buffered wrapper as on the read side, so the nested __typename and the
      // fragment's fields go into one nested object.
      ProcessorDiffAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.onPress)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PressableText
    ) {
      writeValue(writer, customScalarAdapters, value)
    }
  }
}
