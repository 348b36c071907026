/*
 * Reads and writes the response of the claim-guest mutation. DataAdapter reads the nullable
 * ngpplayer_claimGuest root field through a buffered TransferAdapter. TransferAdapter first reads
 * __typename, then rewinds the buffer once per outcome type to read that type's one string field.
 * Only the type equal to __typename yields a value, so a known type sets one of the five outcome
 * slots and any other type sets none.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.ClaimGuestMutation

/**
 * The claim-guest response adapters, as the caller reads the response: the nullable root field, then one fragment per outcome type of ClaimGuestSelections.
 */
object ClaimGuestAdapters {
  object DataAdapter : Adapter<ClaimGuestMutation.Data> {
    private val RESPONSE_NAMES = listOf("ngpplayer_claimGuest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.Data {
      var transfer: ClaimGuestMutation.Transfer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object, which TransferAdapter needs so that field can rewind it.
          0 -> transfer = TransferAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> return ClaimGuestMutation.Data(transfer)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.Data) {
      writer.name("ngpplayer_claimGuest")
      TransferAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.transfer)
    }
  }

  object TransferAdapter : Adapter<ClaimGuestMutation.Transfer> {
    private val RESPONSE_NAMES = listOf("__typename")

    /** Reads the one string field of the fragment on [typename], or null when the outcome is another type. */
    private fun field(reader: JsonReader, adapters: CustomScalarAdapters, typename: String, type: String, name: String): String? {
      // Rewinds to the object's start, because the __typename pass and any earlier field call left
      // the reader at the object's end.
      reader.rewind()
      // possibleTypes(type) holds only type, so this check passes only when typename equals it.
      if (!possibleTypes(type).evaluate(adapters.variables(), typename)) return null
      var value: String? = null
      // When the type matches, the named field is required: the loop stops at the object's end and
      // throws if the field was not found.
      while (true) {
        when (reader.selectName(listOf(name))) {
          0 -> value = StringAdapter.fromJson(reader, adapters)
          else -> return checkNotNull(value) { "$name was not found" }
        }
      }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimGuestMutation.Transfer {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(typename) { "__typename was not found" }
      // Every error type carries a message. For example, typename
      // "NGPPlayer_GuestPlayerIsRegisteredMember" with message "m" sets onTransferNotAllowed to
      // OnTransferError("m") and leaves the other four slots null.
      fun error(type: String) = field(reader, customScalarAdapters, typename, type, "message")?.let(ClaimGuestMutation::OnTransferError)
      return ClaimGuestMutation.Transfer(
        __typename = typename,
        onTransferSuccess = field(reader, customScalarAdapters, typename, "NGPPlayer_ClaimGuestSuccess", "token")
            ?.let(ClaimGuestMutation::OnTransferSuccess),
        onTransferInvalidRequest = error("NGPPlayer_GuestPlayerNotFound"),
        onTransferNotAllowed = error("NGPPlayer_GuestPlayerIsRegisteredMember"),
        onTransferExpired = error("NGPPlayer_CurrentPlayerIsAGuestError"),
        onTransferFailure = error("NGPPlayer_ClaimGuestError"),
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimGuestMutation.Transfer) {
      writer.name("__typename").value(value.__typename)
      value.onTransferSuccess?.let { writer.name("token").value(it.token) }
      // message is written once for each error slot that is set.
      listOfNotNull(value.onTransferInvalidRequest, value.onTransferNotAllowed, value.onTransferExpired, value.onTransferFailure)
        .forEach { writer.name("message").value(it.message) }
    }
  }
}
