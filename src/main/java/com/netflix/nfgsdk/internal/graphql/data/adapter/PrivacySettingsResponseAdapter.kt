/*
 * Converts the privacy-setting query response to and from Data with one adapter per nesting level.
 * CurrentPlayerAdapter reads ngpCurrentPlayer, PrivacySettingsAdapter reads its privacySettings,
 * SettingsAdapter reads the settings list, and SettingAdapter reads each entry's id and scope.
 * Each level hands the nested object to the adapter below through obj(false), which opens and
 * closes that object without buffering, because every level is read in a single pass. The player,
 * the list and its entries may be null, while privacySettings, id and scope are required.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery.NgpCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery.PrivacySettings
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery.Setting
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EventAdapter

object PrivacySettingsResponseAdapter {
  /**
   * Produces NgpCurrentPlayer, whose one field privacySettings is read by SettingsAdapter.
   */
  object PrivacySettingsAdapter : Adapter<NgpCurrentPlayer> {
    @Suppress("CheckResult")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ): NgpCurrentPlayer {
      var privacySettings: PrivacySettings? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> privacySettings = SettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If privacySettings is absent from the object, this assertion throws a
      // NullPointerException.
      return NgpCurrentPlayer(
        privacySettings = privacySettings!!
      )
    }

    @Suppress("CheckResult")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpCurrentPlayer
    ) {
      writer.name("privacySettings")
      SettingsAdapter.obj(false).toJson(writer, customScalarAdapters,
          value.privacySettings)
    }
   val NAMES: List<String> = listOf("privacySettings")
  }

  object CurrentPlayerAdapter : Adapter<Data> {
    @Suppress("CheckResult")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
        Data {
      var ngpCurrentPlayer: NgpCurrentPlayer? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // nullable() wraps obj(false), so {"ngpCurrentPlayer":null} yields a null player without
          // opening an object.
          0 -> ngpCurrentPlayer = PrivacySettingsAdapter.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no assertion here, so a missing ngpCurrentPlayer key also yields
      // Data(ngpCurrentPlayer = null).
      return Data(
        ngpCurrentPlayer = ngpCurrentPlayer
      )
    }

    @Suppress("CheckResult")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data
    ) {
      writer.name("ngpCurrentPlayer")
      // Writing mirrors reading: a null player is written as JSON null under the ngpCurrentPlayer
      // name.
      PrivacySettingsAdapter.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.ngpCurrentPlayer)
    }
   val NAMES: List<String> = listOf("ngpCurrentPlayer")
  }

  object SettingsAdapter : Adapter<PrivacySettings> {
    @Suppress("CheckResult")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
        PrivacySettings {
      var settings: List<Setting?>? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // The wrappers apply from the inside out. The inner nullable() allows null entries,
          // list() reads the array, and the outer nullable() allows a null array. For example,
          // "settings":[null,{…}] yields a two-entry list whose first entry is null.
          0 -> settings = SettingAdapter.obj(false).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // settings has no assertion, so an absent key gives null, the same as a JSON null.
      return PrivacySettings(
        settings = settings
      )
    }

    @Suppress("CheckResult")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PrivacySettings
    ) {
      writer.name("settings")
      // The same wrapper chain writes the list, so null entries and a null list are written back
      // as JSON null.
      SettingAdapter.obj(
          false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.settings)
    }
   val NAMES: List<String> = listOf("settings")
  }

  object SettingAdapter : Adapter<Setting> {
    @Suppress("CheckResult")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
        Setting {
      var id: String? = null
      var scope: Event? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // EventAdapter converts the scope value into an Event.
          1 -> scope = EventAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Both id and scope are required; if either is missing, the assertion throws a
      // NullPointerException.
      return Setting(
        id = id!!, scope = scope!!
      )
    }

    @Suppress("CheckResult")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Setting
    ) {
      // Fields are written in the same order as NAMES, id first and then scope.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("scope")
      EventAdapter.toJson(writer, customScalarAdapters,
          value.scope)
    }
   val NAMES: List<String> = listOf("id", "scope")
  }
}
