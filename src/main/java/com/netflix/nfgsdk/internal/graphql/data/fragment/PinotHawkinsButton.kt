/*
 * Holds a button fragment: its type name, an optional display string, and a required press handler
 * whose action is a CompositeMetricsCollectorBuilder.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class PinotHawkinsButton(
  val __typename: String,
  val displayString: String?,
  val onPress: OnPress,
) : Fragment.Data {
  data class OnPress(
    val __typename: String,
    val pressAction: CompositeMetricsCollectorBuilder,
  ) {
    override fun toString(): String = "diff(getMetric=" + __typename + ", diff=" + pressAction + ")"
  }
}
