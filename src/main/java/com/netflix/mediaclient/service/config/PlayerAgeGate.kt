/*
 * Pairs two ints from an AgeGate: firstValue comes from minimumAllowedAgeYears and secondValue
 * from maximumAllowedAgeYears, each converted with toInt.
 */
package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as skipLines

data class PlayerAgeGate(
  val firstValue: Int,
  val secondValue: Int
) {
  // Missing source or missing values default to 0.
  constructor(source: skipLines.AgeGate?) : this(
    source?.minimumAllowedAgeYears?.toInt() ?: 0,
    source?.maximumAllowedAgeYears?.toInt() ?: 0
  )
}
