/*
 * Models one page of a paged entity list. The connection holds a total count, optional edges and
 * paging info, each edge pairs a cursor with an optional node, and each node wraps a typename and
 * its entity data. Equality and hashing on every level compare all fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Paged connection data. totalCount and pageInfo are always present, but edges may be null; its
 * entries are never null.
 */
class PinotEntityConnection(val totalCount: Int, val edges: List<Edge>?, val pageInfo: PageInfo) : Fragment.Data {
  /** The edges and counts under the names the section data and the scroll tracking read them. */
  val entities: List<Edge>? get() = edges
  fun entities(): List<Edge>? = edges
  fun totalCount(): Int = totalCount
  /**
   * Reports totalCount rather than the number of edges, so a page holding 3 edges with totalCount
   * 40 returns 40.
   */
  fun itemCount(): Int = totalCount

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotEntityConnection) return false

    if (totalCount != other.totalCount) return false
    if (edges != other.edges) return false
    if (pageInfo != other.pageInfo) return false

    return true
  }

  override fun hashCode(): Int {
    var result = totalCount.hashCode()
    // A null edges list adds 0. With totalCount 5 and no edges this step gives 155, and the next
    // step gives 4805 plus the page info hash.
    result = 31 * result + (edges?.hashCode() ?: 0)
    result = 31 * result + pageInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return "PinotEntityConnection(totalCount=$totalCount, edges=$edges, pageInfo=$pageInfo)"
  }

  /**
   * An edge keeps its cursor even when node is null, and equality needs both the cursor and the
   * node to match.
   */
  class Edge(val cursor: String, val node: Node?) {
    fun entity(): Node? = node

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false

      if (cursor != other.cursor) return false
      if (node != other.node) return false

      return true
    }

    override fun hashCode(): Int {
      var result = cursor.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "getMetric(CompositeMetrics=$cursor, getMetric=$node)"
    }

    companion object {
      const val VERSION = 8
    }
  }

  /**
   * Both typename and nodeData (the entity treatment) must match.
   */
  class Node(val typename: String, val nodeData: PinotUIEntity) {
    /**
     * Both accessors return nodeData itself, so a node's entity is never null even though an
     * edge's node may be.
     */
    val entity: PinotUIEntity get() = nodeData
    fun entityData(): PinotUIEntity = nodeData

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      if (typename != other.typename) return false
      if (nodeData != other.nodeData) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + nodeData.hashCode()
      return result
    }

    override fun toString(): String {
      return "putMetric(set=$typename, putMetric=$nodeData)"
    }

    companion object {
      const val VERSION = 8
    }
  }

  class PageInfo(val endCursor: String?, val hasNextPage: Boolean, val hasPreviousPage: Boolean) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      if (endCursor != other.endCursor) return false
      if (hasNextPage != other.hasNextPage) return false
      if (hasPreviousPage != other.hasPreviousPage) return false

      return true
    }

    override fun hashCode(): Int {
      // A null endCursor starts the hash at 0, and Boolean hashes are 1231 for true and 1237 for
      // false. So null, true, false gives 1231*31+1237 = 39398.
      var result = endCursor?.hashCode() ?: 0
      result = 31 * result + hasNextPage.hashCode()
      result = 31 * result + hasPreviousPage.hashCode()
      return result
    }

    override fun toString(): String {
      return "set(CompositeMetrics=$endCursor, putMetric=$hasNextPage, diff=$hasPreviousPage)"
    }
  }
}
