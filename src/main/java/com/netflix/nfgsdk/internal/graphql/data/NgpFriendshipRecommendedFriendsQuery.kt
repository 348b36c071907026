/*
 * Defines a GraphQL query operation that takes no variables and is identified by a fixed id and
 * name. Parsing goes through an adapter into nested data classes: the current player, then its
 * recommendations, then a list of edges, each with a reason and a player node made of four
 * fragments. rootField gives the field tree under the root Query type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.Presence
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.FriendshipRecommendationsQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

public class NgpFriendshipRecommendedFriendsQuery : Query<NgpFriendshipRecommendedFriendsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  // The query text is not shipped with this operation; only its id is sent.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * Writes nothing because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = Unit

  /**
   * Parsing is handed to PlayerAdapters.CurrentPlayerFieldAdapter, wrapped by obj() so that it
   * reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = PlayerAdapters.CurrentPlayerFieldAdapter.obj()

  /**
   * The root field is named "data" and typed as the schema's root Query, and its selections come
   * from FriendshipRecommendationsQuery; Apollo uses this tree when it needs the field structure,
   * for example for cache normalization.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type =
    RootQuery.type
  
    ).selections(
    selections = FriendshipRecommendationsQuery.selections()
  
  ).build()

  /**
   * A missing or null ngpCurrentPlayer in the response becomes null here rather than failing the parse.
   */
  public data class Data(
    val ngpCurrentPlayer: Metric?,
  ) : Query.Data {
    // The toString labels differ from the property names, so a Data with no current player prints
    // as set(putMetric=null).
    override fun toString(): String = "set(putMetric=$ngpCurrentPlayer)"
  }

  public data class Metric(
    val typename: String,
    val recommendationsData: RecommendedFriends,
  ) {
    override fun toString(): String =
        "putMetric(putMetric=${typename}, CompositeMetrics=$recommendationsData)"
  }

  public data class RecommendedFriends(
    val id: String,
    val recommendations: List<Edge>,
  ) {
    override fun toString(): String = "getMetric(diff=${id}, putMetric=$recommendations)"
  }

  /**
   * This recommendationReason field uses the schema type Data from the type package, not the query's own Data
   * class.
   */
  public data class Edge(
    val recommendationReason: com.netflix.nfgsdk.internal.graphql.data.type.Data,
    val player: Node,
  ) {
    override fun toString(): String = "CompositeMetrics(diff=$recommendationReason, getMetric=$player)"
  }

  /**
   * Node holds the typename plus four fragment objects, and because none is nullable, each must be
   * supplied to build a Node.
   */
  public data class Node(
    val typename: String,
    val eventAdded: PlayerProfile,
    val reinitForVppa: SocialEvidenceFragment,
    val removeIfExclusiveContext: Presence,
    val latestDiff: BlockFields,
  ) {
    override fun toString(): String =
        "getMetrics(diff=${typename}, putMetric=$eventAdded, CompositeMetrics=$reinitForVppa, set=" +
            "$removeIfExclusiveContext, getMetric=$latestDiff)"
  }

  public companion object {
    /**
     * id() returns this constant, so it is the value the server receives in place of query text.
     */
    public const val OPERATION_ID: String =
        "e3928d69-8a32-4af1-a86e-93605ad53a90"

    public const val OPERATION_NAME: String = "NgpFriendshipRecommendedFriends"
  }
}
