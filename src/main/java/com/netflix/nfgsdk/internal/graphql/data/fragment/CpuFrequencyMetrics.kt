/*
 * Holds a fragment result with a required gameId and an optional AndroidInstallation. In that
 * installation, installPath is always present, while the version, SDK levels and packageName may
 * each be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public data class CpuFrequencyMetrics(
  public val gameId: Int,
  public val androidInstallation: AndroidInstallation?,
) : Fragment.Data {
  public override fun toString(): String =
      "GameInstallationInfo(gameId=$gameId, androidInstallation=$androidInstallation)"

  public data class AndroidInstallation(
    public val versionCode: Int?,
    public val minSdk: Int?,
    public val targetSdk: Int?,
    public val maxSdk: Int?,
    public val installPath: String,
    public val packageName: String?,
  ) {
    /**
     * The printed keys differ from the property names; for example, installPath is printed as
     * CompositeMetrics=.
     */
    public override fun toString(): String =
        "set(putMetric=$versionCode, diff=$minSdk, getMetric=$targetSdk, set=$maxSdk, CompositeMetrics=$installPath, equals=$packageName)"
  }
}
