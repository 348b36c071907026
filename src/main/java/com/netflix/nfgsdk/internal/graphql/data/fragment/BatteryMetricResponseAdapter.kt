/*
 * Converts between the JSON of one GraphQL fragment and its Kotlin model. BatteryMetricAdapter
 * reads the top-level fields and passes the nested "orientationMetadata" and "banner" values to
 * OrientationValueAdapter and ArtworkValueAdapter. ArtworkValueAdapter in turn passes "artwork" to
 * UrlValueAdapter. Each fromJson walks the keys of an object the caller has already opened and
 * stores each value by its index in RESPONSE_NAMES, so keys may arrive in any order and a repeated
 * key keeps its last value. Each toJson writes keys in RESPONSE_NAMES order but opens no object
 * itself, because the obj() wrapper around nested adapters adds the braces.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.OrientationEnumAdapter as OrientationAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionTreatmentFragment as BatteryMetric

public object BatteryMetricResponseAdapter {
  /**
   * Reads and writes the single nullable "url" key, and a missing key leaves url null rather than
   * failing.
   */
  public object UrlValueAdapter : Adapter<BatteryMetric.UrlValue> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatteryMetric.UrlValue {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BatteryMetric.UrlValue(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BatteryMetric.UrlValue
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * The JSON key "artwork" fills the model field value, a nested object parsed by UrlValueAdapter,
   * and a null or missing key gives a null value.
   */
  public object ArtworkValueAdapter : Adapter<BatteryMetric.ArtworkValue> {
    public val RESPONSE_NAMES: List<String> = listOf("artwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatteryMetric.ArtworkValue {
      var value: BatteryMetric.UrlValue? = null
      while (true) {
        val selectName = reader.selectName(RESPONSE_NAMES)
        // Index 0 reads the nested object and loops for the next key, and any other result ends
        // the loop, which matches the when blocks in the sibling adapters.
        if (selectName == 0) {
          value = UrlValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          continue
        }
        break
      }
      return BatteryMetric.ArtworkValue(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BatteryMetric.ArtworkValue
    ) {
      writer.name("artwork")
      UrlValueAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.value)
    }
  }

  public object OrientationValueAdapter : Adapter<BatteryMetric.OrientationValue> {
    public val RESPONSE_NAMES: List<String> = listOf("orientation", "showGradient")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatteryMetric.OrientationValue {
      var orientation: Orientation? = null
      var showGradient: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> orientation = OrientationAdapter.fromJson(reader, customScalarAdapters)
          1 -> showGradient = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so if either key was absent the !! throws a
      // NullPointerException; for example, an object holding only "orientation" fails on
      // showGradient.
      return BatteryMetric.OrientationValue(
        orientation = orientation!!,
        showGradient = showGradient!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BatteryMetric.OrientationValue
    ) {
      writer.name("orientation")
      OrientationAdapter.toJson(writer, customScalarAdapters, value.orientation)
      writer.name("showGradient")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showGradient)
    }
  }

  public object BatteryMetricAdapter : Adapter<BatteryMetric> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "headline", "subHeadline",
        "orientationMetadata", "banner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatteryMetric {
      var id: String? = null
      var headline: String? = null
      var subHeadline: String? = null
      var orientationMetadata: List<BatteryMetric.OrientationValue?>? = null
      var platform: BatteryMetric.ArtworkValue? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> subHeadline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A nullable list of nullable objects: the whole value may be null and each element may
          // be null too, so [null, {...}] yields a two-element list whose first entry is null.
          3 -> orientationMetadata = OrientationValueAdapter.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // The JSON key "banner" fills the model field platform.
          4 -> platform = ArtworkValueAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id is forced non-null, so a response without "id" throws here, while the other four
      // fields stay null when their keys are absent.
      return BatteryMetric(
        id = id!!,
        headline = headline,
        subHeadline = subHeadline,
        orientationMetadata = orientationMetadata,
        platform = platform
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BatteryMetric
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("headline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
      writer.name("subHeadline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subHeadline)
      writer.name("orientationMetadata")
      OrientationValueAdapter.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.orientationMetadata)
      // Written back under "banner", the same key fromJson reads, so a round trip keeps the
      // platform value.
      writer.name("banner")
      ArtworkValueAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.platform)
    }
  }
}
