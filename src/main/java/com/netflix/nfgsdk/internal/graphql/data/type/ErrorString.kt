/*
 * Wraps a single optional RunType input that defaults to Optional.Absent, so omitting it leaves
 * the field unset rather than sending null; equality and hashing depend only on that field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class ErrorString(
  public val runType: Optional<RunType> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ErrorString) return false
    if (runType != other.runType) return false
    return true
  }

  override fun hashCode(): Int {
    var result = runType.hashCode()
    return result
  }

  override fun toString(): String = "getErrorString(getMetric=$runType)"}
