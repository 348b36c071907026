package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Optional.Absent leaves a field out of the request, while Optional.Present(null) sends an
 * explicit null; the two are not equal.
 */
class Session(
  val notificationSource: Optional<NotificationSource?> = Optional.Absent,
  val alertPresented: Optional<AlertPresented?> = Optional.Absent,
  val navigationLevel: Optional<getCurrentNavigationLevel?> = Optional.Absent,
  val statItem: Optional<StatItem?> = Optional.Absent,
  val appTamperingType: Optional<AppTamperingType?> = Optional.Absent,
  val terminationType: Optional<TerminationType?> = Optional.Absent,
  val cloudSaveDbRecord: Optional<CloudSaveDbRecord?> = Optional.Absent,
  val actionTracked: Optional<ActionTracked?> = Optional.Absent,
  val metrics: Optional<setIsValid?> = Optional.Absent,
) {
  /**
   * Compares all nine fields in turn; any field added here must also join hashCode to keep equal
   * objects hashing alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Session) return false
    if (notificationSource != other.notificationSource) return false
    if (alertPresented != other.alertPresented) return false
    if (navigationLevel != other.navigationLevel) return false
    if (statItem != other.statItem) return false
    if (appTamperingType != other.appTamperingType) return false
    if (terminationType != other.terminationType) return false
    if (cloudSaveDbRecord != other.cloudSaveDbRecord) return false
    if (actionTracked != other.actionTracked) return false
    if (metrics != other.metrics) return false

    return true
  }

  /**
   * Standard 31-multiplier fold in field order, with Int overflow wrapping. Example: hashes 1 then
   * 2 give 31 * 1 + 2 = 33.
   */
  override fun hashCode(): Int {
    var result = notificationSource.hashCode()
    result = 31 * result + alertPresented.hashCode()
    result = 31 * result + navigationLevel.hashCode()
    result = 31 * result + statItem.hashCode()
    result = 31 * result + appTamperingType.hashCode()
    result = 31 * result + terminationType.hashCode()
    result = 31 * result + cloudSaveDbRecord.hashCode()
    result = 31 * result + actionTracked.hashCode()
    result = 31 * result + metrics.hashCode()
    return result
  }

  /**
   * The printed labels are not the property names, so search logs by these labels.
   */
  override fun toString(): String = "Session(" +
      "putMetric=$notificationSource, " +
      "getMetric=$alertPresented, " +
      "diff=$navigationLevel, " +
      "CompositeMetrics=$statItem, " +
      "set=$appTamperingType, " +
      "toString=$terminationType, " +
      "equals=$cloudSaveDbRecord, " +
      "isValid=$actionTracked, " +
      "setIsValid=$metrics" +
      ")"
}
