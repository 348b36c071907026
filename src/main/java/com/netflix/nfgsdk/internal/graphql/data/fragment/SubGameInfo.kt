package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * subGame may be null, and so may its id and title.
 */
data class SubGameInfo(
  val subGame: SubGame?,
) : Fragment.Data {
  data class SubGame(
    val id: String?,
    val title: String?,
  ) {
    override fun toString(): String = "putMetric(diff=$id, set=$title)"
  }
}
