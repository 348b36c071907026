/*
 * Fragment data holding one nullable Metric, which pairs a __typename with a PinotUIEntity
 * payload. Equality and hashing pass straight through to these fields, so two instances are equal
 * exactly when their metrics are.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public class ServerError(
  public val metric: Metric?
) : Fragment.Data {

  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is ServerError -> false
    else -> this.metric == other.metric
    }

  /**
   * A null metric hashes to 0 through Kotlin's nullable hashCode extension.
   */
  public override fun hashCode(): Int = metric.hashCode()

  public override fun toString(): String = "PinotSingleItemSection(entity=$metric)"

  public class Metric(
    public val __typename: String,
    public val payload: PinotUIEntity
  ) {
    public override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other !is Metric -> false
      else -> this.__typename == other.__typename && this.payload == other.payload
    }

    public override fun hashCode(): Int {
      var h0 = 0
      h0 = h0 * 31 + __typename.hashCode()
      h0 = h0 * 31 + payload.hashCode()
      return h0
    }

    public override fun toString(): String = "putMetric(set=$__typename, putMetric=$payload)"

    public companion object {
      public const val ID: Int = 8
    }
  }
}
