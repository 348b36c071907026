package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Each on* property is nullable, so any number of them may be null at once; callers must
 * null-check each one rather than assume one is set.
 */
public data class CompositeMetricsCollectorBuilder(
  public val __typename: String,
  public val onPinotStartGameAction: OnPinotStartGameAction?,
  public val onPinotResumeGameAction: OnPinotResumeGameAction?,
  public val onPinotNavigateToAchievementsAction: OnPinotNavigateToAchievementsAction?,
  public val onPinotNavigateToAppStoreAction: OnPinotNavigateToAppStoreAction?,
  public val onPinotNavigateToNetflixAppAction: OnPinotNavigateToNetflixAppAction?,
  public val onPinotNavigateToDisplayPageAction: OnPinotNavigateToDisplayPageAction?,
) : Fragment.Data {
  /**
   * Printed under the label AnyAction, so log searches must use that label, not the class name.
   */
  public override fun toString(): String =
      "AnyAction(__typename=$__typename, onPinotStartGameAction=$onPinotStartGameAction, onPinotResumeGameAction=$onPinotResumeGameAction, onPinotNavigateToAchievementsAction=$onPinotNavigateToAchievementsAction, onPinotNavigateToAppStoreAction=$onPinotNavigateToAppStoreAction, onPinotNavigateToNetflixAppAction=$onPinotNavigateToNetflixAppAction, onPinotNavigateToDisplayPageAction=$onPinotNavigateToDisplayPageAction)"

  public data class OnPinotStartGameAction(
    public val `value`: String,
  ) {
    public override fun toString(): String = "getMetrics(getMetric=$value)"
  }

  public data class OnPinotResumeGameAction(
    public val `value`: String,
  ) {
    public override fun toString(): String = "getMetric(CompositeMetrics=$value)"
  }

  public data class OnPinotNavigateToAchievementsAction(
    public val `value`: String,
  ) {
    public override fun toString(): String = "diff(set=$value)"
  }

  /**
   * The only branch with a second field; extraValue may be null even when value is set.
   */
  public data class OnPinotNavigateToAppStoreAction(
    public val `value`: String,
    public val extraValue: String?,
  ) {
    public override fun toString(): String = "CompositeMetrics(putMetric=$value, set=$extraValue)"
  }

  public data class OnPinotNavigateToNetflixAppAction(
    public val `value`: String,
  ) {
    public override fun toString(): String = "putMetric(putMetric=$value)"
  }

  public data class OnPinotNavigateToDisplayPageAction(
    public val `value`: String,
  ) {
    public override fun toString(): String = "set(getMetric=$value)"
  }
}
