package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipFriendsQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendDetailsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpFriendshipFriendsQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

class NgpFriendshipFriendsQuery() : Query<NgpFriendshipFriendsQuery.Data> {
  /**
   * obj() wraps the generated adapter so the response is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = NgpFriendshipFriendsQueryResponseAdapter.Data.obj()

  override fun name(): String = "NgpFriendshipFriends"

  /**
   * Stands in for the query text, which document() never returns.
   */
  override fun id(): String = "ee4dfcb7-5255-4993-a21b-e6198477bd9b"

  /**
   * Always throws, so any caller that needs the query text fails here; requests have to rely on
   * id() instead.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(NgpFriendshipFriendsQuerySelections.root).build()

  // The query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * friendship may be null, so callers must handle its absence; fields below it are non-null.
   */
  data class Data(
    val friendship: Friendship?,
  ) : Query.Data

  data class Friendship(
    val typename: String,
    val friends: FriendConnection,
  )

  data class FriendEdge(
    val value: Any,
    val nullableValue: Any?,
    val friend: Friend,
  )

  data class FriendConnection(
    val typename: String,
    val edges: List<FriendEdge>,
  )

  /**
   * Both fragments are read from the same friend object.
   */
  data class Friend(
    val typename: String,
    val friendFragment: FriendFragment,
    val friendDetailsFragment: FriendDetailsFragment,
  )

  companion object
}
