/*
 * Converts the achievement status GraphQL fragment between JSON and the AchievementStatus model.
 * AchievementAdapter reads __typename first. It then rewinds the reader and lets UnlockedAdapter
 * and LockedAdapter each read the same object again for the fields they own. A branch whose type
 * condition does not match stays null. The branch adapters write field names only and never open
 * an object, so on output their fields land in the object the caller opened, after __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object AchievementStatusAdapters {

  object UnlockedAdapter : Adapter<AchievementStatus.Unlocked> {
    val RESPONSE_NAMES = listOf("unlockedAt", "markedReadAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AchievementStatus.Unlocked {
      var _unlockedAt: Any? = null
      var _markedReadAt: Any? = null
      while (true) {
        // selectName returns the index of the matched name in RESPONSE_NAMES and skips names not
        // listed. At the end of the object it returns -1, which falls to else and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _markedReadAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // unlockedAt is required: if the JSON lacks it, the !! throws NullPointerException, whereas
      // a missing markedReadAt just stays null.
      return AchievementStatus.Unlocked(
          unlockedAt = _unlockedAt!!,
          markedReadAt = _markedReadAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AchievementStatus.Unlocked
    ) {
      writer.name("unlockedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
      writer.name("markedReadAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
    }
  }

  object LockedAdapter : Adapter<AchievementStatus.Locked> {
    val RESPONSE_NAMES = listOf("isHidden")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementStatus.Locked {
      var _isHidden: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing isHidden makes the !! throw rather than default to false.
      return AchievementStatus.Locked(
          isHidden = _isHidden!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AchievementStatus.Locked
    ) {
      writer.name("isHidden")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
    }
  }


  object AchievementAdapter : Adapter<AchievementStatus> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AchievementStatus {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when the object has no __typename,
      // because the type conditions below cannot be evaluated without it.
      check(__typename != null) {
        "__typename was not found"
      }

      // The loop above left the reader at the end of the object, and rewind returns it to the
      // start so UnlockedAdapter sees the fields.
      reader.rewind()
      var _unlocked: AchievementStatus.Unlocked? = null
      // evaluate is true when __typename is among the listed possible types. For example,
      // "NGPAchievement_Unlocked" fills unlocked and leaves locked null. Both checks always run,
      // and neither depends on the other's result.
      if (possibleTypes("NGPAchievement_Unlocked").evaluate(customScalarAdapters.variables(), __typename)) {
        _unlocked = UnlockedAdapter.fromJson(reader, customScalarAdapters)
      }

      // Rewound again because UnlockedAdapter, if it ran, also consumed the object.
      reader.rewind()
      var _locked: AchievementStatus.Locked? = null
      if (possibleTypes("NGPAchievement_Locked").evaluate(customScalarAdapters.variables(), __typename)) {
        _locked = LockedAdapter.fromJson(reader, customScalarAdapters)
      }

      return AchievementStatus(
          __typename = __typename,
          unlocked = _unlocked,
          locked = _locked
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AchievementStatus
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Only a non-null branch writes its fields, so the output is one flat object holding
      // __typename followed by the fields of whichever branches are present.
      if (value.unlocked != null) {
        UnlockedAdapter.toJson(writer, customScalarAdapters, value.unlocked)
      }

      if (value.locked != null) {
        LockedAdapter.toJson(writer, customScalarAdapters, value.locked)
      }
    }
  }
}
