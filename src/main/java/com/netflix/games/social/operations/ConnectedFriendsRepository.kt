/*
 * Keeps the current player's connected-friends list in the local database and exposes it to
 * callers. The refresh and fetch paths read the player id and profile GUID from the user agent,
 * ask the collector for connected friends, and store any returned list under the CONNECTED
 * relationship. connectedFriendsFlow then observes that stored relationship, so it reflects
 * whatever the last successful fetch wrote.
 */
package com.netflix.games.social.operations

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.features.FeatureGate
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.StatefulSocialNetwork as StatefulSystemMetricsCollector
import com.netflix.games.social.repository.SocialResultMapper
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayerUiModel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

/**
 * requestToken is passed unchanged into every connected-friends fetch this class makes.
 */
internal class ConnectedFriendsRepository(
  private val context: Context,
  private val userAgent: UserAgent?,
  private val databaseManager: SocialDatabaseManager,
  private val metricsCollector: StatefulSystemMetricsCollector,
  private val requestToken: String,
  private val featureGate: FeatureGate
) {
  /**
   * Does nothing if the user agent, the player id or the profile GUID is null, and reports nothing
   * to the caller.
   */
  suspend fun refreshConnectedFriends() {
    val myUcid = userAgent?.getCurrentPlayerId()
    val myProfileGuid = userAgent?.getCurrentProfileGuid()
    if (myUcid != null && myProfileGuid != null) {
      storeConnectedFriends(myProfileGuid, myUcid, databaseManager, metricsCollector, requestToken)
    }
  }

  private suspend fun storeConnectedFriends(
    myProfileGuid: String,
    myUcid: String,
    databaseManager: SocialDatabaseManager,
    collector: StatefulSystemMetricsCollector,
    requestToken: String
  ) {
    // With the gate off, no request is sent and the stored list stays as it was.
    if (!featureGate.isEnabled()) {
      return
    }
    // A null data payload skips the insert, so a failed fetch leaves the previously stored friends
    // in place.
    collector.fetchConnectedFriends(myProfileGuid, myUcid, requestToken).data?.let {
      databaseManager.insertServerList(myUcid, it, SocialRelationship.CONNECTED)
    }
  }

  /**
   * Falls back to a single empty-list emission when there is no player id or the database returns
   * no flow.
   */
  fun connectedFriendsFlow(): Flow<List<SocialPlayerUiModel>> {
    val ucid = userAgent?.getCurrentPlayerId()
    return if (ucid != null) {
      databaseManager.getSocialPlayersFlow(
        ucid,
        SocialRelationship.CONNECTED
      ) ?: flowOf(emptyList())
    } else {
      flowOf(emptyList())
    }
  }

  /**
   * Returns error code -3 when either id is missing. Otherwise it fetches on the IO dispatcher and
   * caches any data as the refresh path does, but without checking the feature gate. The raw
   * result is then mapped through SocialResultMapper, so fetch errors still reach the caller.
   */
  suspend fun fetchFriendsResult(): NetflixResult<List<SocialPlayerUiModel>> {
    val ucid = userAgent?.getCurrentPlayerId()
    val profileGuid = userAgent?.getCurrentProfileGuid()
    return if (ucid == null || profileGuid == null) {
      Log.e("OperationGetIncomingInvites", "Profile ucid not found when attempting to get my friends")
      return NetflixResult.withError(-3, "Profile ucid not found")
    } else {
      withContext(Dispatchers.IO) {
        val result = metricsCollector.fetchConnectedFriends(profileGuid, ucid, requestToken)
        result.data?.let {
          databaseManager.insertServerList(ucid, it, SocialRelationship.CONNECTED)
        }
        SocialResultMapper.toPlayerListResult(result)
      }
    }
  }
}
