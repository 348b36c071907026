/*
 * Converts the JSON of two GraphQL responses into Kotlin result models and back, using stateless
 * Apollo adapter objects. The access-check tree runs from Data through ngpCheckAccess, which picks
 * the access or access-denied fragment by __typename; the access fragment holds Limits, which
 * picks the limits or limits-exceeded fragment the same way. The current-game tree runs from Data
 * to the game state and then to its sunset, signup config and game, with artwork under the game.
 * Each fromJson matches field names against a fixed list, collects the values into nullable locals
 * and then builds the model, using !! on fields that must be present. Each toJson writes only
 * name/value pairs, and the obj() wrapper used by the caller opens and closes the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.AccessDeniedLocalizedString
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.Data
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.Limits
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.LimitsLocalizedString
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.NgpCheckAccess
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.OnNGPAccess
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.OnNGPAccessDeniedError
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.OnNGPLimits
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.OnNGPLimitsExceededError
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector.RenewedAccessToken
import com.netflix.nfgsdk.internal.graphql.data.type.AccessDeniedErrorAction as AccessDeniedAction
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkSharedContext as LimitsExceededReason
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameReleaseStatus as ReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.GameTrialStatusAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ReleaseStatusAdapter

/**
 * Every nested object holds only read-only name lists and no mutable state, so one instance of
 * each can serve any number of parses.
 */
object SystemMetricsAdapters {

  /**
   * Reads the localized string object that sits under an access-denied error; the string itself
   * may be null.
   */
  object StringValueAdapter : Adapter<AccessDeniedLocalizedString> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessDeniedLocalizedString {
      var value: String? = null

      while(true) {
        // selectName gives the index of the current field within NAMES. Index 0 stores the value
        // and loops again, and any other result returns right away with what was read, so an
        // object with no "value" field yields value = null.
        when (reader.selectName(NAMES)) {
          0 -> {
            value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            return AccessDeniedLocalizedString(
                    value = value
            )
          }
        }
      }
    }

    /**
     * Writes only the pair; the braces come from the obj() wrapper that ActionAdapter puts around
     * this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccessDeniedLocalizedString) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * The position of each name here is the index matched in fromJson, so inserting a name before
     * "value" would change what index 0 means.
     */
    val NAMES: List<String> = listOf(
            "value"
    )
  }

  /**
   * Top-level result of the access check; it holds the single nullable ngpCheckAccess field.
   */
  object CompositeMetricsAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var ngpCheckAccess: NgpCheckAccess? = null

      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> {
            // obj(true) buffers the nested object so that AccessResultAdapter can rewind() over
            // it. nullable() turns a JSON null into a null ngpCheckAccess instead of reading an
            // object.
            ngpCheckAccess = AccessResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          }
          else -> {
            return Data(
                    ngpCheckAccess = ngpCheckAccess
            )
          }
        }
      }
    }

    /**
     * Must use the same obj(true).nullable() chain as fromJson so that a null value is written as
     * JSON null and a non-null value as a full object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("ngpCheckAccess")
      AccessResultAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ngpCheckAccess)
    }

    val NAMES: List<String> = listOf(
            "ngpCheckAccess"
    )
  }

  /**
   * Decodes the polymorphic limits object. It needs a rewindable reader, which is why
   * TokenInfoAdapter wraps it in obj(true).
   */
  object LimitsResultAdapter : Adapter<Limits> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Limits {
      var onNGPLimits: OnNGPLimits? = null
      var onNGPLimitsExceededError: OnNGPLimitsExceededError? = null
      var __typename: String? = null
      // First pass: only __typename is matched. The loop ends at the first result that is not
      // index 0, so this pass only looks for the type name.
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      // A limits object without __typename cannot be dispatched and fails here with
      // IllegalStateException.
      __typename ?: throw IllegalStateException("__typename was not found")
      // Re-read the same object for each fragment matching the concrete type.
      reader.rewind()
      // For {"__typename":"NGPLimits","ngpToken":"t"} this check is true and TokenAdapter rereads
      // the same object to fill onNGPLimits. The exceeded-error check below is then false, so
      // onNGPLimitsExceededError stays null.
      if (possibleTypes("NGPLimits").evaluate(customScalarAdapters.variables(),
              __typename)) {
        onNGPLimits = TokenAdapter.fromJson(reader, customScalarAdapters)
      }
      // The second rewind is needed because the first fragment read may have moved the reader to
      // the end of the object.
      reader.rewind()
      if (possibleTypes("NGPLimitsExceededError").evaluate(customScalarAdapters.variables(),
              __typename)) {
        onNGPLimitsExceededError = ReasonAdapter.fromJson(reader, customScalarAdapters)
      }
      // A type name that matches neither fragment still succeeds, and both fragment fields are
      // null.
      return Limits(
              __typename = __typename,
              onNGPLimits = onNGPLimits,
              onNGPLimitsExceededError = onNGPLimitsExceededError
      )
    }

    /**
     * Writes __typename and then lets each present fragment adapter add its own fields into the
     * same open object. No field names are written for the fragments, because their adapters write
     * their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Limits) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onNGPLimits != null) {
        TokenAdapter.toJson(writer, customScalarAdapters, value.onNGPLimits!!)
      }
      if (value.onNGPLimitsExceededError != null) {
        ReasonAdapter.toJson(writer, customScalarAdapters, value.onNGPLimitsExceededError!!)
      }
    }

    val NAMES: List<String> = listOf(
            "__typename"
    )
  }

  /**
   * Fragment adapter for the NGPAccess type. AccessResultAdapter calls it directly on the rewound
   * reader, without obj(), because the object is already open.
   */
  object TokenInfoAdapter : Adapter<OnNGPAccess> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPAccess {
      var ngpTokenExpirationEpoch: Double? = null
      var renewedAccessToken: RenewedAccessToken? = null
      var limits: Limits? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> {
            // The expiration epoch is kept as a nullable Double, exactly as read, with no unit
            // conversion.
            ngpTokenExpirationEpoch = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          1 -> {
            // The renewed token may be absent or null. If it is an object, TokenValueAdapter
            // requires its token field.
            renewedAccessToken = TokenValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          }
          2 -> {
            // limits is polymorphic, so it is buffered with obj(true). It is not wrapped in
            // nullable(), so a JSON null here is not accepted as an empty value.
            limits = LimitsResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      // limits!! makes the field mandatory: a response without "limits" ends in a
      // NullPointerException rather than a partial result.
      return OnNGPAccess(
              ngpTokenExpirationEpoch = ngpTokenExpirationEpoch,
              renewedAccessToken = renewedAccessToken,
              limits = limits!!
      )
    }

    /**
     * Writes the three fields in the order of NAMES into the object that the caller has already
     * opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPAccess) {
      writer.name("ngpTokenExpirationEpoch")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ngpTokenExpirationEpoch)
      writer.name("renewedAccessToken")
      TokenValueAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.renewedAccessToken)
      writer.name("limits")
      LimitsResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.limits)
    }

    val NAMES: List<String> = listOf(
            "ngpTokenExpirationEpoch",
            "renewedAccessToken",
            "limits"
    )
  }

  /**
   * Decodes the polymorphic ngpCheckAccess object in two stages: it finds __typename, then reruns
   * each matching fragment adapter over the same buffered object.
   */
  object AccessResultAdapter : Adapter<NgpCheckAccess> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccess {
      var onNGPAccess: OnNGPAccess? = null
      var onNGPAccessDeniedError: OnNGPAccessDeniedError? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> {
            // StringAdapter is the non-null string adapter, so __typename has to be an actual
            // string.
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            break
          }
        }
      }
      // A missing __typename fails with IllegalStateException before any fragment is read.
      __typename ?: throw IllegalStateException("__typename was not found")
      // Re-read the same object for each fragment matching the concrete type.
      reader.rewind()
      // For {"__typename":"NGPAccessDeniedError","action":...} this check is false and the next
      // one is true. Only onNGPAccessDeniedError is filled, and onNGPAccess stays null.
      if (possibleTypes("NGPAccess").evaluate(customScalarAdapters.variables(),
              __typename)) {
        onNGPAccess = TokenInfoAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewinds again so that ActionAdapter starts at the first field whatever TokenInfoAdapter
      // consumed.
      reader.rewind()
      if (possibleTypes("NGPAccessDeniedError").evaluate(customScalarAdapters.variables(),
              __typename)) {
        onNGPAccessDeniedError = ActionAdapter.fromJson(reader, customScalarAdapters)
      }
      return NgpCheckAccess(
              __typename = __typename,
              onNGPAccess = onNGPAccess,
              onNGPAccessDeniedError = onNGPAccessDeniedError
      )
    }

    /**
     * Mirrors LimitsResultAdapter.toJson: __typename first, then the fields of whichever fragments
     * are non-null, merged into one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpCheckAccess) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onNGPAccess != null) {
        TokenInfoAdapter.toJson(writer, customScalarAdapters, value.onNGPAccess!!)
      }
      if (value.onNGPAccessDeniedError != null) {
        ActionAdapter.toJson(writer, customScalarAdapters, value.onNGPAccessDeniedError!!)
      }
    }

    val NAMES: List<String> = listOf(
            "__typename"
    )
  }

  /**
   * Same shape as StringValueAdapter, but builds the LimitsLocalizedString used under a
   * limits-exceeded error. The two adapters are kept separate because their result types differ.
   */
  object ValueAdapter : Adapter<LimitsLocalizedString> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LimitsLocalizedString {
      var value: String? = null

      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> {
            value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            return LimitsLocalizedString(
                    value = value
            )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LimitsLocalizedString) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val NAMES: List<String> = listOf(
            "value"
    )
  }

  /**
   * Reads the renewed access token object. Its token field is mandatory.
   */
  object TokenValueAdapter : Adapter<RenewedAccessToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewedAccessToken {
      var token: String? = null

      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> {
            token = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            // If the object has no "token" field, token!! throws NullPointerException. A JSON null
            // for token already fails in StringAdapter.
            return RenewedAccessToken(
                    token = token!!
            )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewedAccessToken) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }

    val NAMES: List<String> = listOf(
            "token"
    )
  }

  /**
   * Fragment adapter for the NGPLimits type. LimitsResultAdapter runs it on the rewound reader of
   * the already open object, so __typename and any other unlisted fields are passed over by
   * selectName.
   */
  object TokenAdapter : Adapter<OnNGPLimits> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLimits {
      var ngpToken: String? = null

      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> {
            ngpToken = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> {
            // ngpToken is mandatory; if it is absent, ngpToken!! throws NullPointerException.
            return OnNGPLimits(
                    ngpToken = ngpToken!!
            )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLimits) {
      writer.name("ngpToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
    }

    val NAMES: List<String> = listOf(
            "ngpToken"
    )
  }

  /**
   * Fragment adapter for the NGPAccessDeniedError type. The action is required and the localized
   * string is optional.
   */
  object ActionAdapter : Adapter<OnNGPAccessDeniedError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPAccessDeniedError {
      var action: AccessDeniedAction? = null
      var localizedString: AccessDeniedLocalizedString? = null

      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> {
            // The action adapter is used without nullable(), so a JSON null action is not turned
            // into null here, and a missing action fails at action!! below.
            action = com.netflix.nfgsdk.internal.graphql.data.type.adapter.AccessDeniedActionAdapter.fromJson(reader, customScalarAdapters)
          }
          1 -> {
            // obj() without buffering is enough because the localized string object is not
            // polymorphic and is never rewound.
            localizedString = StringValueAdapter.obj().nullable().fromJson(reader,
                    customScalarAdapters)
          }
          else -> {
            return OnNGPAccessDeniedError(
                    action = action!!,
                    localizedString = localizedString
            )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPAccessDeniedError) {
      writer.name("action")
      com.netflix.nfgsdk.internal.graphql.data.type.adapter.AccessDeniedActionAdapter.toJson(writer, customScalarAdapters, value.action)
      writer.name("localizedString")
      StringValueAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.localizedString)
    }

    val NAMES: List<String> = listOf(
            "action",
            "localizedString"
    )
  }

  /**
   * Fragment adapter for the NGPLimitsExceededError type. Both fields are optional, so an error
   * object carrying neither still decodes, with reason and localizedString both null.
   */
  object ReasonAdapter : Adapter<OnNGPLimitsExceededError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLimitsExceededError {
      var reason: LimitsExceededReason? = null
      var localizedString: LimitsLocalizedString? = null

      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> {
            // The reason goes through DeepLinkSharedContextAdapter wrapped in nullable(), so a
            // JSON null becomes a null reason.
            reason = com.netflix.nfgsdk.internal.graphql.data.type.adapter.DeepLinkSharedContextAdapter.nullable().fromJson(reader,
                customScalarAdapters)
          }
          1 -> {
            localizedString = ValueAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
          }
          else -> {
            return OnNGPLimitsExceededError(
                    reason = reason,
                    localizedString = localizedString
            )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLimitsExceededError) {
      writer.name("reason")
      com.netflix.nfgsdk.internal.graphql.data.type.adapter.DeepLinkSharedContextAdapter.nullable().toJson(writer, customScalarAdapters, value.reason)
      writer.name("localizedString")
      ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }

    /**
     * The index order here (reason = 0, localizedString = 1) must match the when branches in
     * fromJson.
     */
    val NAMES: List<String> = listOf(
            "reason",
            "localizedString"
    )
  }

  /**
   * Reads and writes the artwork object of the current-game query. Both url and key are optional
   * strings.
   */
  object UrlKeyAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork> {
    @JvmField val FIELD_NAMES = listOf("url", "key")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork {
      var _url: String? = null
      var _key: String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // When the loop stops, a field that never appeared stays null, so {} decodes to an
          // artwork with both values null.
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork(
              url = _url,
              key = _key
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  /**
   * Top-level result of the current-game query. The JSON name "ngpCurrentPlatformGame" is stored
   * in the property game, so a rename must change FIELD_NAMES, the constructor argument and toJson
   * together.
   */
  object CurrentGameAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Data> {
    @JvmField val FIELD_NAMES = listOf("ngpCurrentPlatformGame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Data {
      var _ngpCurrentPlatformGame: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // A JSON null or an absent field both leave game null.
          0 -> _ngpCurrentPlatformGame = GameStateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Data(
              game = _ngpCurrentPlatformGame
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Data) {
      writer.name("ngpCurrentPlatformGame")
      GameStateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  /**
   * Decodes the game state object. Each JSON name maps to a shorter property name:
   * ngpReleaseStatus to releaseStatus, ngpGameSunset to sunset, ngpSignupConfig to signupConfig.
   */
  object GameStateAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame> {
    /**
     * The four indices 0 to 3 in fromJson follow this order, and toJson writes the fields in the
     * same order.
     */
    @JvmField val FIELD_NAMES = listOf("ngpReleaseStatus", "ngpGameSunset", "ngpSignupConfig", "game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame {
      var _ngpReleaseStatus: ReleaseStatus? = null
      var _ngpGameSunset: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset? = null
      var _ngpSignupConfig: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig? = null
      var _game: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // The release status enum adapter is wrapped in nullable(), so a JSON null gives a null
          // status.
          0 -> _ngpReleaseStatus = ReleaseStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Sunset, signup config and game are plain nested objects, so unbuffered obj() is
          // enough. Each is optional.
          1 -> _ngpGameSunset = SunsetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _ngpSignupConfig = TrialStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _game = GameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame(
              releaseStatus = _ngpReleaseStatus,
              sunset = _ngpGameSunset,
              signupConfig = _ngpSignupConfig,
              game = _game
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpCurrentPlatformGame) {
      writer.name("ngpReleaseStatus")
      ReleaseStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.releaseStatus)
      writer.name("ngpGameSunset")
      SunsetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sunset)
      writer.name("ngpSignupConfig")
      TrialStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signupConfig)
      writer.name("game")
      GameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  /**
   * Reads the sunset information. Neither field is required.
   */
  object SunsetAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset> {
    @JvmField val FIELD_NAMES = listOf("ngpSunsetDate", "ngpDisplaySunsetWarning")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset {
      var _ngpSunsetDate: Any? = null
      var _ngpDisplaySunsetWarning: Boolean? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // The sunset date goes through NullableAnyAdapter, so it keeps whatever JSON value
          // arrived (for example a string or a number) and no date parsing happens here. toJson
          // writes it back the same way.
          0 -> _ngpSunsetDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ngpDisplaySunsetWarning = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset(
              sunsetDate = _ngpSunsetDate,
              displaySunsetWarning = _ngpDisplaySunsetWarning
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpGameSunset) {
      writer.name("ngpSunsetDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.sunsetDate)
      writer.name("ngpDisplaySunsetWarning")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displaySunsetWarning)
    }
  }

  /**
   * Reads the signup config, which holds only the trial status. The JSON name "gameTrialStatus" is
   * stored in the property trialStatus.
   */
  object TrialStatusAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig> {
    @JvmField val FIELD_NAMES = listOf("gameTrialStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig {
      var _gameTrialStatus: NGP_GameTrialStatus? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // The trial status enum adapter is wrapped in nullable(), so a null or absent status
          // yields trialStatus = null.
          0 -> _gameTrialStatus = GameTrialStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig(
              trialStatus = _gameTrialStatus
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.NgpSignupConfig) {
      writer.name("gameTrialStatus")
      GameTrialStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.trialStatus)
    }
  }

  /**
   * Reads one game. gameId and hasBeenPlayed are required, while title and artwork are optional.
   */
  object GameAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game> {
    @JvmField val FIELD_NAMES = listOf("gameId", "title", "artwork", "hasBeenPlayed")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game {
      var _gameId: Int? = null
      var _title: String? = null
      var _artwork: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Artwork? = null
      var _hasBeenPlayed: Boolean? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // IntAdapter and BooleanAdapter (index 3) are non-null adapters, so a JSON null for
          // gameId or hasBeenPlayed is rejected while reading.
          0 -> _gameId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _artwork = UrlKeyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _hasBeenPlayed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If gameId or hasBeenPlayed never appears, the !! here throws NullPointerException. For
      // {"gameId":7,"hasBeenPlayed":false}, the result is gameId 7, hasBeenPlayed false, and title
      // and artwork null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game(
              gameId = _gameId!!,
              title = _title,
              artwork = _artwork,
              hasBeenPlayed = _hasBeenPlayed!!
      )
    }

    /**
     * Writes all four fields in FIELD_NAMES order. Optional ones are written as JSON null rather
     * than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery.Game
    ) {
      writer.name("gameId")
      IntAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("artwork")
      UrlKeyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
      writer.name("hasBeenPlayed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBeenPlayed)
    }
  }
}
