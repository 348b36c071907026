/*
 * Turns an achievement-details JSON object into AchievementDetails and back, one field at a time,
 * through the library's scalar adapters. fromJson keeps one local per field and fills whichever
 * fields the reader offers, in any order. It builds the object once the loop ends. toJson writes
 * all seven fields in a fixed order. Neither method opens or closes the JSON object, so the caller
 * must have entered it first.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the details of an achievement, such as title or description.
 */
internal object AchievementDetailsAdapters {
  object AchievementDetailsAdapter : Adapter<AchievementDetails> {
    /**
     * The position of each name here is the index selectName returns, and the when in fromJson
     * matches on those indices, so reordering or inserting names here must be mirrored there.
     */
    private val RESPONSE_NAMES: List<String> = listOf("title", "lockedDescription", "lockedIconUrl",
        "unlockedDescription", "unlockedIconUrl", "createdAt", "lockedSortOrder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AchievementDetails {
      var _title: String? = null
      var _lockedDescription: String? = null
      var _lockedIconUrl: Any? = null
      var _unlockedDescription: String? = null
      var _unlockedIconUrl: Any? = null
      var _createdAt: Any? = null
      var _lockedSortOrder: Int? = null
      // Fields may come in any order; any selectName result outside 0 to 6 ends the loop, and
      // fields never read keep null.
      loop@ while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _unlockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _unlockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _lockedSortOrder = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // title, lockedDescription and unlockedDescription are required: if one was never read, its
      // !! throws. For example, {"title":"A","lockedDescription":"B","unlockedDescription":"C"}
      // yields those three strings and null for both icon urls, createdAt and lockedSortOrder.
      return AchievementDetails(
        title = _title!!,
        lockedDescription = _lockedDescription!!,
        lockedIconUrl = _lockedIconUrl,
        unlockedDescription = _unlockedDescription!!,
        unlockedIconUrl = _unlockedIconUrl,
        createdAt = _createdAt,
        lockedSortOrder = _lockedSortOrder
      )
    }

    /**
     * Every name is written even when its value is null, so the output always carries all seven
     * keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AchievementDetails
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("lockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.lockedDescription)

      writer.name("lockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lockedIconUrl)

      writer.name("unlockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.unlockedDescription)

      writer.name("unlockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.unlockedIconUrl)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("lockedSortOrder")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lockedSortOrder)
    }
  }
}
