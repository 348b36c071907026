/*
 * Reads and writes the response of the received-friendship-invitations query, descending from the
 * data object through ngpCurrentPlayer to its list of invitations and each invitation's sender.
 * Where an object is split into fragments, the adapter reads __typename, rewinds the reader and
 * lets each fragment adapter read the same object again. That is why NgpCurrentPlayerAdapter and
 * SenderAdapter are reached through obj(true), which buffers the object. Adapters that do not
 * rewind, such as FriendshipReceivedInvitationAdapter, are wrapped with plain obj(). On writing,
 * fragment fields go into the enclosing object without a name of their own, so they sit alongside
 * __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsReceivedQuery as FriendshipReceivedInvitationsQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.IdentityFragmentResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventAddedAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLoggerDelegate

object FriendshipInvitationsReceivedQuery_ResponseAdapter {
  object DataAdapter : Adapter<FriendshipReceivedInvitationsQuery.Data> {
    val responseNames: List<String> = listOf(
      "ngpCurrentPlayer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FriendshipReceivedInvitationsQuery.Data {
      // Null when the server omits ngpCurrentPlayer or sends null for it; nullable() at the field
      // handles the JSON null case.
      var ngpCurrentPlayer: FriendshipReceivedInvitationsQuery.NgpCurrentPlayer? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> ngpCurrentPlayer = NgpCurrentPlayerAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return FriendshipReceivedInvitationsQuery.Data(
        ngpCurrentPlayer = ngpCurrentPlayer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FriendshipReceivedInvitationsQuery.Data
    ) {
      writer.name("ngpCurrentPlayer")
      // Writing goes through the same obj(true).nullable() chain as reading, so a null
      // ngpCurrentPlayer is written as JSON null.
      NgpCurrentPlayerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpCurrentPlayer)
    }
  }

  object NgpCurrentPlayerAdapter : Adapter<FriendshipReceivedInvitationsQuery.NgpCurrentPlayer> {
    val responseNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FriendshipReceivedInvitationsQuery.NgpCurrentPlayer {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here, before the invitations are read.
      if (__typename == null) throw IllegalStateException("__typename was not found")

      reader.rewind()
      // After the rewind, PlayerInvitationsAdapter reads id and friendshipReceivedInvitations from
      // this same object. For {"__typename":"Player","id":"p1","friendshipReceivedInvitations":[]}
      // the result is __typename "Player" and PlayerInvitations with id "p1" and an empty list.
      val ngpCurrentPlayerProperties = PlayerInvitationsAdapter.fromJson(reader, customScalarAdapters)

      return FriendshipReceivedInvitationsQuery.NgpCurrentPlayer(
        __typename = __typename,
        playerInvitations = ngpCurrentPlayerProperties
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FriendshipReceivedInvitationsQuery.NgpCurrentPlayer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name precedes this call, so id and friendshipReceivedInvitations are written as
      // siblings of __typename in one object, mirroring how fromJson read them.
      PlayerInvitationsAdapter.toJson(writer, customScalarAdapters, value.playerInvitations)
    }
  }

  /**
   * Called by NgpCurrentPlayerAdapter after its rewind, so it reads fields of the player object
   * directly rather than a nested object.
   */
  object PlayerInvitationsAdapter : Adapter<FriendshipReceivedInvitationsQuery.PlayerInvitations> {
    val responseNames: List<String> = listOf(
      "id",
      "friendshipReceivedInvitations"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FriendshipReceivedInvitationsQuery.PlayerInvitations {
      var id: String? = null
      var friendshipReceivedInvitations:
          List<FriendshipReceivedInvitationsQuery.FriendshipReceivedInvitation>? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Plain obj() without buffering suffices because FriendshipReceivedInvitationAdapter
          // never rewinds; list() reads a JSON array, and an empty array gives an empty list.
          1 -> friendshipReceivedInvitations =
              FriendshipReceivedInvitationAdapter.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if either was absent, !! throws a NullPointerException instead
      // of building a partial object.
      return FriendshipReceivedInvitationsQuery.PlayerInvitations(
        id = id!!,
        friendshipReceivedInvitations = friendshipReceivedInvitations!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FriendshipReceivedInvitationsQuery.PlayerInvitations
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("friendshipReceivedInvitations")
      FriendshipReceivedInvitationAdapter.obj().list().toJson(writer,
          customScalarAdapters, value.friendshipReceivedInvitations)
    }
  }

  object FriendshipReceivedInvitationAdapter :
      Adapter<FriendshipReceivedInvitationsQuery.FriendshipReceivedInvitation> {
    val responseNames: List<String> = listOf(
      "createdAt",
      "readAt",
      "sender"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FriendshipReceivedInvitationsQuery.FriendshipReceivedInvitation {
      var createdAt: Any? = null
      var readAt: Any? = null
      var sender: FriendshipReceivedInvitationsQuery.Sender? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // createdAt is read with AnyAdapter and later asserted non-null, while readAt uses
          // NullableAnyAdapter and may stay null.
          0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> readAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the sender object, which SenderAdapter needs because it rewinds the
          // reader four times.
          2 -> sender = SenderAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // A missing createdAt or sender throws NullPointerException through !!, while a missing
      // readAt just leaves it null.
      return FriendshipReceivedInvitationsQuery.FriendshipReceivedInvitation(
        createdAt = createdAt!!,
        readAt = readAt,
        sender = sender!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FriendshipReceivedInvitationsQuery.FriendshipReceivedInvitation
    ) {
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("readAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readAt)

      writer.name("sender")
      SenderAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.sender)
    }
  }

  object SenderAdapter : Adapter<FriendshipReceivedInvitationsQuery.Sender> {
    val responseNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FriendshipReceivedInvitationsQuery.Sender {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (__typename == null) throw IllegalStateException("__typename was not found")

      // Each fragment reads the same sender object, so the reader starts over for each one.
      reader.rewind()
      val playerIdentity = IdentityFragmentResponseAdapter.IdentityFragmentAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val playerProfile = EventAddedAdapters.EventAddedAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val playerPresence = PresenceResponseAdapter.PresenceAdapter.fromJson(reader, customScalarAdapters)

      reader.rewind()
      val playerRelationship = SystemMetricsLoggerDelegate.FriendshipAdapter.fromJson(reader, customScalarAdapters)

      // Each of the four fragment values comes from its own full pass over the buffered sender
      // object, all sharing the one __typename read above.
      return FriendshipReceivedInvitationsQuery.Sender(
        __typename = __typename,
        playerIdentity = playerIdentity,
        playerProfile = playerProfile,
        playerPresence = playerPresence,
        playerRelationship = playerRelationship
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FriendshipReceivedInvitationsQuery.Sender
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Each fragment adapter writes its fields into the sender object after __typename, with no
      // enclosing name; this is the inverse of the four rewound reads in fromJson.
      IdentityFragmentResponseAdapter.IdentityFragmentAdapter.toJson(writer, customScalarAdapters, value.playerIdentity)

      EventAddedAdapters.EventAddedAdapter.toJson(writer, customScalarAdapters, value.playerProfile)

      PresenceResponseAdapter.PresenceAdapter.toJson(writer, customScalarAdapters, value.playerPresence)

      SystemMetricsLoggerDelegate.FriendshipAdapter.toJson(writer, customScalarAdapters, value.playerRelationship)
    }
  }
}
