/*
 * Defines a GraphQL query for the Apollo Kotlin runtime that reads one section edge by node id,
 * with paging and image inputs. Besides the four constructor values, every instance carries
 * version 10 and a null extra, and both take part in equals, hashCode and toString, so two queries
 * differ only when their constructor values do. Variables go out through the section-edge
 * variables adapter, and the response comes back through the aliased response adapter's Data. The
 * result wraps the Edge fragment with its __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotSectionEdgeByIdQueryResponseAdapter as PinotSectionEdgeByIdResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SectionEdgeOperationAdapter as PinotSectionEdgeByIdVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Edge as SectionEdgeFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.PinotSectionEdgeByIdSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput as NgmCardPlayerControlTypeEnum
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * Query for one section edge by nodeId (the edge's id), its entities from an optional cursor, with the
 * box art's and app icon's image params. The response decodes into Data with a nullable edge.
 */
class PinotSectionEdgeByIdQuery(
  val cursor: String?,
  val nodeId: String,
  val primary: NgmCardPlayerControlTypeEnum,
  val secondary: NgmCardPlayerControlTypeEnum
) : Query<PinotSectionEdgeByIdQuery.Data> {
  /**
   * This is fixed for every instance rather than passed in, so it never separates two queries in
   * equals but still seeds hashCode.
   */
  val version: Int = 10

  val extra: String? = null

  override fun name(): String = "PinotSectionEdgeById"

  // The query document is not bundled; only the operation id is sent.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = OPERATION_ID

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotSectionEdgeByIdQuery) return false
    if (version != other.version) return false
    if (cursor != other.cursor) return false
    if (extra != other.extra) return false
    if (nodeId != other.nodeId) return false
    if (primary != other.primary) return false
    if (secondary != other.secondary) return false
    return true
  }

  /**
   * Int hashCode is the value itself, so with a null cursor the first steps give 31 * 10 + 0 =
   * 310, then 31 * 310 + 0 = 9610 for the null extra, before nodeId, primary and secondary are
   * mixed in.
   */
  override fun hashCode(): Int {
    var result = version.hashCode()
    result = 31 * result + (cursor?.hashCode() ?: 0)
    result = 31 * result + (extra?.hashCode() ?: 0)
    result = 31 * result + nodeId.hashCode()
    result = 31 * result + primary.hashCode()
    result = 31 * result + secondary.hashCode()
    return result
  }

  override fun toString(): String {
    return "getScNProcessorsConf(CompositeMetrics=$version, set=$cursor, getMetric=$extra, diff=$nodeId, putMetric=$primary, equals=$secondary)"
  }

  class Data(
    val pinotSectionEdgeById: PinotSectionEdgeById?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (pinotSectionEdgeById != other.pinotSectionEdgeById) return false
      return true
    }

    override fun hashCode(): Int {
      // Kotlin's Any?.hashCode() returns 0 for null, so a missing edge hashes to 0 without an
      // explicit check.
      return pinotSectionEdgeById.hashCode()
    }

    override fun toString(): String {
      return "getMetric(CompositeMetrics=$pinotSectionEdgeById)"
    }
  }

  /**
   * The nested result class has a different name from the query class, so equals in the outer
   * class can use the short name.
   */
  class PinotSectionEdgeById(
    val __typename: String,
    val pinotSectionEdgeFragment: SectionEdgeFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PinotSectionEdgeById) return false
      if (__typename != other.__typename) return false
      if (pinotSectionEdgeFragment != other.pinotSectionEdgeFragment) return false
      return true
    }

    /**
     * Combines __typename and the fragment with the 31 multiplier, matching the two fields
     * compared in equals.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pinotSectionEdgeFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "putMetric(putMetric=$__typename, CompositeMetrics=$pinotSectionEdgeFragment)"
    }
  }

  override fun adapter(): Adapter<Data> = PinotSectionEdgeByIdResponseAdapter.Data.obj()

  /**
   * Builds the field tree Apollo uses to normalize the response into its cache, rooted at the
   * Query type with the section edge selections.
   */
  @com.apollographql.apollo3.annotations.ApolloInternal()
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type()
      ).selections(
          PinotSectionEdgeByIdSelections.pinotSectionEdge
        ).build()

  /**
   * Hands the writer and this query to the variables adapter, which writes the variables object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    PinotSectionEdgeByIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    /**
     * Since document() throws, this id is the only thing naming the query to the server, and id()
     * returns it unchanged.
     */
    const val OPERATION_ID: String = "894ba433-dee7-4397-9890-9eaced0a88f2"
  }
}
