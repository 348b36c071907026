package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRecommendedFriendsQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendDetailsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendInfoFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendNodeFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpFriendshipRecommendedFriendsQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

public class NgpFriendshipRecommendedFriendsQuery : Query<NgpFriendshipRecommendedFriendsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  // The query text is not shipped with this operation; only its id is sent.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * The query takes no variables, so nothing is written and the request carries no variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = Unit

  override fun adapter(): Adapter<Data> = NgpFriendshipRecommendedFriendsQueryResponseAdapter.Data.obj()

  /**
   * Describes the selections made from the root query type, starting at the data field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type =
    RootQuery.type
  
    ).selections(
    selections = NgpFriendshipRecommendedFriendsQuerySelections.root
  
  ).build()

  /**
   * A missing or null metric in the response becomes null here rather than failing the parse.
   */
  public data class Data(
    val metric: Metric?,
  ) : Query.Data {
    override fun toString(): String = "set(putMetric=$metric)"
  }

  public data class Metric(
    val __typename: String,
    val recommendedFriends: RecommendedFriends,
  ) {
    override fun toString(): String =
        "putMetric(putMetric=${__typename}, CompositeMetrics=$recommendedFriends)"
  }

  public data class RecommendedFriends(
    val __typename: String,
    val edges: List<Edge>,
  ) {
    override fun toString(): String = "getMetric(diff=${__typename}, putMetric=$edges)"
  }

  /**
   * This data field uses the schema type Data from the type package, not the query's own Data
   * class.
   */
  public data class Edge(
    val data: com.netflix.nfgsdk.internal.graphql.data.type.Data,
    val node: Node,
  ) {
    override fun toString(): String = "CompositeMetrics(diff=$data, getMetric=$node)"
  }

  /**
   * All four fragments are non-null, so every node in the response must satisfy each of them.
   */
  public data class Node(
    val __typename: String,
    val friendNodeFragment: FriendNodeFragment,
    val friendProfileFragment: FriendProfileFragment,
    val friendDetailsFragment: FriendDetailsFragment,
    val friendInfoFragment: FriendInfoFragment,
  ) {
    override fun toString(): String =
        "getMetrics(diff=${__typename}, putMetric=$friendNodeFragment, CompositeMetrics=$friendProfileFragment, set=" +
            "$friendDetailsFragment, getMetric=$friendInfoFragment)"
  }

  public companion object {
    /**
     * Because document() throws, id() returning this value is the only way the operation is
     * identified.
     */
    public const val OPERATION_ID: String =
        "e3928d69-8a32-4af1-a86e-93605ad53a90"

    public const val OPERATION_NAME: String = "NgpFriendshipRecommendedFriends"
  }
}
