/*
 * Carries six optional strings and two optional booleans, each Optional.Absent unless supplied,
 * with value equality, a consistent hash and a labelled text form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class Position (
  val text1: Optional<String> = Optional.Absent,
  val text2: Optional<String> = Optional.Absent,
  val text3: Optional<String> = Optional.Absent,
  val text4: Optional<String> = Optional.Absent,
  val text5: Optional<String> = Optional.Absent,
  val text6: Optional<String> = Optional.Absent,
  val flag1: Optional<Boolean> = Optional.Absent,
  val flag2: Optional<Boolean> = Optional.Absent
) {
  /**
   * Checks fields in declaration order and returns false at the first difference; Absent never
   * equals a Present value, even Present(null).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Position) return false
    if (text1 != other.text1) return false
    if (text2 != other.text2) return false
    if (text3 != other.text3) return false
    if (text4 != other.text4) return false
    if (text5 != other.text5) return false
    if (text6 != other.text6) return false
    if (flag1 != other.flag1) return false
    if (flag2 != other.flag2) return false

    return true
  }

  /**
   * Folds hashes as result = 31 * result + h from 0 in the same order as equals, so equal
   * instances hash alike; Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + text1.hashCode()
    __result = 31 * __result + text2.hashCode()
    __result = 31 * __result + text3.hashCode()
    __result = 31 * __result + text4.hashCode()
    __result = 31 * __result + text5.hashCode()
    __result = 31 * __result + text6.hashCode()
    __result = 31 * __result + flag1.hashCode()
    __result = 31 * __result + flag2.hashCode()
    return __result
  }

  /**
   * Labels each field with a name other than its property, so text1 prints as putMetric and flag2
   * as setIsValid.
   */
  override fun toString(): String {
    var __result = "getPosition("
    __result += "putMetric=$text1, "
    __result += "getMetric=$text2, "
    __result += "diff=$text3, "
    __result += "set=$text4, "
    __result += "CompositeMetrics=$text5, "
    __result += "isValid=$text6, "
    __result += "getMetrics=$flag1, "
    __result += "setIsValid=$flag2"
    __result += ")"
    return __result
  }
}
