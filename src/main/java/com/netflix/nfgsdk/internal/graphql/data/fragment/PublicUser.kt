/*
 * Holds an identity fragment: a required id plus an optional PublicIdentity that carries a
 * typename and a Handle. Both are nested data classes with their own toString labels.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.IdentityFragment.PublicIdentity

data class IdentityFragment(
  val id: String,
  val publicIdentity: PublicIdentity?
) : Fragment.Data {
  /**
   * handle may be null, and so may the fullHandle inside Handle.
   */
  data class PublicIdentity(
    val typename: String,
    val handle: Handle?
  ) {
    override fun toString(): String = "getMetric(putMetric=$typename, diff=$handle)"
  }

  data class Handle(
    val fullHandle: String?
  ) {
    override fun toString(): String = "set(set=$fullHandle)"
  }
}
