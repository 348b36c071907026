package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class RunTypeInput private constructor(
  val runType: Optional<RunType>
) {
  /**
   * Only public constructor, leaving runType Absent; equality and hashCode depend on runType
   * alone.
   */
  constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RunTypeInput) return false
    if (runType != other.runType) return false
    return true
  }

  override fun hashCode(): Int = runType.hashCode()

  override fun toString(): String = "toString(CompositeMetrics=$runType)"
}
