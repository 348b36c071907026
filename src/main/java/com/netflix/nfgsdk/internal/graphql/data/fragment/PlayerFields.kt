package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The player profile fragment, as EventAddedAdapters reads it: id, the public identity's handle and the profile
 * icon (an icon url, or the error that it is unavailable).
 */
public data class PlayerProfile(
  public val id: String,
  public val publicIdentity: PublicIdentity?,
  public val profileIcon: ProfileIcon?,
) : Fragment.Data {
  public data class PublicIdentity(
    public val handle: Handle?,
  ) {
    public override fun toString(): String = "CompositeMetrics(getMetric=$handle)"
  }

  /**
   * Unlike the icon url, the handle may be null, so a present Handle can still carry no value.
   */
  public data class Handle(
    public val fullHandle: String?,
  ) {
    public override fun toString(): String = "getMetric(putMetric=$fullHandle)"
  }

  /**
   * __typename says which of the two outcomes the icon is; the other one is null.
   */
  public data class ProfileIcon(
    public val typename: String,
    public val onProfileIcon: OnProfileIcon?,
    public val onProfileIconUnavailableError: OnProfileIconUnavailableError?,
  ) {
    public override fun toString(): String =
        "putMetric(diff=$typename, set=$onProfileIcon, putMetric=$onProfileIconUnavailableError)"
  }

  /**
   * url is non-null but typed Any, so callers must check its runtime type before use.
   */
  public data class OnProfileIcon(
    public val url: Any,
  ) {
    public override fun toString(): String = "set(CompositeMetrics=$url)"
  }

  public data class OnProfileIconUnavailableError(
    public val text: String,
  ) {
    public override fun toString(): String = "diff(CompositeMetrics=$text)"
  }
}
