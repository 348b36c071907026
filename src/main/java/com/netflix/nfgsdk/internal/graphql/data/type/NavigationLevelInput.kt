package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class NavigationLevelInput private constructor(
  val base: Optional<NavigationLevel>
) {
  /**
   * The only public constructor, so base is always Optional.Absent from outside.
   */
  constructor() : this(Optional.Absent)

  /**
   * Equality compares base alone, consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigationLevelInput) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "setIsValid(CompositeMetrics=$base)"
}
