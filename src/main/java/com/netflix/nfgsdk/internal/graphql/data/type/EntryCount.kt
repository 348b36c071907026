/*
 * Holds seven leaderboard-related input values. Five are wrapped in Apollo Optional, so a field
 * left out can be told apart from one explicitly set, and two are required LeaderboardInfo values.
 * Equality and hashing are written by hand over all seven fields, so instances compare by value
 * and can serve as map or set keys even though the class is not a data class.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class EntryCount(
  public val countable: Optional<Boolean?>,
  public val score: Optional<getScore?>,
  public val validated: Optional<Boolean>,
  public val entries: LeaderboardInfo,
  public val paged: Optional<Boolean>,
  public val sortable: Optional<Boolean>,
  public val leaderboard: LeaderboardInfo,
) {
  /**
   * All fields are compared, including entries and leaderboard.
   */
  override fun equals(other: Any?): Boolean {
    // Same-instance check short-circuits first; after that each field uses its own equals, so two
    // Optional.Absent values match while Absent and Present(null) do not.
    if (this === other) return true
    if (other !is EntryCount) return false
    if (countable != other.countable) return false
    if (score != other.score) return false
    if (sortable != other.sortable) return false
    if (validated != other.validated) return false
    if (paged != other.paged) return false
    if (entries != other.entries) return false
    if (leaderboard != other.leaderboard) return false
    return true
  }

  /**
   * Hashes the same fields that equals compares, so equal instances always get the same hash.
   */
  override fun hashCode(): Int {
    // Folds each field's hash with a multiplier of 31 in the same order as equals; for example,
    // field hashes 1 then 2 give 31*1+2 = 33 after the second step.
    var result = countable.hashCode()
    result = 31 * result + score.hashCode()
    result = 31 * result + sortable.hashCode()
    result = 31 * result + validated.hashCode()
    result = 31 * result + paged.hashCode()
    result = 31 * result + entries.hashCode()
    result = 31 * result + leaderboard.hashCode()
    return result
  }

  override fun toString(): String =
      "getEntryCount(putMetric=$leaderboard, getMetric=$entries, set=$score, CompositeMetrics=$countable, diff=$sortable, equals=$validated, isValid=$paged)"}
