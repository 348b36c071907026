/*
 * Holds up to nine optional values as one input-style object, with equality, hashing and a
 * printable form written out by hand. Every field starts as Optional.Absent, so callers set only
 * the fields they need and the rest stay Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentNavigationLevel as getCurrentNavigationLevel
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelInput as setIsValid

/**
 * Each field is an Apollo Optional, so Absent, Present(null) and Present(value) are three distinct
 * states that equals and hashCode keep apart.
 */
class Session(
  val pinotPlayback: Optional<NotificationSource?> = Optional.Absent,
  val pinotAddToList: Optional<AlertPresented?> = Optional.Absent,
  val pinotTextWithChevron: Optional<getCurrentNavigationLevel?> = Optional.Absent,
  val pinotPrePostPlayCountdown: Optional<StatItem?> = Optional.Absent,
  val pinotPrePostPlayCountdownWithProgressBar: Optional<AppTamperingType?> = Optional.Absent,
  val pinotPrePostPlayDefault: Optional<TerminationType?> = Optional.Absent,
  val pinotHawkins: Optional<CloudSaveDbRecord?> = Optional.Absent,
  val pinotCountdownHawkins: Optional<ActionTracked?> = Optional.Absent,
  val ab67034_pinotArtwork: Optional<setIsValid?> = Optional.Absent,
) {
  /**
   * Two instances are equal only when all nine fields match pairwise, checked in declaration
   * order; the first mismatch returns false.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Session) return false
    if (pinotPlayback != other.pinotPlayback) return false
    if (pinotAddToList != other.pinotAddToList) return false
    if (pinotTextWithChevron != other.pinotTextWithChevron) return false
    if (pinotPrePostPlayCountdown != other.pinotPrePostPlayCountdown) return false
    if (pinotPrePostPlayCountdownWithProgressBar != other.pinotPrePostPlayCountdownWithProgressBar) return false
    if (pinotPrePostPlayDefault != other.pinotPrePostPlayDefault) return false
    if (pinotHawkins != other.pinotHawkins) return false
    if (pinotCountdownHawkins != other.pinotCountdownHawkins) return false
    if (ab67034_pinotArtwork != other.ab67034_pinotArtwork) return false

    return true
  }

  /**
   * Folds the nine field hashes in declaration order as result = 31 * result + next, and Int
   * overflow wraps around. For two fields hashing to 1 and 2, that step gives 33. Equals uses the
   * same fields, so equal objects always hash alike.
   */
  override fun hashCode(): Int {
    var result = pinotPlayback.hashCode()
    result = 31 * result + pinotAddToList.hashCode()
    result = 31 * result + pinotTextWithChevron.hashCode()
    result = 31 * result + pinotPrePostPlayCountdown.hashCode()
    result = 31 * result + pinotPrePostPlayCountdownWithProgressBar.hashCode()
    result = 31 * result + pinotPrePostPlayDefault.hashCode()
    result = 31 * result + pinotHawkins.hashCode()
    result = 31 * result + pinotCountdownHawkins.hashCode()
    result = 31 * result + ab67034_pinotArtwork.hashCode()
    return result
  }

  /**
   * Prints the fields in declaration order under the labels written in the string, not under the
   * property names, so read log output by position.
   */
  override fun toString(): String = "Session(" +
      "putMetric=$pinotPlayback, " +
      "getMetric=$pinotAddToList, " +
      "diff=$pinotTextWithChevron, " +
      "CompositeMetrics=$pinotPrePostPlayCountdown, " +
      "set=$pinotPrePostPlayCountdownWithProgressBar, " +
      "toString=$pinotPrePostPlayDefault, " +
      "equals=$pinotHawkins, " +
      "isValid=$pinotCountdownHawkins, " +
      "setIsValid=$ab67034_pinotArtwork" +
      ")"
}
