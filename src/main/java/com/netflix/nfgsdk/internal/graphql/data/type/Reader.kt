/*
 * Carries four optional Ints plus optional rewind and FetchDirectionCompanion values, all
 * Optional.Absent by default, compared and hashed field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class Reader (
  val number1: Optional<Int> = Optional.Absent,
  val number2: Optional<Int> = Optional.Absent,
  val rewindValue: Optional<rewind> = Optional.Absent,
  val number3: Optional<Int> = Optional.Absent,
  val number4: Optional<Int> = Optional.Absent,
  val fetchDirection: Optional<FetchDirectionCompanion> = Optional.Absent
) {
  /**
   * Returns false at the first differing field; a field left Absent differs from one given any
   * Present value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Reader) return false
    if (number1 != other.number1) return false
    if (number2 != other.number2) return false
    if (rewindValue != other.rewindValue) return false
    if (number3 != other.number3) return false
    if (number4 != other.number4) return false
    if (fetchDirection != other.fetchDirection) return false

    return true
  }

  /**
   * Uses the same 31-multiplier fold in equals' field order; e.g. if every field's hash is h, the
   * result is h*(31^5+31^4+31^3+31^2+31+1).
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + number1.hashCode()
    __result = 31 * __result + number2.hashCode()
    __result = 31 * __result + rewindValue.hashCode()
    __result = 31 * __result + number3.hashCode()
    __result = 31 * __result + number4.hashCode()
    __result = 31 * __result + fetchDirection.hashCode()
    return __result
  }

  /**
   * Printed labels differ from property names: number1 shows as CompositeMetrics, rewindValue as
   * getMetric, fetchDirection as setIsValid.
   */
  override fun toString(): String {
    var __result = "getReader("
    __result += "CompositeMetrics=$number1, "
    __result += "set=$number2, "
    __result += "getMetric=$rewindValue, "
    __result += "diff=$number3, "
    __result += "putMetric=$number4, "
    __result += "setIsValid=$fetchDirection"
    __result += ")"
    return __result
  }
}
