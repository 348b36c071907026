/*
 * Converts the achievements query response between JSON and the generated Data and Achievement
 * types. DataAdapter reads the required ngpAchievements list and passes each element, buffered by
 * obj(true), to AchievementAdapter. AchievementAdapter finds __typename, then rewinds so
 * AchievementFieldsAdapter reads the same object from its start. Writing mirrors this: the list,
 * then for each element __typename followed by the fragment's fields in one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery.Achievement
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionTreatmentAdapters.TreatmentAdapter as AchievementFieldsAdapter

object AchievementsQueryAdapter {
  public object DataAdapter : Adapter<Data> {
    public val RESPONSE_NAMES: List<String> = listOf("ngpAchievements")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Data {
      var ngpAchievements: List<Achievement>? = null
      // selectName gives the index of a name in RESPONSE_NAMES; any result other than 0 ends the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              ngpAchievements = AchievementAdapter.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing ngpAchievements key leaves the variable null, so `!!` throws
      // NullPointerException; an empty JSON array gives an empty list.
      return Data(
        ngpAchievements = ngpAchievements!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data
    ) {
      writer.name("ngpAchievements")
      AchievementAdapter.obj(true).list().toJson(writer, customScalarAdapters,
          value.ngpAchievements)
    }
  }

  public object AchievementAdapter : Adapter<Achievement> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Achievement {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An element without __typename fails here with IllegalStateException carrying this message.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // This relies on the buffered reader that obj(true) in DataAdapter provides; the fragment
      // then starts at the object's first field, not after __typename.
      reader.rewind()
      val achievementFields = AchievementFieldsAdapter.fromJson(reader, customScalarAdapters)
      return Achievement(
        __typename = __typename,
        achievementFields = achievementFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Achievement
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the same object, so they follow __typename with no
      // nesting.
      AchievementFieldsAdapter.toJson(writer, customScalarAdapters, value.achievementFields)
    }
  }
}
