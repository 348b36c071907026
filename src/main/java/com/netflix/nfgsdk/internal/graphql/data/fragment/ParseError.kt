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

  /**
   * An edge of the page's sections: its typename and, on a PinotSectionEdge, the section edge
   * fragment.
   */
  data class Edge(
    val __typename: String,
    val pinotSectionEdge: com.netflix.nfgsdk.internal.graphql.data.fragment.Edge?,
  ) {
    override fun toString(): String = "diff(set=$__typename, putMetric=$pinotSectionEdge)"
  }

  data class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
  ) {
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
    override fun toString(): String = "putMetric(CompositeMetrics=$totalCount, diff=$edges, putMetric=$pageInfo)"
  }
}
