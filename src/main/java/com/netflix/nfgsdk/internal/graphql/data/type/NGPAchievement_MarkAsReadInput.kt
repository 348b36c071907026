/*
 * Input with two required strings and no defaults, so callers must supply both.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class NGPAchievement_MarkAsReadInput(
  val achievementName: String,
  val idempotentKey: String,
)
