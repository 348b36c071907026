/*
 * Holds a fragment's two untyped start dates, of which only nextStartDate may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class StartDateFields(
  val nextStartDate: Any?,
  val startDate: Any,
) : Fragment.Data
