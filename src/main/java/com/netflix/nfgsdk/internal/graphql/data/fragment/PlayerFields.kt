package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Fields of a player.
 */
public data class PlayerFields(
  public val id: String,
  public val publicIdentity: PublicIdentity?,
  public val profileIcon: ProfileIcon?,
) : Fragment.Data {
  public data class PublicIdentity(
    public val id: Id?,
  ) {
    public override fun toString(): String = "CompositeMetrics(getMetric=$id)"
  }

  public data class ProfileIcon(
    public val url: String,
    public val identity: Identity?,
    public val label: Label?,
  ) {
    public override fun toString(): String =
        "putMetric(diff=$url, set=$identity, putMetric=$label)"
  }

  public data class Label(
    public val `value`: String,
  ) {
    public override fun toString(): String = "diff(CompositeMetrics=$value)"
  }

  /**
   * Unlike Label, the wrapped value may be null, so a present Id can still carry no value.
   */
  public data class Id(
    public val `value`: String?,
  ) {
    public override fun toString(): String = "getMetric(putMetric=$value)"
  }

  /**
   * value is non-null but typed Any, so callers must check its runtime type before use.
   */
  public data class Identity(
    public val `value`: Any,
  ) {
    public override fun toString(): String = "set(CompositeMetrics=$value)"
  }
}
