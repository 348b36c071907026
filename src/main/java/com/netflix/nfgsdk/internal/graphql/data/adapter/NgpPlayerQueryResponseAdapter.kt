/*
 * Converts the JSON response of a query with one nullable ngpPlayer field to and from
 * NgpPlayerQuery model objects, using Apollo adapters. DataAdapter reads the top-level object and
 * passes the ngpPlayer object, buffered through obj(true), to NgpPlayerAdapter. NgpPlayerAdapter
 * reads __typename, then rewinds and parses the same object again as a Player, NotFoundError or
 * LookupError, depending on that type name. PlayerAdapter rewinds once per fragment so that five
 * fragment adapters each parse the whole object. The two error adapters read a required playerId
 * and an optional localizedDescription object through DescriptionAdapter or MetricAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollectorInitializer1 as NgpPlayerQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventAddedAdapters

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "RedundantExplicitType",
    "RedundantNullableReturnType",
)
/**
 * Each nested object is a stateless adapter. In every adapter, the position of a name in NAMES is
 * the index that selectName returns and that the when branches match.
 */
object NgpPlayerQueryResponseAdapter {
  /**
   * Reads and writes the top-level data object, whose only field is ngpPlayer.
   */
  object DataAdapter : Adapter<NgpPlayerQuery.Data> {
    public val NAMES: List<String> = listOf<String>(
      "ngpPlayer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpPlayerQuery.Data {
      var ngpPlayer: NgpPlayerQuery.NgpPlayer? = null
      // The loop ends once selectName yields an index with no branch. If the ngpPlayer field never
      // appears, ngpPlayer stays null and Data is still built.
      while (true) {
        when (reader.selectName(NAMES)) {
          // obj(true) buffers the whole ngpPlayer object, which lets NgpPlayerAdapter and
          // PlayerAdapter rewind and read it several times. nullable() turns a JSON null into a
          // null ngpPlayer.
          0 -> ngpPlayer = NgpPlayerAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return NgpPlayerQuery.Data(ngpPlayer)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpPlayerQuery.Data,
    ) {
      // The field name is always written, and nullable() writes a JSON null when value.ngpPlayer
      // is null.
      writer.name("ngpPlayer")
      NgpPlayerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpPlayer)
    }
  }

  /**
   * Reads the ngpPlayer object as a union-like value: __typename is kept, and at most the members
   * whose possible type matches it are parsed.
   */
  object NgpPlayerAdapter : Adapter<NgpPlayerQuery.NgpPlayer> {
    public val NAMES: List<String> = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpPlayerQuery.NgpPlayer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with an IllegalStateException, before any member adapter
      // runs.
      check(__typename != null) {
        "__typename was not found"
      }

      // The loop above has already moved past fields, so the reader goes back to the start of the
      // object. Each member adapter then sees every field from the beginning.
      reader.rewind()
      // Each member is parsed only when __typename is in its possible types. For example,
      // "NGPPlayerNotFoundError" gives a null player, a parsed notFoundError and a null
      // lookupError. A type name matching none of the three leaves all of them null but still
      // returns an NgpPlayer.
      var player:
          NgpPlayerQuery.Player? = if (possibleTypes("NGPPlayer").evaluate(
          customScalarAdapters.variables(), __typename)) {
       PlayerAdapter.fromJson(reader, customScalarAdapters)
      } else {
       null
      }

      reader.rewind()
      var notFoundError:
          NgpPlayerQuery.NotFoundError? = if (possibleTypes("NGPPlayerNotFoundError").evaluate(
          customScalarAdapters.variables(), __typename)) {
       NotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
       null
      }

      reader.rewind()
      var lookupError:
          NgpPlayerQuery.LookupError? = if (possibleTypes("NGPPlayerLookupError").evaluate(
          customScalarAdapters.variables(), __typename)) {
       LookupErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
       null
      }

      return NgpPlayerQuery.NgpPlayer(
        __typename = __typename,
        player = player,
        notFoundError = notFoundError,
        lookupError = lookupError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpPlayerQuery.NgpPlayer,
    ) {
      // The members write their fields straight into the current object without a field name or
      // object of their own, so the output is one flat object. Null members write nothing.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.player?.let {
        PlayerAdapter.toJson(writer, customScalarAdapters, it) }

      value.notFoundError?.let {
        NotFoundErrorAdapter.toJson(writer, customScalarAdapters, it) }

      value.lookupError?.let {
        LookupErrorAdapter.toJson(writer, customScalarAdapters, it) }

    }
  }

  /**
   * Builds a Player from the same JSON object five times over, once per fragment model, and stores
   * them all next to __typename.
   */
  object PlayerAdapter : Adapter<NgpPlayerQuery.Player> {
    public val NAMES: List<String> = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpPlayerQuery.Player {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the error adapters, a missing __typename raises an IllegalStateException with a
      // message rather than a NullPointerException.
      check(__typename != null) {
        "__typename was not found"
      }

      // A rewind comes before every fragment adapter, because each one reads from the start of the
      // object. Without it, a fragment would start where the previous one stopped and miss fields.
      // This depends on the buffered reader created by obj(true) in DataAdapter.
      reader.rewind()
      val playerCoreFragment = EventAddedAdapters.EventAddedAdapter.fromJson(reader,
          customScalarAdapters)

      reader.rewind()
      val playerDetailsFragment =
          com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceAdapters.SocialEvidenceAdapter.fromJson(reader,
          customScalarAdapters)

      reader.rewind()
      val playerProfileFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLoggerDelegate.FriendshipAdapter.fromJson(reader,
          customScalarAdapters)

      reader.rewind()
      val playerStatusFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceResponseAdapter.PresenceAdapter.fromJson(reader,
          customScalarAdapters)

      reader.rewind()
      val playerExtrasFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFieldsAdapters.BlockFieldsAdapter.fromJson(reader,
          customScalarAdapters)

      // The Player object holds the same __typename plus the five fragment models, each parsed
      // independently from the full field set.
      return NgpPlayerQuery.Player(
        __typename = __typename,
        playerCoreFragment = playerCoreFragment,
        playerDetailsFragment = playerDetailsFragment,
        playerProfileFragment = playerProfileFragment,
        playerStatusFragment = playerStatusFragment,
        playerExtrasFragment = playerExtrasFragment
        )
      }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpPlayerQuery.Player,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragments write their fields into the same object in the order they were read, after
      // __typename.
      EventAddedAdapters.EventAddedAdapter.toJson(writer, customScalarAdapters,
          value.playerCoreFragment)

      com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceAdapters.SocialEvidenceAdapter.toJson(writer,
          customScalarAdapters, value.playerDetailsFragment)

      com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLoggerDelegate.FriendshipAdapter.toJson(writer,
          customScalarAdapters, value.playerProfileFragment)

      com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceResponseAdapter.PresenceAdapter.toJson(writer,
          customScalarAdapters, value.playerStatusFragment)

      com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFieldsAdapters.BlockFieldsAdapter.toJson(writer,
          customScalarAdapters, value.playerExtrasFragment)

    }
  }

  /**
   * Reads the not-found error shape: __typename, playerId and an optional localizedDescription
   * object.
   */
  object NotFoundErrorAdapter : Adapter<NgpPlayerQuery.NotFoundError> {
    public val NAMES: List<String> = listOf<String>(
      "__typename",
      "playerId",
      "localizedDescription"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpPlayerQuery.NotFoundError {
      var __typename: String? = null
      var playerId: String? = null
      var localizedDescription: NgpPlayerQuery.Metric? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Plain obj() without buffering is enough here, because MetricAdapter reads the nested
          // object once without rewinding.
          2 -> localizedDescription = MetricAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The !! operators throw a NullPointerException when __typename or playerId never appeared.
      // localizedDescription is null when it is absent or JSON null.
      return NgpPlayerQuery.NotFoundError(
        __typename = __typename!!,
        playerId = playerId!!,
        localizedDescription = localizedDescription
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpPlayerQuery.NotFoundError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("playerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
      writer.name("localizedDescription")
      // localizedDescription is always written, as JSON null when absent, so the output keeps all
      // three names.
      MetricAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }
  }

  /**
   * Same layout as NotFoundErrorAdapter, but localizedDescription maps to the Description model
   * through DescriptionAdapter.
   */
  object LookupErrorAdapter : Adapter<NgpPlayerQuery.LookupError> {
    public val NAMES: List<String> = listOf<String>(
      "__typename",
      "playerId",
      "localizedDescription"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpPlayerQuery.LookupError {
      var __typename: String? = null
      var playerId: String? = null
      var localizedDescription: NgpPlayerQuery.Description? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedDescription = DescriptionAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The same !! rule applies: a missing __typename or playerId fails with a
      // NullPointerException.
      return NgpPlayerQuery.LookupError(
        __typename = __typename!!,
        playerId = playerId!!,
        localizedDescription = localizedDescription
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpPlayerQuery.LookupError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("playerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
      writer.name("localizedDescription")
      DescriptionAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.localizedDescription)
    }
  }

  /**
   * Reads the nested localizedDescription object of a lookup error, whose only field is value.
   */
  object DescriptionAdapter : Adapter<NgpPlayerQuery.Description> {
    public val NAMES: List<String> = listOf<String>(
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpPlayerQuery.Description {
      var value: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // NullableStringAdapter accepts a JSON null, so value is null both when it is null and
          // when it is absent.
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpPlayerQuery.Description(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpPlayerQuery.Description,
    ) {
      writer.name("value")
      // The value name is always written, with a JSON null when value.value is null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same single-field shape as DescriptionAdapter, but builds the Metric model used by
   * NotFoundError's localizedDescription.
   */
  object MetricAdapter : Adapter<NgpPlayerQuery.Metric> {
    public val NAMES: List<String> = listOf<String>(
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpPlayerQuery.Metric {
      var value: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object with no value field still yields a Metric, holding a null value.
      return NgpPlayerQuery.Metric(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpPlayerQuery.Metric,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
