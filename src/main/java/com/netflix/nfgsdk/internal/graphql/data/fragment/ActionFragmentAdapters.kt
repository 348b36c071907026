/*
 * Reads and writes an action object whose concrete kind is chosen by its __typename, using Apollo
 * adapters. ActionFragmentAdapter reads __typename, then, for each of six action kinds, rewinds
 * the reader and lets that kind's adapter read the same object when possibleTypes matches. Each
 * kind is tested against a single distinct type name, so at most one branch is filled and the rest
 * stay null. Each nested adapter reads an id, and AppStoreActionAdapter also reads an optional
 * packageName. Writing mirrors this: __typename goes first, then the fields of each non-null
 * branch go into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.CompositeMetricsCollectorBuilder as ActionFragment

/**
 * Groups the top-level adapter with one adapter per inline action kind. The objects hold no state
 * beyond their RESPONSE_NAMES lists.
 */
object ActionFragmentAdapters {

  /**
   * Adapter for the type imported under the alias ActionFragment. Only __typename is read as its
   * own field; everything else comes from the inline branches.
   */
  object ActionFragmentAdapter : Adapter<ActionFragment> {

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionFragment = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ActionFragment {
      var _typename: String? = null
      loop@ while (true) {
        // Index 0 is the only known name here, and any other result of selectName ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      // Without __typename no branch can be chosen, so the read fails here with
      // IllegalStateException.
      check(_typename != null, { "__typename was not found" })
      // Each inline fragment whose type matches reads the object again from its start.
      reader.rewind()
      // A single-name possibleTypes matches only when __typename equals that name. For example,
      // "PinotResumeGameAction" skips this branch and fills only _onResumeGameAction below.
      val _onStartGameAction = if (possibleTypes("PinotStartGameAction").evaluate(adapters.variables(), _typename)) {
        // Because of the rewind just above, the branch adapter starts at the object's first field
        // and reads until no further known field remains.
        StartGameActionAdapter.read(reader, adapters)
      } else null

      // Rewinding before every check, even after a skipped branch, keeps each test independent of
      // whether the previous branch consumed the object.
      reader.rewind()
      val _onResumeGameAction = if (possibleTypes("PinotResumeGameAction").evaluate(adapters.variables(), _typename)) {
        ResumeGameActionAdapter.read(reader, adapters)
      } else null

      reader.rewind()
      // Same rewind-and-test step for the achievements branch. Since every block starts from a
      // rewind and at most one matches, the order of the six blocks does not change the result.
      val _onNavigateToAchievementsAction = if (possibleTypes("PinotNavigateToAchievementsAction").evaluate(adapters.variables(), _typename)) {
        AchievementsActionAdapter.read(reader, adapters)
      } else null

      reader.rewind()
      val _onNavigateToAppStoreAction = if (possibleTypes("PinotNavigateToAppStoreAction").evaluate(adapters.variables(), _typename)) {
        AppStoreActionAdapter.read(reader, adapters)
      } else null

      reader.rewind()
      val _onNavigateToNetflixAppAction = if (possibleTypes("PinotNavigateToNetflixAppAction").evaluate(adapters.variables(), _typename)) {
        NetflixAppActionAdapter.read(reader, adapters)
      } else null

      reader.rewind()
      val _onNavigateToDisplayPageAction = if (possibleTypes("PinotNavigateToDisplayPageAction").evaluate(adapters.variables(), _typename)) {
        DisplayPageActionAdapter.read(reader, adapters)
      } else null

      // With an unmatched __typename, every branch is null and only __typename is kept.
      return ActionFragment(
        __typename = _typename,
        onStartGameAction = _onStartGameAction,
        onResumeGameAction = _onResumeGameAction,
        onNavigateToAchievementsAction = _onNavigateToAchievementsAction,
        onNavigateToAppStoreAction = _onNavigateToAppStoreAction,
        onNavigateToNetflixAppAction = _onNavigateToNetflixAppAction,
        onNavigateToDisplayPageAction = _onNavigateToDisplayPageAction
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Writes no braces itself, so the caller must have opened the JSON object before calling
     * write.
     */
    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ActionFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // Each non-null branch adds its fields flat beside __typename, which is the shape read
      // expects when it rewinds into the same object.
      if (value.onStartGameAction != null) StartGameActionAdapter.write(writer, adapters, value.onStartGameAction)
      if (value.onResumeGameAction != null) ResumeGameActionAdapter.write(writer, adapters, value.onResumeGameAction)
      if (value.onNavigateToAchievementsAction != null) AchievementsActionAdapter.write(writer, adapters, value.onNavigateToAchievementsAction)
      if (value.onNavigateToAppStoreAction != null) AppStoreActionAdapter.write(writer, adapters, value.onNavigateToAppStoreAction)
      if (value.onNavigateToNetflixAppAction != null) NetflixAppActionAdapter.write(writer, adapters, value.onNavigateToNetflixAppAction)
      if (value.onNavigateToDisplayPageAction != null) DisplayPageActionAdapter.write(writer, adapters, value.onNavigateToDisplayPageAction)
    }
    /**
     * Only __typename is selected here; the branch fields are left to the branch adapters after
     * the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

  }

  /**
   * Reads the single required id field. The other single-id adapters below follow the same
   * pattern.
   */
  object StartGameActionAdapter : Adapter<ActionFragment.StartGameAction> {

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionFragment.StartGameAction = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ActionFragment.StartGameAction {
      var _id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      // An object lacking id makes !! throw NullPointerException.
      return ActionFragment.StartGameAction(
        id = _id!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment.StartGameAction) {
      write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ActionFragment.StartGameAction) {
      writer.name("id")
      StringAdapter.toJson(writer, adapters, value.id)
    }
    val RESPONSE_NAMES = listOf("id")

  }

  /**
   * Same shape as StartGameActionAdapter, used for the resume branch.
   */
  object ResumeGameActionAdapter : Adapter<ActionFragment.ResumeGameAction> {

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionFragment.ResumeGameAction = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ActionFragment.ResumeGameAction {
      var _id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      return ActionFragment.ResumeGameAction(
        id = _id!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment.ResumeGameAction) {
      write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ActionFragment.ResumeGameAction) {
      writer.name("id")
      StringAdapter.toJson(writer, adapters, value.id)
    }
    val RESPONSE_NAMES = listOf("id")

  }

  object AchievementsActionAdapter : Adapter<ActionFragment.AchievementsAction> {

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionFragment.AchievementsAction = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ActionFragment.AchievementsAction {
      var _id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      return ActionFragment.AchievementsAction(
        id = _id!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment.AchievementsAction) {
      write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ActionFragment.AchievementsAction) {
      writer.name("id")
      StringAdapter.toJson(writer, adapters, value.id)
    }
    val RESPONSE_NAMES = listOf("id")

  }

  /**
   * Differs from the other branch adapters by having a second, nullable field.
   */
  object AppStoreActionAdapter : Adapter<ActionFragment.AppStoreAction> {

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionFragment.AppStoreAction = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ActionFragment.AppStoreAction {
      var _id: String? = null
      var _packageName: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, adapters)
          // If packageName is absent or JSON null, _packageName stays null either way.
          1 -> _packageName = NullableStringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      // Only id is enforced; packageName passes through as null when it is missing.
      return ActionFragment.AppStoreAction(
        id = _id!!,
        packageName = _packageName
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment.AppStoreAction) {
      write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ActionFragment.AppStoreAction) {
      writer.name("id")
      StringAdapter.toJson(writer, adapters, value.id)
      writer.name("packageName")
      // A null packageName is written as an explicit JSON null rather than being omitted.
      NullableStringAdapter.toJson(writer, adapters, value.packageName)
    }
    /**
     * The order fixes the when indices: "id" is 0 and "packageName" is 1.
     */
    val RESPONSE_NAMES = listOf("id", "packageName")

  }

  object NetflixAppActionAdapter : Adapter<ActionFragment.NetflixAppAction> {

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionFragment.NetflixAppAction = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ActionFragment.NetflixAppAction {
      var _id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      // As in each branch adapter, a missing id makes construction fail rather than yield a
      // partial object.
      return ActionFragment.NetflixAppAction(
        id = _id!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment.NetflixAppAction) {
      write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ActionFragment.NetflixAppAction) {
      writer.name("id")
      StringAdapter.toJson(writer, adapters, value.id)
    }
    val RESPONSE_NAMES = listOf("id")

  }

  /**
   * Handles the last of the six branches tested in ActionFragmentAdapter.read.
   */
  object DisplayPageActionAdapter : Adapter<ActionFragment.DisplayPageAction> {

    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionFragment.DisplayPageAction = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): ActionFragment.DisplayPageAction {
      var _id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }


      return ActionFragment.DisplayPageAction(
        id = _id!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionFragment.DisplayPageAction) {
      write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ActionFragment.DisplayPageAction) {
      writer.name("id")
      StringAdapter.toJson(writer, adapters, value.id)
    }
    /**
     * With one known name, selectName yields 0 for id, and any other result ends the loop.
     */
    val RESPONSE_NAMES = listOf("id")

  }
}
