/*
 * Converts the response of NgpFriendshipInvitationsSentQuery between JSON and its data classes, in
 * both directions. Reading descends from CurrentPlayerResultAdapter through PlayerAdapter,
 * PlayerProfileAdapter, EventAdapter and ReceiverAdapter, and each adapter reads the fields of one
 * JSON object by name. Player and Receiver objects are read twice: once for __typename, then again
 * after rewind() by the adapter for their remaining fields, which is why those objects are wrapped
 * with obj(true). Writing mirrors this by flattening each nested adapter's fields into the same
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsSentQuery.Data as CurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsSentQuery.Event
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsSentQuery.Player
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsSentQuery.PlayerProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsSentQuery.Receiver
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventAddedAdapters

object PlayerEventAdapters {


  object CurrentPlayerResultAdapter : Adapter<CurrentPlayerResult> {
    /**
     * A field's position in this list is the index selectName returns, so the when branches in
     * readInput depend on this order.
     */
    val RESPONSE_NAMES = listOf(
      "ngpCurrentPlayer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerResult {
      return reader.readInput(customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CurrentPlayerResult
    ) {
      writer.writeInput(customScalarAdapters, value)
    }

    fun JsonReader.readInput(customScalarAdapters: CustomScalarAdapters): CurrentPlayerResult{
      var ngpCurrentPlayer: Player? = null
      // Reads names until selectName signals no more listed fields; ngpCurrentPlayer stays null
      // when the field is absent or null.
      while (true) {
        when (selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the player object so PlayerAdapter can rewind and read it a second
          // time; nullable() turns a JSON null into a null player.
          0 -> ngpCurrentPlayer = PlayerAdapter.obj(true).nullable().fromJson(this, customScalarAdapters)
          else -> break
        }
      }

      return CurrentPlayerResult(
        ngpCurrentPlayer = ngpCurrentPlayer
      )
    }

    fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerResult) {
      name("ngpCurrentPlayer")
      // Writes a JSON null when there is no current player, and otherwise writes the player as a
      // nested object.
      PlayerAdapter.obj(true).nullable().toJson(this, customScalarAdapters, value.ngpCurrentPlayer)
    }
  }

  object PlayerAdapter : Adapter<Player> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Player {
      return reader.readInput(customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Player) {
      writer.writeInput(customScalarAdapters, value)
    }

    /**
     * This first pass collects only __typename; selectName skips the other names in the object,
     * which are read in the second pass after rewind().
     */
    fun JsonReader.readInput(customScalarAdapters: CustomScalarAdapters): Player {
      var typename: String? = null
      while (true) {
        when (selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(this, customScalarAdapters)
          else -> break
        }
      }

      // A player object without __typename fails here with IllegalStateException rather than
      // producing a partial Player.
      check (typename != null) { "__typename was not found" }

      // Read the same object again for the profile fields.
      rewind()
      // PlayerProfileAdapter reads id and friendshipSentInvitations from that same object, so
      // profile fields are not nested under a key of their own.
      val profile = PlayerProfileAdapter.fromJson(this, customScalarAdapters)

      return Player(
        typename = typename,
        profile = profile

      )
    }

    fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: Player) {
      name("__typename")
      StringAdapter.toJson(this, customScalarAdapters, value.typename)
      // Profile fields are written into the player's own object after __typename, with no extra
      // name or nesting, matching how readInput reads them from the same object.
      PlayerProfileAdapter.toJson(this, customScalarAdapters, value.profile)
    }
  }

  object PlayerProfileAdapter : Adapter<PlayerProfile> {
    val RESPONSE_NAMES = listOf(
      "id",
      "friendshipSentInvitations"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerProfile {
      return reader.readInput(customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerProfile
    ) {
      writer.writeInput(customScalarAdapters, value)
    }

    fun JsonReader.readInput(customScalarAdapters: CustomScalarAdapters): PlayerProfile {
      var id: String? = null
      var friendshipSentInvitations: List<Event>? = null
      while (true) {
        when (selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(this, customScalarAdapters)
          // EventAdapter reads each invitation inside its own object; obj(false) needs no
          // buffering because EventAdapter never rewinds.
          1 -> friendshipSentInvitations = EventAdapter.obj(false).list().fromJson(this, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if either is missing, the !! throws NullPointerException. An
      // empty invitations array gives an empty list.
      return PlayerProfile(
        id = id!!,
        friendshipSentInvitations = friendshipSentInvitations!!

      )
    }

    fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: PlayerProfile) {
      name("id")
      StringAdapter.toJson(this, customScalarAdapters, value.id)

      name("friendshipSentInvitations")
      EventAdapter.obj(false).list().toJson(this, customScalarAdapters, value.friendshipSentInvitations)
    }
  }

  object EventAdapter : Adapter<Event> {
    val RESPONSE_NAMES = listOf(
      "createdAt",
      "receiver"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Event {
      return reader.readInput(customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Event) {
      writer.writeInput(customScalarAdapters, value)
    }

    fun JsonReader.readInput(customScalarAdapters: CustomScalarAdapters): Event {
      // createdAt is kept as whatever AnyAdapter builds from the JSON value, so its shape is not
      // checked here.
      var createdAt: Any? = null
      var receiver: Receiver? = null
      loop@while (true) {
        when (selectName(RESPONSE_NAMES)) {
          0 -> createdAt = AnyAdapter.fromJson(this, customScalarAdapters)
          // Buffered because ReceiverAdapter calls rewind() to read the receiver object a second
          // time.
          1 -> receiver = ReceiverAdapter.obj(true).fromJson(this, customScalarAdapters)
          else -> break@loop
        }
      }

      // An event that is missing createdAt or receiver throws NullPointerException at the !!.
      return Event(
        createdAt = createdAt!!,
        receiver = receiver!!

      )
    }

    fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: Event) {
      name("createdAt")
      AnyAdapter.toJson(this, customScalarAdapters, value.createdAt)

      name("receiver")
      ReceiverAdapter.obj(true).toJson(this, customScalarAdapters, value.receiver)
    }
  }

  object ReceiverAdapter : Adapter<Receiver> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Receiver {
      return reader.readInput(customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Receiver) {
      writer.writeInput(customScalarAdapters, value)
    }

    fun JsonReader.readInput(customScalarAdapters: CustomScalarAdapters): Receiver {
      var typename: String? = null
      while (true) {
        when (selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(this, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename, the receiver is rejected with IllegalStateException.
      check (typename != null) { "__typename was not found" }

      // Read the same object again for the fragment fields.
      rewind()
      // EventAddedAdapter reads its fields from the whole receiver object again, starting from the
      // beginning.
      val eventAdded = EventAddedAdapters.EventAddedAdapter.fromJson(this, customScalarAdapters)

      return Receiver(
        typename = typename,
        eventAdded = eventAdded

      )
    }

    fun JsonWriter.writeInput(customScalarAdapters: CustomScalarAdapters, value: Receiver) {
      name("__typename")
      StringAdapter.toJson(this, customScalarAdapters, value.typename)
      // The fragment's fields follow __typename in the same object, mirroring the two-pass read.
      EventAddedAdapters.EventAddedAdapter.toJson(this, customScalarAdapters, value.eventAdded)
    }
  }
}
