package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * subGame may be null, and so may its universalLinkUri and displaySubtitle.
 */
data class GameWithSubGame(
  val subGame: SubGame?,
) : Fragment.Data {
  data class SubGame(
    val universalLinkUri: String?,
    val displaySubtitle: String?,
  ) {
    override fun toString(): String = "putMetric(diff=$universalLinkUri, set=$displaySubtitle)"
  }
}
