/*
 * Models the result of an aggregated stat lookup as a Fragment.Data value. It has three nullable
 * fields, one for each outcome type, plus the returned typename. Each nested type overrides
 * toString with a fixed label format.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class AggregatedStatOutcome(
  val typename: String,
  val onStatValueSuccess: OnStatValueSuccess?,
  val onUnknownStatDefinitionError: OnUnknownStatDefinitionError?,
  val onStatValueNotFoundError: OnStatValueNotFoundError?,
) : Fragment.Data {
  /**
   * Carries only the typename. With typename "x", toString gives "CompositeMetrics(getMetric=x)".
   */
  data class OnUnknownStatDefinitionError(
    val typename: String,
  ) {
    override fun toString(): String = "CompositeMetrics(getMetric=$typename)"
  }

  /**
   * With typename "x", toString gives "getMetric(set=x)".
   */
  data class OnStatValueNotFoundError(
    val typename: String,
  ) {
    override fun toString(): String = "getMetric(set=$typename)"
  }

  /**
   * Holds the stat definition name and its aggregated value as an Int.
   */
  data class OnStatValueSuccess(
    val statDefinitionName: String,
    val aggregatedStatValueAsInt: Int,
  ) {
    /**
     * With statDefinitionName "a" and aggregatedStatValueAsInt 3 this prints "set(putMetric=a, CompositeMetrics=3)".
     */
    override fun toString(): String = "set(putMetric=$statDefinitionName, CompositeMetrics=$aggregatedStatValueAsInt)"
  }
}
