/*
 * Wraps one Optional runType, with equality and hash delegating to that single wrapper.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class ControllerCharacteristics private constructor(
  val runType: Optional<RunType>
) {
  /**
   * Only public way to build one, so runType is always Optional.Absent.
   */
  constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ControllerCharacteristics) return false
    if (runType != other.runType) return false
    return true
  }

  override fun hashCode(): Int {
    return runType.hashCode()
  }

  override fun toString(): String = "ControllerCharacteristics(diff=$runType)"
}
