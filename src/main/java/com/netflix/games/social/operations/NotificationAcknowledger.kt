/*
 * Marks notified friend invites as acknowledged, first on the server and then in the local
 * database. Entries are grouped by notification state, and only the two notified states are sent,
 * each group in its own collector call. Each entry the server returns is rewritten with the
 * matching acknowledged state. Entries in any other state are ignored.
 */
package com.netflix.games.social.operations

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialNotificationState
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.StatefulSocialNetwork as StatefulSystemMetricsCollector
import com.netflix.mediaclient.Log

class NotificationAcknowledger(
  private val databaseManager: SocialDatabaseManager,
  private val metricsCollector: StatefulSystemMetricsCollector,
) {
  suspend fun acknowledgeNotifications(entries: List<SocialPlayerEntry>) {
    // For example, two incoming entries and one outgoing entry produce one call with two entries,
    // then one call with one entry.
    val entriesByState = entries.groupBy { it.notificationState }
    // Incoming invites are always handled before accepted outgoing invites
    val incoming = entriesByState[SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE]
    // A missing or empty group skips its network call entirely.
    if (!incoming.isNullOrEmpty()) {
      acknowledgeIncomingInvites(incoming)
    }
    val outgoing = entriesByState[SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED]
    if (!outgoing.isNullOrEmpty()) {
      acknowledgeOutgoingInvites(outgoing)
    }
  }

  private suspend fun acknowledgeIncomingInvites(entries: List<SocialPlayerEntry>) {
    // Only entries echoed back in data are updated. A null payload leaves every local entry in its
    // notified state, so those entries remain eligible on a later call.
    metricsCollector
      .acknowledgeIncomingInvites(entries)
      .data
      ?.forEach {
        Log.d(T, "Updating incoming friend invite to acknowledged: ${it.handle}")
        // copy changes only notificationState and keeps the rest of the entry as the server
        // returned it.
        val newEntry =
          it.copy(notificationState = SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED)
        databaseManager.updateEntry(newEntry)
      }
  }

  private suspend fun acknowledgeOutgoingInvites(entries: List<SocialPlayerEntry>) {
    metricsCollector
      .acknowledgeAcceptedOutgoingInvites(entries)
      .data
      ?.forEach {
        Log.d(T, "Updating outgoing friend invite to acknowledged: ${it.handle}")
        val newEntry =
          it.copy(notificationState = SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED)
        databaseManager.updateEntry(newEntry)
      }
  }

  companion object {
    /**
     * Log tag shared by both acknowledgement paths.
     */
    private val T = "nf_social_operationAcknowledgeNotification"
  }
}
