/*
 * Converts the reject-invitation mutation's response between JSON and RejectInvitationMutation
 * models. DataAdapter reads the single required result field and passes it, buffered through
 * obj(true), to RejectInvitationAdapter. That adapter reads __typename first, then rewinds the
 * buffered object once per candidate type and fills only the branch whose type name matches. The
 * three branch adapters each read one nullable string field. On output, toJson writes __typename
 * and then the fields of every non-null branch into one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRejectInvitationMutation as RejectInvitationMutation

object RejectInvitationMutationAdapters {
  object DataAdapter: Adapter<RejectInvitationMutation.Data> {
    /**
     * Only this field is mapped, and the when in fromJson treats any other selectName result as
     * the end of the object.
     */
    val RESPONSE_NAMES = listOf("ngpFriendship_rejectInvitation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RejectInvitationMutation.Data {
      var ngpFriendship_rejectInvitation: RejectInvitationMutation.RejectInvitation? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object because RejectInvitationAdapter rewinds it three times.
          0 -> ngpFriendship_rejectInvitation = RejectInvitationAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The result field is required: if it is absent, the !! throws NullPointerException.
      return RejectInvitationMutation.Data(ngpFriendship_rejectInvitation!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RejectInvitationMutation.Data) {
      writer.name("ngpFriendship_rejectInvitation")
      RejectInvitationAdapter.obj(true).toJson(writer,
          customScalarAdapters, value.ngpFriendship_rejectInvitation)
    }
  }

  object RejectInvitationAdapter: Adapter<RejectInvitationMutation.RejectInvitation> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RejectInvitationMutation.RejectInvitation {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename no branch could be chosen, so the parse stops with
      // IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The buffered object is read again from its start for each possible type.
      reader.rewind()
      // The check passes only when __typename equals the listed type name. For example, a
      // __typename of NGPFriendship_InvitationNotFoundError fills only the second branch and
      // leaves the other two null, and a typename matching none of the three leaves all three
      // null.
      val onNGPFriendship_RejectInvitationSuccess = 
          if(possibleTypes("NGPFriendship_RejectInvitationSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
            RejectInvitationSuccessAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
          }

      // The rewind happens whether or not the previous branch adapter ran, so each branch adapter
      // starts from the object's first field even after an earlier one read through the whole
      // object.
      reader.rewind()
      val onNGPFriendship_InvitationNotFoundError = 
          if(possibleTypes("NGPFriendship_InvitationNotFoundError").evaluate(customScalarAdapters.variables(), __typename)) {
            InvitationNotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
          }

      reader.rewind()
      // Both error branches read only description, yet they use separate adapters and separate
      // fields in RejectInvitation, so the model keeps which error type arrived.
      val onNGPFriendship_RejectInvitationError = 
          if(possibleTypes("NGPFriendship_RejectInvitationError").evaluate(customScalarAdapters.variables(), __typename)) {
            RejectInvitationErrorAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
          }

      // typename always holds the received value, even when none of the three branches matched.
      return RejectInvitationMutation.RejectInvitation(
        typename = __typename,
        onNGPFriendship_RejectInvitationSuccess = onNGPFriendship_RejectInvitationSuccess,
        onNGPFriendship_InvitationNotFoundError = onNGPFriendship_InvitationNotFoundError,
        onNGPFriendship_RejectInvitationError = onNGPFriendship_RejectInvitationError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RejectInvitationMutation.RejectInvitation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Branches are written under no name of their own, so their fields sit beside __typename.
      // Values built by fromJson have at most one non-null branch, so at most one branch's fields
      // follow.
      if(value.onNGPFriendship_RejectInvitationSuccess != null)  {
        RejectInvitationSuccessAdapter.toJson(writer, customScalarAdapters,
            value.onNGPFriendship_RejectInvitationSuccess)
      }

      if(value.onNGPFriendship_InvitationNotFoundError != null)  {
        InvitationNotFoundErrorAdapter.toJson(writer, customScalarAdapters,
            value.onNGPFriendship_InvitationNotFoundError)
      }

      if(value.onNGPFriendship_RejectInvitationError != null)  {
        RejectInvitationErrorAdapter.toJson(writer, customScalarAdapters,
            value.onNGPFriendship_RejectInvitationError)
      }

    }
  }

  object RejectInvitationSuccessAdapter: Adapter<RejectInvitationMutation.RejectInvitationSuccess> {

    val RESPONSE_NAMES = listOf("senderId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RejectInvitationMutation.RejectInvitationSuccess {
      var senderId: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, and a missing senderId also leaves null, so
          // this adapter does not fail on an absent or null field.
          0 -> senderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RejectInvitationMutation.RejectInvitationSuccess(
        senderId = senderId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RejectInvitationMutation.RejectInvitationSuccess) {
      writer.name("senderId")
      // senderId is always written, as an explicit JSON null when the value is null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.senderId)
    }
  }

  object InvitationNotFoundErrorAdapter: Adapter<RejectInvitationMutation.InvitationNotFoundError> {

    val RESPONSE_NAMES = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RejectInvitationMutation.InvitationNotFoundError {
      var description: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // As with senderId, a missing or null description gives null rather than an error.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RejectInvitationMutation.InvitationNotFoundError(
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RejectInvitationMutation.InvitationNotFoundError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Has the same shape as InvitationNotFoundErrorAdapter, one nullable description field, and
   * differs only in the model type it builds.
   */
  object RejectInvitationErrorAdapter: Adapter<RejectInvitationMutation.RejectInvitationError> {

    val RESPONSE_NAMES = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RejectInvitationMutation.RejectInvitationError {
      var description: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RejectInvitationMutation.RejectInvitationError(
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RejectInvitationMutation.RejectInvitationError) {
      // description is always written, as an explicit JSON null when the value is null.
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
