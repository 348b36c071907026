/*
 * Holds one Apollo GraphQL fragment result as a __typename plus six nullable action branches. Each
 * branch is a small data class carrying a non-null id; AppStoreAction also carries a nullable
 * packageName. The code ties no branch to __typename, so any mix of branches may be null or set,
 * and callers must check each one themselves.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public data class CompositeMetricsCollectorBuilder(
  public val __typename: String,
  public val onStartGameAction: StartGameAction?,
  public val onResumeGameAction: ResumeGameAction?,
  public val onNavigateToAchievementsAction: AchievementsAction?,
  public val onNavigateToAppStoreAction: AppStoreAction?,
  public val onNavigateToNetflixAppAction: NetflixAppAction?,
  public val onNavigateToDisplayPageAction: DisplayPageAction?,
) : Fragment.Data {
  /**
   * The printed text starts with AnyAction rather than the class name, so log lines will show that
   * label.
   */
  public override fun toString(): String =
      "AnyAction(__typename=$__typename, onStartGameAction=$onStartGameAction, onResumeGameAction=$onResumeGameAction, onNavigateToAchievementsAction=$onNavigateToAchievementsAction, onNavigateToAppStoreAction=$onNavigateToAppStoreAction, onNavigateToNetflixAppAction=$onNavigateToNetflixAppAction, onNavigateToDisplayPageAction=$onNavigateToDisplayPageAction)"

  /**
   * The nested toString methods print labels and keys that differ from their class and property
   * names; here id appears under getMetric inside getMetrics(...).
   */
  public data class StartGameAction(
    public val id: String,
  ) {
    public override fun toString(): String = "getMetrics(getMetric=$id)"
  }

  public data class ResumeGameAction(
    public val id: String,
  ) {
    public override fun toString(): String = "getMetric(CompositeMetrics=$id)"
  }

  public data class AchievementsAction(
    public val id: String,
  ) {
    public override fun toString(): String = "diff(set=$id)"
  }

  /**
   * The only branch with a second field; packageName may be null even when id is set.
   */
  public data class AppStoreAction(
    public val id: String,
    public val packageName: String?,
  ) {
    public override fun toString(): String = "CompositeMetrics(putMetric=$id, set=$packageName)"
  }

  public data class NetflixAppAction(
    public val id: String,
  ) {
    public override fun toString(): String = "putMetric(putMetric=$id)"
  }

  public data class DisplayPageAction(
    public val id: String,
  ) {
    public override fun toString(): String = "set(getMetric=$id)"
  }
}
