package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Status of an achievement, either unlocked or locked.
 */
public data class AchievementStatus(
  public val __typename: String,
  public val onNGPAchievement_Unlocked: Unlocked?,
  public val onNGPAchievement_Locked: Locked?,
) : Fragment.Data {
  /**
   * Status of an unlocked achievement.
   */
  public data class Unlocked(
    public val value: Any,
    public val metadata: Any?,
  ) {
    /**
     * Overrides the data-class toString, so logs show these labels. equals and hashCode still
     * cover both properties.
     */
    public override fun toString(): String =
        "CompositeMetrics(diff=$value, CompositeMetrics=$metadata)"
  }

  /**
   * Status of a locked achievement.
   */
  public data class Locked(
    public val value: Boolean,
  ) {
    public override fun toString(): String = "putMetric(set=$value)"
  }
}
