/*
 * Reads and writes the response of the add-friend mutation and builds the selections it asks for.
 * DataAdapter reads the nullable addFriend root field and hands its object to AddFriendAdapter.
 * AddFriendAdapter reads __typename, friendId and message in one pass, then puts them into the one
 * slot that matches the type. addFriendSelections mirrors this with __typename plus one inline
 * fragment per outcome type.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AddFriendMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AddFriendError
import com.netflix.nfgsdk.internal.graphql.data.type.AddFriendFailure
import com.netflix.nfgsdk.internal.graphql.data.type.AddFriendOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.AddFriendSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/** The response adapters and selections of AddFriendMutation. */
object AddFriendAdapters {
  /** The outcome: `__typename`, then the friend's id (success) or the message (failure, error). */
  object AddFriendAdapter : Adapter<AddFriendMutation.AddFriend> {
    /**
     * All three names are read in one pass, in any order, so friendId and message are held until
     * __typename is known.
     */
    private val RESPONSE_NAMES = listOf("__typename", "friendId", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFriendMutation.AddFriend {
      var typename: String? = null
      var friendId: String? = null
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> friendId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws here. friendId and message may both be absent.
      checkNotNull(typename) { "__typename was not found" }
      // A failure with message "m" gives OnAddFriendFailure("m") with a null success and a null
      // error. A typename outside the three outcome types leaves all three slots null. The message
      // is dropped for a success, and friendId is dropped for the other two types.
      return AddFriendMutation.AddFriend(
        typename,
        if (typename == AddFriendSuccess.type.name) AddFriendMutation.OnAddFriendSuccess(friendId) else null,
        if (typename == AddFriendFailure.type.name) AddFriendMutation.OnAddFriendFailure(message) else null,
        if (typename == AddFriendError.type.name) AddFriendMutation.OnAddFriendError(message) else null,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFriendMutation.AddFriend) {
      writer.name("__typename").value(value.__typename)
      // friendId is written only for a success, and then even when it is null. message is taken
      // from the failure, or else from the error, and is left out when both are null.
      value.onAddFriendSuccess?.let { writer.name("friendId"); NullableStringAdapter.toJson(writer, customScalarAdapters, it.friendId) }
      (value.onAddFriendFailure?.message ?: value.onAddFriendError?.message)?.let { writer.name("message").value(it) }
    }
  }

  object DataAdapter : Adapter<AddFriendMutation.Data> {
    private val RESPONSE_NAMES = listOf("addFriend")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFriendMutation.Data {
      var addFriend: AddFriendMutation.AddFriend? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper turns a JSON null into a null addFriend. An absent field also
          // leaves it null.
          0 -> addFriend = AddFriendAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return AddFriendMutation.Data(addFriend)
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFriendMutation.Data) {
      writer.name("addFriend")
      AddFriendAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.addFriend)
    }
  }

  /**
   * Shared by the failure and error fragments, which both select only message.
   */
  private val message: List<CompiledSelection> = listOf(CompiledField.Builder(name = "message", type = GraphQLString.type).build())

  /**
   * addFriend takes its input argument from the $input variable. Each fragment's possibleTypes
   * holds only its own type name.
   */
  val addFriendSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "addFriend", type = AddFriendOutcome.type)
      .arguments(listOf(CompiledArgument(name = "input", value = CompiledVariable(name = "input"))))
      .selections(listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("AddFriendSuccess", possibleTypes = listOf("AddFriendSuccess"))
          .selections(listOf(CompiledField.Builder(name = "friendId", type = GraphQLID.type).build())).build(),
        CompiledFragment.Builder("AddFriendFailure", possibleTypes = listOf("AddFriendFailure")).selections(message).build(),
        CompiledFragment.Builder("AddFriendError", possibleTypes = listOf("AddFriendError")).selections(message).build(),
      )).build(),
  )
}
