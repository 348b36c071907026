/*
 * Converts text-input field descriptions between JSON and TextInputFields, with a nested adapter
 * for the label object. TextInputFieldsAdapter reads label through ValueAdapter wrapped by obj(),
 * which enters and leaves the nested object, and by nullable(), which turns JSON null into a null
 * label. Every other field uses a nullable scalar adapter, so no field is required and an object
 * with none of the names yields all nulls. toJson always writes all six names in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object TextInputFieldsAdapters {
  /**
   * Handles only the inside of the label object; the caller must already have entered it, as the
   * obj() wrapper does.
   */
  public object ValueAdapter : Adapter<TextInputFields.Value> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TextInputFields.Value {
      var _value: String? = null
      loop@ while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // value ends up null both when the key is absent and when it is JSON null.
      return TextInputFields.Value(
        value = _value
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TextInputFields.Value,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  public object TextInputFieldsAdapter : Adapter<TextInputFields> {
    /**
     * The index of each name is what the when below matches on, so this list and the branches must
     * stay in step: label is index 0 and the top-level value is index 5.
     */
    private val RESPONSE_NAMES: List<String> = listOf("label", "validationPattern", "masked",
        "minLength", "maxLength", "value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TextInputFields {
      var _label: TextInputFields.Value? = null
      var _validationPattern: String? = null
      var _masked: Boolean? = null
      var _minLength: Int? = null
      var _maxLength: Int? = null
      var _value: String? = null
      loop@ while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // For {"label":{"value":"Name"}}, obj() enters the inner object and ValueAdapter reads
          // Value(value = "Name"); "label":null yields null without calling ValueAdapter.
          0 -> _label = ValueAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _validationPattern = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _masked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TextInputFields(
        label = _label,
        validationPattern = _validationPattern,
        masked = _masked,
        minLength = _minLength,
        maxLength = _maxLength,
        value = _value
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TextInputFields,
    ) {
      writer.name("label")
      // A null label is written as JSON null; otherwise obj() wraps ValueAdapter's single field in
      // its own braces.
      ValueAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.label)

      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)

      writer.name("masked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.masked)

      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)

      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)

      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
