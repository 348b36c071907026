package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * All three outcome fields may be null; only __typename is required.
 */
data class AggregatedStatOutcome(
  val __typename: String,
  val onNGPStat_StatValueSuccess: onNGPStat_StatValueSuccess?,
  val onNGPStat_UnknownStatDefinitionError: onNGPStat_UnknownStatDefinitionError?,
  val onNGPStat_StatValueNotFoundError: onNGPStat_StatValueNotFoundError?,
) : Fragment.Data {
  data class onNGPStat_UnknownStatDefinitionError(
    val value: String,
  ) {
    override fun toString(): String = "CompositeMetrics(getMetric=$value)"
  }

  data class onNGPStat_StatValueNotFoundError(
    val value: String,
  ) {
    override fun toString(): String = "getMetric(set=$value)"
  }

  data class onNGPStat_StatValueSuccess(
    val name: String,
    val number: Int,
  ) {
    /**
     * With name "a" and number 3 this prints "set(putMetric=a, CompositeMetrics=3)".
     */
    override fun toString(): String = "set(putMetric=$name, CompositeMetrics=$number)"
  }
}
