package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RemoveFriendAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.RemoveFriendSelections
import com.netflix.nfgsdk.internal.graphql.data.type.HistogramBucket as RemoveFriendInput
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.HistogramBucketAdapter

/**
 * ngpFriendship_removeFriend, as its adapters and selections read and write it. The name is the one its adapters import
 * (RemoveFriendMutation); the operation name below follows it and is not stated anywhere else.
 */
class RemoveFriendMutation(
  val input: RemoveFriendInput,
) : Mutation<RemoveFriendMutation.Data> {
  /**
   * This operation has no persisted-query id, so a real server would refuse it
   * (persisted query not found); the stand-in routes by name.
   */
  override fun id(): String = name()

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "RemoveFriend"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    HistogramBucketAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): Adapter<Data> = RemoveFriendAdapters.RemoveFriendFieldAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(RemoveFriendSelections.removeFriend)
  .build()

  override fun equals(other: Any?): Boolean = other is RemoveFriendMutation && input == other.input

  override fun hashCode(): Int = input.hashCode()

  data class Data(
    val ngpFriendshipRemoveFriend: RemoveFriendResult,
  ) : Mutation.Data

  /**
   * __typename says which outcome came back; the two others are null.
   */
  data class RemoveFriendResult(
    val __typename: String,
    val asNGPFriendshipRemoveFriendSuccess: RemoveFriendSuccess?,
    val asNGPFriendshipFriendshipNotFoundError: FriendshipNotFoundError?,
    val asNGPFriendshipRemoveFriendError: RemoveFriendError?,
  )

  data class RemoveFriendSuccess(
    val playerId: String?,
  )

  data class FriendshipNotFoundError(
    val description: String?,
  )

  data class RemoveFriendError(
    val description: String?,
  )
}
