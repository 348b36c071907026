/*
 * Same shape as NGPAchievement_MarkAsReadInput: achievementName and idempotentKey, both required.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class NGPAchievement_UnlockInput(
  val achievementName: String,
  val idempotentKey: String,
)
