package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AddFriendAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.AddFriendInput
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot

/**
 * Adds a player as the current player's friend. The outcome's `__typename` says which member came back: the friend's
 * id on success, a message on a failure or an error. Its caller (network.MetricsFetcher) reads the fields as
 * functions, so each is also given under that form.
 */
class AddFriendMutation(
  val input: AddFriendInput,
) : Mutation<AddFriendMutation.Data> {
  /** No persisted-query id is known for this operation; the stand-in routes by name. */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "AddFriend"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input").beginObject().name("targetId").value(input.targetId).endObject()
  }

  override fun adapter(): Adapter<Data> = AddFriendAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(AddFriendAdapters.addFriendSelections)
  .build()

  override fun equals(other: Any?): Boolean = other is AddFriendMutation && input == other.input

  override fun hashCode(): Int = input.hashCode()

  /** The outcome may be null (the root field is nullable). */
  data class Data(
    val addFriend: AddFriend?,
  ) : Mutation.Data {
    fun result(): AddFriend? = addFriend
  }

  /** __typename says which outcome came back; the others are null. */
  data class AddFriend(
    val __typename: String,
    val onAddFriendSuccess: OnAddFriendSuccess?,
    val onAddFriendFailure: OnAddFriendFailure?,
    val onAddFriendError: OnAddFriendError?,
  ) {
    fun typename(): String = __typename

    fun onSuccess(): OnAddFriendSuccess? = onAddFriendSuccess

    fun onAddFriendFailure(): OnAddFriendFailure? = onAddFriendFailure

    fun onAddFriendError(): OnAddFriendError? = onAddFriendError
  }

  data class OnAddFriendSuccess(val friendId: String?) {
    fun friendId(): String? = friendId
  }

  data class OnAddFriendFailure(val message: String?) {
    fun message(): String? = message
  }

  data class OnAddFriendError(val message: String?) {
    fun message(): String? = message
  }
}
