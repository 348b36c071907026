/*
 * Converts the JSON response of the public users query to and from its Kotlin data classes, using
 * one adapter object per nested selection. Reading starts at PublicUsersAdapter, which passes each
 * list element to LookupResultAdapter. That adapter reads __typename, then rewinds and lets
 * whichever of the three fragment adapters matches that type parse the same object. The fragment
 * adapters descend into HandleAdapter, FullHandleAdapter, ValueAdapter and ValueHolderAdapter for
 * nested objects, and writing follows the same tree. The adapters hold only their RESPONSE_NAMES
 * lists, so all per-call state lives in the reader or writer.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery.Handle
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery.LookupError
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery.LookupErrorDescription
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery.NotFoundError
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery.NotFoundErrorDescription
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery.PublicUser
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery.PublicUserResult
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery.Data as PublicUsersData

object PublicUsersResponseAdapter {
  object PublicUsersAdapter : Adapter<PublicUsersData> {
    /**
     * Order matters: selectName returns the index of the matched name, and the when branches in
     * fromJson key on those indices, so reordering this list without the branches misroutes
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "ngpPublicUsers",
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PublicUsersData {
      var _publicUsers: List<PublicUserResult>? = null
      while(true) {
        // selectName skips names outside RESPONSE_NAMES, and the loop stops at the first result
        // that has no branch, which ends reading of this object.
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element in memory so that LookupResultAdapter can rewind over
          // it several times; without buffering, the rewind there could not replay the object.
          0 -> _publicUsers = LookupResultAdapter.obj(true).list().nullable()
            .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If ngpPublicUsers is absent or JSON null, the data holds a null list instead of failing.
      return PublicUsersData(
        ngpPublicUsers = _publicUsers
      )
    }

    override fun toJson(
       writer: JsonWriter,
       customScalarAdapters: CustomScalarAdapters, 
       value: PublicUsersData
    ) {
      writer.name("ngpPublicUsers")
      // obj wraps each element in its own object, so LookupResultAdapter and the fragment adapters
      // write bare fields into that object.
      LookupResultAdapter.obj(true).list().nullable()
          .toJson(writer, customScalarAdapters, value.ngpPublicUsers)
    }
  }

  object LookupResultAdapter : Adapter<PublicUserResult> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUserResult {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // __typename is required; if the object lacks it, the loop ends with it still null and
          // the check below throws IllegalStateException.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Every inline fragment is read again from the start of the object.
      reader.rewind()
      // evaluate tests __typename against the named type. For example,
      // "NGPPublicUserNotFoundError" fails this test, passes the next and fails the third, so only
      // notFoundError is set.
      val _inline_publicUser = if (possibleTypes("NGPPublicUser").evaluate(
          customScalarAdapters.variables(), __typename)) {
        PublicUserAdapter.fromJson(reader, customScalarAdapters)
      }
      else null
      // Without this rewind, NotFoundErrorAdapter would start where PublicUserAdapter stopped, at
      // the end of the object, and would find none of its fields.
      reader.rewind()
      val _inline_notFoundError = if (possibleTypes("NGPPublicUserNotFoundError").evaluate(
          customScalarAdapters.variables(), __typename)) {
        NotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      else null
      // A __typename that matches none of the three types gives a result whose three fragment
      // fields are all null.
      reader.rewind()
      val _inline_lookupError = if (possibleTypes("NGPPublicUserLookupError").evaluate(
          customScalarAdapters.variables(), __typename)) {
        LookupErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      else null
      return PublicUserResult(
        __typename = __typename,
        publicUser = _inline_publicUser,
        notFoundError = _inline_notFoundError,
        lookupError = _inline_lookupError
      )
    }

    override fun toJson(
       writer: JsonWriter,
       customScalarAdapters: CustomScalarAdapters, 
       value: PublicUserResult
    ) {
      // The fragment adapters are called without obj, so their fields go into the same object as
      // __typename, matching how fromJson read them from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.publicUser != null) {
        PublicUserAdapter.toJson(writer, customScalarAdapters, value.publicUser)
      }
      if (value.notFoundError != null) {
        NotFoundErrorAdapter.toJson(writer, customScalarAdapters, value.notFoundError)
      }
      if (value.lookupError != null) {
        LookupErrorAdapter.toJson(writer, customScalarAdapters, value.lookupError)
      }
    }
  }

  object PublicUserAdapter : Adapter<PublicUser> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "publicIdentity",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUser {
      var _id: String? = null
      var _publicIdentity: PublicIdentity? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent publicIdentity gives null, and the nested handle is read through
          // FullHandleAdapter.
          1 -> _publicIdentity = HandleAdapter.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required: if it never appeared, _id is still null and !! throws
      // NullPointerException.
      return PublicUser(
        id = _id!!,
        publicIdentity = _publicIdentity
      )
    }

    override fun toJson(
       writer: JsonWriter,
       customScalarAdapters: CustomScalarAdapters, 
       value: PublicUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("publicIdentity")
      HandleAdapter.obj().nullable()
          .toJson(writer, customScalarAdapters, value.publicIdentity)
    }
  }

  object HandleAdapter : Adapter<PublicIdentity> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "handle",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicIdentity {
      var _typename: String? = null
      var _handle: Handle? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _handle = FullHandleAdapter.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required and !! throws NullPointerException when it was missing, while
      // handle may be null.
      return PublicIdentity(
        __typename = _typename!!,
        handle = _handle
      )
    }

    override fun toJson(
       writer: JsonWriter,
       customScalarAdapters: CustomScalarAdapters, 
       value: PublicIdentity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("handle")
      FullHandleAdapter.obj().nullable()
          .toJson(writer, customScalarAdapters, value.handle)
    }
  }

  object FullHandleAdapter : Adapter<Handle> {
    val RESPONSE_NAMES: List<String> = listOf(
      "fullHandle",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Handle {
      var _fullHandle: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // fullHandle may be null or absent, so this adapter has no required field and a missing
          // value becomes a null fullHandle.
          0 -> _fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Handle(
        fullHandle = _fullHandle
      )
    }

    override fun toJson(
       writer: JsonWriter,
       customScalarAdapters: CustomScalarAdapters, 
       value: Handle
    ) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }

  object NotFoundErrorAdapter : Adapter<NotFoundError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "userId",
      "localizedDescription",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotFoundError {
      var _typename: String? = null
      var _userId: String? = null
      var _localizedDescription: NotFoundErrorDescription? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // __typename and userId are required and enforced by !! below, while
          // localizedDescription is optional.
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _localizedDescription = ValueAdapter.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws NullPointerException if __typename or userId never appeared in the object.
      return NotFoundError(
        __typename = _typename!!,
        userId = _userId!!,
        localizedDescription = _localizedDescription
      )
    }

    override fun toJson(
       writer: JsonWriter,
       customScalarAdapters: CustomScalarAdapters, 
       value: NotFoundError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("localizedDescription")
      ValueAdapter.obj().nullable()
          .toJson(writer, customScalarAdapters, value.localizedDescription)
    }
  }

  /**
   * Reads the description nested in NotFoundError. ValueHolderAdapter reads the same single value
   * field for LookupError.
   */
  object ValueAdapter : Adapter<NotFoundErrorDescription> {
    val RESPONSE_NAMES: List<String> = listOf(
      "value",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotFoundErrorDescription {
      var _value: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null value gives a description object whose value is null, not a null
      // description.
      return NotFoundErrorDescription(
        value = _value
      )
    }

    override fun toJson(
       writer: JsonWriter,
       customScalarAdapters: CustomScalarAdapters, 
       value: NotFoundErrorDescription
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object LookupErrorAdapter : Adapter<LookupError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "userId",
      "localizedDescription",
    )

    /**
     * Reads the same three names as NotFoundErrorAdapter. Only the description adapter and the
     * result type differ.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LookupError {
      var _typename: String? = null
      var _userId: String? = null
      var _localizedDescription: LookupErrorDescription? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _localizedDescription = ValueHolderAdapter.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws NullPointerException if __typename or userId was absent from the object.
      return LookupError(
        __typename = _typename!!,
        userId = _userId!!,
        localizedDescription = _localizedDescription
      )
    }

    override fun toJson(
       writer: JsonWriter,
       customScalarAdapters: CustomScalarAdapters, 
       value: LookupError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("localizedDescription")
      ValueHolderAdapter.obj().nullable()
          .toJson(writer, customScalarAdapters, value.localizedDescription)
    }
  }

  object ValueHolderAdapter : Adapter<LookupErrorDescription> {
    val RESPONSE_NAMES: List<String> = listOf(
      "value",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LookupErrorDescription {
      var _value: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing value still yields a LookupErrorDescription, with value set to null.
      return LookupErrorDescription(
        value = _value
      )
    }

    override fun toJson(
       writer: JsonWriter,
       customScalarAdapters: CustomScalarAdapters, 
       value: LookupErrorDescription
    ) {
      writer.name("value")
      // NullableStringAdapter writes a null value as JSON null, so the value name is always
      // followed by a value.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
