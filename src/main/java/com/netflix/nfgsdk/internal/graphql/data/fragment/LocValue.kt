/*
 * Holds one GraphQL field, a nullable string, as Apollo fragment data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class ValueFragment(
  val value: String?
) : Fragment.Data {

  companion object {

    private var counter = 0
  }
}
