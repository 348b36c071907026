package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class NavigationLevelInput private constructor(
  val navigationLevel: Optional<NavigationLevel>
) {
  /**
   * The only public constructor, so navigationLevel is always Optional.Absent from outside.
   */
  constructor() : this(Optional.Absent)

  /**
   * Equality compares navigationLevel alone, consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigationLevelInput) return false
    if (navigationLevel != other.navigationLevel) return false
    return true
  }

  override fun hashCode(): Int = navigationLevel.hashCode()

  override fun toString(): String = "setIsValid(CompositeMetrics=$navigationLevel)"
}
