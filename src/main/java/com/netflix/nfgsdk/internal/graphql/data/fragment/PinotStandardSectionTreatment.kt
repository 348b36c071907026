/*
 * Fragment data that carries only an id string.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class PinotStandardSectionTreatment(
  val id: String,
) : Fragment.Data
