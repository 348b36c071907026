/*
 * Converts a GraphQL response holding a current player's friendship recommendations between JSON
 * and its model classes, using Apollo adapters that each read or write the fields of one JSON
 * object that is already open. Parsing runs from CurrentPlayerFieldAdapter into
 * RecommendationAdapter, which reads __typename and then passes the same object to
 * RecommendationsAdapter. That adapter reads the id and a list of PlayerAdapter entries, and each
 * entry's player object goes to ProfileAdapter, where four fragment adapters each reread the same
 * object. Callers wrap every adapter that calls rewind in obj(true), which buffers the object so
 * it can be read more than once. toJson follows the same path and writes fragment fields into the
 * enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.Data as CurrentPlayerWrapper
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.Metric as PlayerData
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.Edge as PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.Node as ProfileFragments
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery.RecommendedFriends as RecommendationsData
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventAddedAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.Data
import com.netflix.nfgsdk.internal.graphql.data.type.b.RecommendationReasonAdapter

object PlayerAdapters {

  object CurrentPlayerFieldAdapter : Adapter<CurrentPlayerWrapper> {
    /**
     * A key's position in this list is the index selectName returns, so 0 means ngpCurrentPlayer;
     * the loop ends when selectName returns -1 at the end of the object.
     */
    val fieldNames = listOf("ngpCurrentPlayer")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerWrapper {
      var metric: PlayerData? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers the nested object because RecommendationAdapter rewinds it;
          // nullable() turns a JSON null into null, and a missing key also leaves metric null.
          0 -> metric = RecommendationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return CurrentPlayerWrapper(
        ngpCurrentPlayer = metric
      )
    }

    /**
     * Writes only the name and the value; the surrounding braces come from the obj wrapper of the
     * caller, so these fields land inside that object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerWrapper) {
      writer.name("ngpCurrentPlayer")
      RecommendationAdapter.obj(true)
        .nullable()
        .toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
    }
  }

  object PlayerAdapter : Adapter<PlayerFields> {
    /**
     * Index 0 is recommendationReason and 1 is player, matching the when branches below, so both
     * must change together.
     */
    val fieldNames = listOf("recommendationReason", "player")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerFields {
      var recommendationReason: Data? = null
      var player: ProfileFragments? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> recommendationReason = RecommendationReasonAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because ProfileAdapter rewinds the player object once for each of its four
          // fragments.
          1 -> player = ProfileAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Both fields are required: a missing key throws NullPointerException from !!, and a key
      // seen twice keeps the later value.
      return PlayerFields(
        recommendationReason = recommendationReason!!,
        player = player!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerFields) {
      writer.name("recommendationReason")
      RecommendationReasonAdapter.toJson(writer, customScalarAdapters, value.recommendationReason)

      writer.name("player")
      ProfileAdapter.obj(true)
        .toJson(writer, customScalarAdapters, value.player)
    }
  }

  object RecommendationAdapter : Adapter<PlayerData> {
    val typenameNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerData {
      var typename: String? = null

      loop@ while (true) {
        // Only __typename is matched, so this loop finds the type and runs on to the end of the
        // object.
        when (reader.selectName(typenameNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Throws IllegalStateException when the object has no __typename, before any other field is
      // read.
      check(typename != null) {
        "__typename was not found"
      }

      // Goes back to the object's first key, which works only because the caller wrapped this
      // adapter in obj(true); RecommendationsAdapter then reads id and friendshipRecommendations
      // from the same object.
      reader.rewind()
      val recommendationsData = RecommendationsAdapter.fromJson(reader, customScalarAdapters)


      return PlayerData(
        typename = typename,
        recommendationsData = recommendationsData
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerData) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // Writes id and friendshipRecommendations right after __typename in the same object, so the
      // output stays flat rather than nesting them under another key.
      RecommendationsAdapter.toJson(writer, customScalarAdapters, value.recommendationsData)
    }
  }

  object ProfileAdapter : Adapter<ProfileFragments> {
    val typenameNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFragments {
      var typename: String? = null

      loop@ while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      check(typename != null) {
        "__typename was not found"
      }

      // Each fragment reads the same object again from its start.
      reader.rewind()
      val eventAdded = EventAddedAdapters.EventAddedAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val reinitForVppa = SocialEvidenceAdapters.SocialEvidenceAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val removeIfExclusiveContext = PresenceResponseAdapter.PresenceAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val latestDiff = BlockFieldsAdapters.BlockFieldsAdapter.fromJson(reader, customScalarAdapters)


      // All four fragment values come from one player JSON object, so a single object fills every
      // fragment view.
      return ProfileFragments(
        typename = typename,
        eventAdded = eventAdded,
        reinitForVppa = reinitForVppa,
        removeIfExclusiveContext = removeIfExclusiveContext,
        latestDiff = latestDiff
      )
    }

    /**
     * Writing mirrors reading: after __typename, each fragment adapter adds its own fields to the
     * same open object, in the same order as they are read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFragments) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      EventAddedAdapters.EventAddedAdapter.toJson(writer, customScalarAdapters, value.eventAdded)

      SocialEvidenceAdapters.SocialEvidenceAdapter.toJson(writer, customScalarAdapters, value.reinitForVppa)

      PresenceResponseAdapter.PresenceAdapter.toJson(writer, customScalarAdapters, value.removeIfExclusiveContext)

      BlockFieldsAdapters.BlockFieldsAdapter.toJson(writer, customScalarAdapters, value.latestDiff)
    }
  }

  object RecommendationsAdapter : Adapter<RecommendationsData> {
    /**
     * Index 0 is id and 1 is friendshipRecommendations, matching the when branches below.
     */
    val fieldNames = listOf("id", "friendshipRecommendations")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationsData {
      var id: String? = null
      var recommendations: List<PlayerFields>? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each element uses an unbuffered obj(), which is enough because PlayerAdapter never
          // rewinds; a JSON array of two objects gives two PlayerFields in the same order.
          1 -> recommendations = PlayerAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // An empty JSON array passes and gives an empty list, but an absent id or
      // friendshipRecommendations key throws NullPointerException.
      return RecommendationsData(
        id = id!!,
        recommendations = recommendations!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationsData) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("friendshipRecommendations")
      PlayerAdapter.obj().list().toJson(writer, customScalarAdapters, value.recommendations)
    }
  }
}
