package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * pinotSectionListPageSummary is always present, while sections may be null.
 */
data class ParseError(
  val __typename: String,
  val sections: Sections?,
  val pinotSectionListPageSummary: NoConnectionError,
) : Fragment.Data {
  override fun toString(): String =
    "PinotSectionListPage(__typename=$__typename, sections=$sections, pinotSectionListPageSummary=$pinotSectionListPageSummary)"

  /** The sections connection, under the names the page model, the renderers and the menu read it. */
  fun sections(): Sections? = sections
  fun pagination(): Sections? = sections
  fun paging(): Sections? = sections
  fun metrics(): Sections? = sections

  /**
   * An edge of the page's sections: its typename and, on a PinotSectionEdge, the section edge
   * fragment.
   */
  data class Edge(
    val __typename: String,
    val pinotSectionEdge: com.netflix.nfgsdk.internal.graphql.data.fragment.Edge?,
  ) {
    override fun toString(): String = "diff(set=$__typename, putMetric=$pinotSectionEdge)"

    /** The edge's section, as the scroll tracking reads it. */
    fun section(): Edge = this
    fun sectionContent(): com.netflix.nfgsdk.internal.graphql.data.fragment.Edge.Item? = pinotSectionEdge?.node
  }

  data class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
  ) {
    /** Whether more sections follow, and the cursor to ask for them from. */
    fun hasNextPage(): Boolean = hasNextPage
    val isValid: Boolean get() = hasNextPage
    fun cursor(): String? = endCursor

    override fun toString(): String =
      "set(putMetric=$startCursor, getMetric=$endCursor, CompositeMetrics=$hasNextPage, set=$hasPreviousPage)"
  }

  /**
   * totalCount is stored on its own and is never checked against edges.size. It stays set even when
   * edges is null.
   */
  data class Sections(
    val totalCount: Int,
    val edges: List<Edge>?,
    val pageInfo: PageInfo,
  ) {
    fun edges(): List<Edge>? = edges
    fun items(): List<Edge>? = edges
    fun pageInfo(): PageInfo = pageInfo
    fun next(): PageInfo = pageInfo
    fun flags(): PageInfo = pageInfo

    override fun toString(): String = "putMetric(CompositeMetrics=$totalCount, diff=$edges, putMetric=$pageInfo)"
  }
}
