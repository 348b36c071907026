package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PublicUser.PublicIdentity

/**
 * publicIdentity may be null.
 */
data class PublicUser(
  val id: String,
  val publicIdentity: PublicIdentity?
) : Fragment.Data {
  /**
   * identity may be null, and so may the value inside Identity.
   */
  data class PublicIdentity(
    val id: String,
    val identity: Identity?
  ) {
    override fun toString(): String = "getMetric(putMetric=$id, diff=$identity)"
  }

  data class Identity(
    val value: String?
  ) {
    override fun toString(): String = "set(set=$value)"
  }
}
