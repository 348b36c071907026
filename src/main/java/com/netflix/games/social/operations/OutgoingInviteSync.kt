/*
 * Requires a current player id and then an enabled feature gate before fetching outgoing invites.
 * Any returned list is stored under the OUTGOING_INVITE relationship.
 */
package com.netflix.games.social.operations

import android.content.Context
import com.netflix.games.features.FeatureGate
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.StatefulSocialNetwork as StatefulSystemMetricsCollector
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Syncs the current player's outgoing friend invites from the server into the local database.
 */
internal class OutgoingInviteSync(
  private val context: Context,
  private val userAgent: UserAgent?,
  private val databaseManager: SocialDatabaseManager,
  private val metricsCollector: StatefulSystemMetricsCollector,
  private val featureGate: FeatureGate
) {
  /**
   * Silently does nothing if the user agent or its player id is null.
   */
  suspend fun refreshOutgoingInvites() {
    val myUcid = userAgent?.getCurrentPlayerId()
    if (myUcid != null) {
      storeOutgoingInvites(myUcid, databaseManager, metricsCollector)
    }
  }

  private suspend fun storeOutgoingInvites(
    myUcid: String,
    databaseManager: SocialDatabaseManager,
    collector: StatefulSystemMetricsCollector
  ) {
    // With the gate off, no fetch happens and any stored invites remain unchanged.
    if (!featureGate.isEnabled()) {
      return
    }
    // A null data payload skips the insert and keeps the previous local list.
    collector.fetchOutgoingInvites(myUcid).data?.let {
      databaseManager.insertServerList(myUcid, it, SocialRelationship.OUTGOING_INVITE)
    }
  }

  companion object
}
