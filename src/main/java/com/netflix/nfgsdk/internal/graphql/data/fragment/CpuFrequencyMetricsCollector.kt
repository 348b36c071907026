/*
 * Converts the GameSummary fragment, imported as GameData, to and from JSON with Apollo Adapter
 * objects. GameDataAdapter first reads its own fields by name. It then rewinds the reader twice so
 * that GameInfoAdapter and GameWithSubGameAdapter can each parse the same object for their spread
 * fragments. TagAdapter decodes each element of the tags list. toJson writes the own fields first
 * and then lets the two fragment adapters write into the same open object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameSummary as GameData

public object CpuFrequencyMetricsCollector {
  public object GameDataAdapter : Adapter<GameData> {
    /**
     * selectName returns an index into this list, so the when branches 0 to 4 in fromJson must
     * keep the same order as these names.
     */
    @JvmField
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "gameId", "unifiedEntityId",
        "title", "tags")

    // Unused constant.
    @JvmField
    public val RESERVED: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameData {
      var __typename: String? = null
      var gameId: Int? = null
      var unifiedEntityId: String? = null
      var title: String? = null
      var tags: List<GameData.Tag?>? = null
      // The loop runs until selectName gives a result outside 0..4; fields that never appear keep
      // their null start value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both the tags list and each of its elements may be null; obj() reads every element as
          // a nested object through TagAdapter.
          4 -> tags = TagAdapter.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }
      // The spread fragments are read again from the start of the same object.
      reader.rewind()
      // Each fragment adapter must start at the beginning of the object; without the rewind before
      // each one, it would find the fields already consumed.
      val gameInfo = GameInfoAdapters.GameInfoAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val gameMetadata = GameWithSubGameAdapters.GameWithSubGameAdapter.fromJson(reader,
          customScalarAdapters)
      // Only __typename is checked above; a missing gameId or unifiedEntityId fails here with a
      // NullPointerException from the !! operator.
      return GameData(
        __typename = __typename!!,
        gameId = gameId!!,
        unifiedEntityId = unifiedEntityId!!,
        title = title,
        tags = tags,
        gameInfo = gameInfo,
        gameMetadata = gameMetadata
      )
    }

    /**
     * Writes only name/value pairs with no beginObject or endObject, so the caller must already
     * have opened the enclosing object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameData,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("unifiedEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("tags")
      TagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
      GameInfoAdapters.GameInfoAdapter.toJson(writer, customScalarAdapters, value.gameInfo)
      GameWithSubGameAdapters.GameWithSubGameAdapter.toJson(writer, customScalarAdapters,
          value.gameMetadata)
    }
  }

  /**
   * Reads a single optional displayName; if the field is absent, the Tag is built with displayName
   * null and no error is raised.
   */
  public object TagAdapter : Adapter<GameData.Tag> {
    @JvmField
    public val RESPONSE_NAMES: List<String> = listOf("displayName")

    // Unused constant.
    @JvmField
    public val RESERVED: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameData.Tag {
      var displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GameData.Tag(
        displayName = displayName
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameData.Tag,
    ) {
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }
}
