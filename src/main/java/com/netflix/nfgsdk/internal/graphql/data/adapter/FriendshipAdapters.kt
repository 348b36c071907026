/*
 * Converts the response of AcceptInvitationOperation between JSON and its Kotlin data classes.
 * AcceptInvitationAdapter handles the top-level "ngpFriendship_acceptInvitation" field and passes
 * its object to InvitationResultAdapter through a buffered obj wrapper. InvitationResultAdapter
 * reads __typename first, then rewinds the buffered object and, for each fragment whose type
 * matches, lets one of five single-field adapters read "senderId" or "description" from that same
 * object. Writing follows the same path in reverse, emitting __typename and then the fields of
 * each non-null fragment.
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
import com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationOperation

/**
 * Groups the adapters for one operation; they hold no mutable state, so each adapter object can be
 * shared across calls.
 */
object FriendshipAdapters {
  object AcceptInvitationAdapter : Adapter<AcceptInvitationOperation.Data> {
    /**
     * selectName returns an index into this list, so index 0 must stay
     * "ngpFriendship_acceptInvitation" to match the when branch in read.
     */
    val FIELD_NAMES: List<String> = listOf(
        "ngpFriendship_acceptInvitation"
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.Data = read(reader,adapters)

    /**
     * Loops over the object's fields until selectName reports something other than 0, then builds
     * Data; it neither opens nor closes the object, so the caller must have positioned the reader
     * inside it.
     */
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.Data {
      var acceptInvitation: AcceptInvitationOperation.InvitationResult? = null
      while (true) {
        // Any result other than 0 ends reading; if the field never appeared, acceptInvitation is
        // still null and the !! in the else branch throws NullPointerException.
        when (reader.selectName(FIELD_NAMES)) {
          // obj(true) opens the nested object and buffers it, so InvitationResultAdapter can call
          // rewind on it several times.
          0 -> acceptInvitation = InvitationResultAdapter.obj(true).fromJson(reader, adapters)
          else -> return AcceptInvitationOperation.Data(acceptInvitation!!)
        }
      }
    }

    /**
     * Writes the single field without opening an object; whoever calls this supplies the
     * surrounding braces.
     */
    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.Data) {
      writer.name("ngpFriendship_acceptInvitation")
      InvitationResultAdapter.obj(true).toJson(writer, adapters, value.ngpFriendship_acceptInvitation)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.Data) = write(writer,adapters,value)
  }

  /**
   * Handles a result that carries a __typename plus up to five type-specific fragments, each kept
   * in its own nullable property.
   */
  object InvitationResultAdapter : Adapter<AcceptInvitationOperation.InvitationResult> {
    /**
     * Only __typename is recognised on the first pass; the fragment fields are read later, after
     * rewind.
     */
    val FIELD_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * Writes __typename first, then lets each non-null fragment add its field to the same object;
     * for example, a success result with senderId "s1" yields __typename followed by "senderId":
     * "s1".
     */
    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.InvitationResult) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      if (value.asNGPFriendship_AcceptInvitationSuccess != null) {
        SenderIdAdapter.write(writer, adapters, value.asNGPFriendship_AcceptInvitationSuccess)
      }
      if (value.asNGPFriendship_InvitationNotFoundError != null) {
        MetricsDescriptionAdapter.write(writer, adapters, value.asNGPFriendship_InvitationNotFoundError)
      }
      if (value.asNGPFriendship_AcceptInvitationError != null) {
        DescriptionAdapter.write(writer, adapters, value.asNGPFriendship_AcceptInvitationError)
      }
      if (value.asNGPFriendship_CurrentPlayerFriendshipLimitError != null) {
        SetIsValidDescriptionAdapter.write(writer, adapters, value.asNGPFriendship_CurrentPlayerFriendshipLimitError)
      }
      if (value.asNGPFriendship_AssociatedPlayerFriendshipLimitError != null) {
        IsValidDescriptionAdapter.write(writer, adapters, value.asNGPFriendship_AssociatedPlayerFriendshipLimitError)
      }
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.InvitationResult = read(reader, adapters)

    /**
     * Needs a reader that supports rewind, which AcceptInvitationAdapter provides through
     * obj(true); the result keeps __typename and leaves each fragment null unless its type
     * matched.
     */
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.InvitationResult {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException with the message below, because no
      // fragment can be chosen without it.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // Each fragment is read again from the start of the object when its type matches __typename
      reader.rewind()
      // possibleTypes(...).evaluate tests __typename against the listed type name; for example,
      // __typename "NGPFriendship_InvitationNotFoundError" fails this test, so only the
      // InvitationNotFoundError fragment on the next check is read and the other four stay null.
      val asNGPFriendship_AcceptInvitationSuccess: AcceptInvitationOperation.AcceptInvitationSuccess? = if (possibleTypes("NGPFriendship_AcceptInvitationSuccess").evaluate(adapters.variables(), __typename)) SenderIdAdapter.read(reader, adapters) else null
      reader.rewind()
      val asNGPFriendship_InvitationNotFoundError: AcceptInvitationOperation.InvitationNotFoundError? = if (possibleTypes("NGPFriendship_InvitationNotFoundError").evaluate(adapters.variables(), __typename)) MetricsDescriptionAdapter.read(reader, adapters) else null
      reader.rewind()
      val asNGPFriendship_AcceptInvitationError: AcceptInvitationOperation.AcceptInvitationError? = if (possibleTypes("NGPFriendship_AcceptInvitationError").evaluate(adapters.variables(), __typename)) DescriptionAdapter.read(reader, adapters) else null
      reader.rewind()
      val asNGPFriendship_CurrentPlayerFriendshipLimitError: AcceptInvitationOperation.CurrentPlayerFriendshipLimitError? = if (possibleTypes("NGPFriendship_CurrentPlayerFriendshipLimitError").evaluate(adapters.variables(), __typename)) SetIsValidDescriptionAdapter.read(reader, adapters) else null
      reader.rewind()
      val asNGPFriendship_AssociatedPlayerFriendshipLimitError: AcceptInvitationOperation.AssociatedPlayerFriendshipLimitError? = if (possibleTypes("NGPFriendship_AssociatedPlayerFriendshipLimitError").evaluate(adapters.variables(), __typename)) IsValidDescriptionAdapter.read(reader, adapters) else null
      // The five fragment properties correspond one-to-one to the five adapters called in write,
      // so adding a result type means changing both read and write.
      return AcceptInvitationOperation.InvitationResult(
          __typename = __typename,
          asNGPFriendship_AcceptInvitationSuccess = asNGPFriendship_AcceptInvitationSuccess,
          asNGPFriendship_InvitationNotFoundError = asNGPFriendship_InvitationNotFoundError,
          asNGPFriendship_AcceptInvitationError = asNGPFriendship_AcceptInvitationError,
          asNGPFriendship_CurrentPlayerFriendshipLimitError = asNGPFriendship_CurrentPlayerFriendshipLimitError,
          asNGPFriendship_AssociatedPlayerFriendshipLimitError = asNGPFriendship_AssociatedPlayerFriendshipLimitError
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.InvitationResult) = write(writer, adapters,value)
  }

  /**
   * DescriptionAdapter and the three other description adapters follow one pattern: a nullable
   * "description" string that is read and written under the same name.
   */
  object DescriptionAdapter : Adapter<AcceptInvitationOperation.AcceptInvitationError> {
    val FIELD_NAMES: List<String> = listOf(
        "description"
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.AcceptInvitationError = read(reader, adapters)

    /**
     * Like the other fragment readers, it starts wherever the reader stands, which after rewind is
     * the start of the result object, and stops when selectName returns anything but 0.
     */
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.AcceptInvitationError {
      var description: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // NullableStringAdapter accepts JSON null, so description stays null whether the field
          // is null or absent.
          0 -> description = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return AcceptInvitationOperation.AcceptInvitationError(
          description = description
      )
    }

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.AcceptInvitationError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, adapters, value.description)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.AcceptInvitationError) = write(writer, adapters, value)
  }

  /**
   * Reads and writes the optional "senderId" of the success fragment; an absent field and a JSON
   * null both give null.
   */
  object SenderIdAdapter : Adapter<AcceptInvitationOperation.AcceptInvitationSuccess> {
    val FIELD_NAMES: List<String> = listOf(
        "senderId"
    )

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.AcceptInvitationSuccess) {
      writer.name("senderId")
      NullableStringAdapter.toJson(writer, adapters, value.senderId)
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.AcceptInvitationSuccess = read(reader, adapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.AcceptInvitationSuccess {
      var senderId: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> senderId = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return AcceptInvitationOperation.AcceptInvitationSuccess(
          senderId = senderId
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.AcceptInvitationSuccess) = write(writer,adapters,value)
  }

  /**
   * InvitationResultAdapter selects this adapter for
   * NGPFriendship_AssociatedPlayerFriendshipLimitError; it copies the nullable description into
   * that type.
   */
  object IsValidDescriptionAdapter : Adapter<AcceptInvitationOperation.AssociatedPlayerFriendshipLimitError> {
    val FIELD_NAMES: List<String> = listOf(
        "description"
    )

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.AssociatedPlayerFriendshipLimitError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, adapters, value.description)
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.AssociatedPlayerFriendshipLimitError = read(reader, adapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.AssociatedPlayerFriendshipLimitError {
      var description: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return AcceptInvitationOperation.AssociatedPlayerFriendshipLimitError(
          description = description
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.AssociatedPlayerFriendshipLimitError) = write(writer,adapters,value)
  }

  /**
   * InvitationResultAdapter selects this adapter for
   * NGPFriendship_CurrentPlayerFriendshipLimitError; it reads and writes only the nullable
   * description.
   */
  object SetIsValidDescriptionAdapter : Adapter<AcceptInvitationOperation.CurrentPlayerFriendshipLimitError> {
    val FIELD_NAMES: List<String> = listOf(
        "description"
    )

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.CurrentPlayerFriendshipLimitError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, adapters, value.description)
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.CurrentPlayerFriendshipLimitError = read(reader, adapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.CurrentPlayerFriendshipLimitError {
      var description: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return AcceptInvitationOperation.CurrentPlayerFriendshipLimitError(
          description = description
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.CurrentPlayerFriendshipLimitError) = write(writer,adapters, value)
  }

  /**
   * InvitationResultAdapter selects this adapter for NGPFriendship_InvitationNotFoundError; it
   * reads and writes only the nullable description.
   */
  object MetricsDescriptionAdapter : Adapter<AcceptInvitationOperation.InvitationNotFoundError> {
    val FIELD_NAMES: List<String> = listOf(
        "description"
    )

    fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.InvitationNotFoundError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, adapters, value.description)
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.InvitationNotFoundError = read(reader, adapters)

    fun read(reader: JsonReader, adapters: CustomScalarAdapters): AcceptInvitationOperation.InvitationNotFoundError {
      var description: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return AcceptInvitationOperation.InvitationNotFoundError(
          description = description
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AcceptInvitationOperation.InvitationNotFoundError) = write(writer,adapters,value)
  }
}
