/*
 * Models one page of leaderboard data: a PageInfo wrapper around a PageInfoFragment, plus an
 * ordered list of edges. Each edge is a Node holding a NodeItem with its StatEntry metrics. Every
 * class compares, hashes and prints by value over all of its fields, so equality of the outer
 * object reaches down through the list and into each nested wrapper. Because edges uses List
 * equality, two pages that hold the same entries in a different order are not equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class LeaderboardEntries(
  public val pageInfo: PageInfo,
  public val edges: List<Node>,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if(this === other)
      return true

    if(other !is LeaderboardEntries)
      return false

    if(this.pageInfo != other.pageInfo)
      return false

    if(this.edges != other.edges)
      return false

    return true
  }

  public override fun hashCode(): Int {
    // Neither field is nullable, so no 0 fallback is needed here; the list hash also depends on
    // the order of its elements.
    var result: Int = this.pageInfo.hashCode()

    result = 31 * result + this.edges.hashCode()

    return result
  }

  public override fun toString(): String {
    var result: String = ""

    result += "LeaderboardEntries("

    result += "pageInfo=${this.pageInfo}"

    result += ", "

    result += "edges=${this.edges}"

    result += ")"

    return result
  }

  /**
   * `__typename` and `fields` are both non-null, and two instances are equal only when both match.
   */
  class PageInfo(
    public val __typename: String,
    public val fields: PageInfoFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if(this === other)
        return true

      if(other !is PageInfo)
        return false

      if(this.__typename != other.__typename)
        return false

      if(this.fields != other.fields)
        return false

      return true
    }

    public override fun hashCode(): Int {
      // With __typename "A" (hash 65) and a fields hash h, the result is 31*65 + h, which is 2015
      // + h.
      var result: Int = this.__typename.hashCode()

      result = 31 * result + this.fields.hashCode()

      return result
    }

    public override fun toString(): String {
      var result: String = ""

      result += "set("

      result += "diff=${this.__typename}"

      result += ", "

      result += "CompositeMetrics=${this.fields}"

      result += ")"

      return result
    }
  }

  /**
   * Two nodes are equal only when `__typename` and the entry `metrics` both match.
   */
  class NodeItem(
    public val __typename: String,
    public val metrics: StatEntry,
  ) {
    public override fun equals(other: Any?): Boolean {
      if(this === other)
        return true

      if(other !is NodeItem)
        return false

      if(this.__typename != other.__typename)
        return false

      if(this.metrics != other.metrics)
        return false

      return true
    }

    /**
     * Uses the same 31-multiplier scheme as PageInfo, so equal typename and metrics always give
     * equal hashes, which keeps hashCode consistent with equals.
     */
    public override fun hashCode(): Int {
      var result: Int = this.__typename.hashCode()

      result = 31 * result + this.metrics.hashCode()

      return result
    }

    public override fun toString(): String {
      var result: String = ""

      result += "CompositeMetrics("

      result += "getMetric=${this.__typename}"

      result += ", "

      result += "putMetric=${this.metrics}"

      result += ")"

      return result
    }
  }

  class Node(
    public val node: NodeItem,
  ) {
    public override fun equals(other: Any?): Boolean {
      if(this === other)
        return true

      if(other !is Node)
        return false

      if(this.node != other.node)
        return false

      return true
    }

    public override fun hashCode(): Int {
      // Returns the wrapped item's hash unchanged, which matches equals comparing only node.
      return this.node.hashCode()
    }

    public override fun toString(): String {
      var result: String = ""

      result += "getMetric("

      result += "getMetric=${this.node}"

      result += ")"

      return result
    }
  }
}
