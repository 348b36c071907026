package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Status of an achievement, either unlocked or locked.
 */
public data class AchievementStatus(
  public val __typename: String,
  public val unlocked: Unlocked?,
  public val locked: Locked?,
) : Fragment.Data {
  /**
   * Status of an unlocked achievement.
   */
  public data class Unlocked(
    public val unlockedAt: Any,
    public val markedReadAt: Any?,
  ) {
    /**
     * Overrides the data-class toString, so logs show these labels. equals and hashCode still
     * cover both properties.
     */
    public override fun toString(): String =
        "CompositeMetrics(diff=$unlockedAt, CompositeMetrics=$markedReadAt)"
  }

  /**
   * Status of a locked achievement.
   */
  public data class Locked(
    public val isHidden: Boolean,
  ) {
    public override fun toString(): String = "putMetric(set=$isHidden)"
  }
}
