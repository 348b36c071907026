package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Snapshot(
  val id: String,
  val createTimestamp: Any,
  val directDownload: DirectDownload
) : Fragment.Data {
  data class DirectDownload(
    val value: String
  ) {
    /**
     * toString shows only value, under the label diff.
     */
    override fun toString(): String = "diff(diff=" + value + ")"
  }
}
