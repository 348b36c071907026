/*
 * Implements the game-facing social service. Each public suspend call checks that a player or
 * profile is selected and that social is enabled (and, for most calls, that the user is not a
 * guest), then hands the work to the social agent, the panel launcher, a presence request or a
 * loader. Most calls send the syncer a "requested" event with a fresh session id before the
 * checks, then a "result" event with the elapsed time, or 0 when a check fails. Thrown exceptions
 * become error results through error, and list results pass through mapToProfiles. The data calls
 * then run loadEntries, even when their main step failed.
 */
package com.netflix.games.social

import android.content.Context
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.internal.Clock as TimeKeeper
import com.netflix.games.logging.Loggable
import com.netflix.games.cl.ClLogger as Logger
import com.netflix.games.social.metrics.MetricsListener as MetricsCollector
import com.netflix.games.social.SocialAgent as SocialManager
import com.netflix.games.social.SocialEntriesLogger as Tracer
import com.netflix.games.social.network.execute
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.network.PlayersPresenceRequest as PresenceRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.sync.SocialEntrySyncer
import com.netflix.games.social.sync.SocialSyncerImpl
import com.netflix.games.social.tasks.BlockedPlayersLoader
import com.netflix.games.social.tasks.FriendsLoader
import com.netflix.games.social.ui.SocialUiAgent as SocialUiManager
import com.netflix.games.social.ui.models.SocialEntry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.SdkAuthRepository
import com.netflix.nfgsdk.internal.cloudsave.util.IdGenerator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Service Api for Social. API allows the game to:
 *  - Fetch the list of friends.
 *  - Query the presence of players.
 *  - Open the social, block and report player panels.
 */
class SocialServiceImpl internal constructor(
    private val context: Context,
    private val userAgent: UserAgent,
    private val dbMgr: SocialManager,
    private val metricsCollector: MetricsCollector,
    private val logger: Logger,
    private val tag: String = "nf_socialServiceImpl",
    private val friendSyncer: SocialEntrySyncer = SocialSyncerImpl(metricsCollector),
    private val auth : AuthRepository = SdkAuthRepository(),
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + CoroutineName("SocialServiceImpl")
) : Loggable, SocialService, CoroutineScope {
    companion object {}

    /**
     * Supplies the constructor tag, by default nf_socialServiceImpl, to Loggable.
     */
    override fun logTag(): String = tag

    override fun logger(): Logger = logger

    /** Removes a friend through the social agent, checked as a friend request is; the result carries the friend's id. */
    override suspend fun removeFriend(playerId: String): NetflixResult<String> {
        // The player check runs before the social check, so a call with no player selected gets -3
        // even when social is off; unlike the other calls here, this one sends no syncer events.
        if (userAgent.getCurrentPlayerId() == null) return NetflixResult.withError(-3, "player not selected")
        // A guest user is refused with the same -9 as a disabled social feature.
        if (!dbMgr.isSocialEnabled() || auth.getUserType() == UserType.GUEST) return NetflixResult.withError(-9, "feature not supported")
        val operationResult: NetflixResult<SocialOperationResult> = try {
            (dbMgr as SocialUiManager).removeFriend(playerId)
        } catch (e: Exception) {
            // If dbMgr is not a SocialUiManager, the cast throws ClassCastException inside the
            // try, which error turns into code -1.
            error(e)
        }
        // The stored entries are reloaded whether or not the removal succeeded.
        loadEntries()
        // Only the id of the SocialOperationResult is kept and the error is passed on unchanged;
        // when data is null the id is null too.
        return NetflixResult(operationResult.data?.id, operationResult.error)
    }

    /**
     * Checks only for a current profile and the social flag, not the user type, before opening the
     * block panel.
     */
    override suspend fun showBlockPlayerPanel(playerId: String) {
        // The start time is taken before the requested event, so the reported duration also covers
        // that syncer call.
        val start = TimeKeeper.clock.now()
        val sessionId = IdGenerator.newId()
        friendSyncer.onBlockPlayerRequested(playerId, sessionId)
        if (userAgent.getCurrentProfile() != null) {
            if (dbMgr.isSocialEnabled()) {
                userAgent.socialUi().panelLauncher().showBlockPlayerPanel(playerId)
                // The duration spans the requested event and the panel launch.
                val duration = TimeKeeper.clock.now() - start
                friendSyncer.onBlockPlayerResult(duration, sessionId, null)
            } else {
                // Skipped paths report a duration of 0L, with -9 matching the "feature not
                // supported" code used by the data calls.
                friendSyncer.onBlockPlayerResult(0L, sessionId, null, Error(-9))
            }
        } else {
            // No current profile reports -3, the same code the data calls pair with "player not
            // selected".
            friendSyncer.onBlockPlayerResult(0L, sessionId, null, Error(-3))
        }
    }

    override fun addEventHandler(handler: SocialEventHandler) {
        // Handlers are held by the social agent; removeEventHandler removes them through the same
        // agent.
        dbMgr.addEventHandler(handler)
    }

    /**
     * Same flow as showBlockPlayerPanel, but the events and the panel are for reporting a player.
     */
    override suspend fun showReportPlayerPanel(playerId: String) {
        val start = TimeKeeper.clock.now()
        val sessionId = IdGenerator.newId()
        friendSyncer.onReportPlayerRequested(playerId, sessionId)
        if (userAgent.getCurrentProfile() != null) {
            if (dbMgr.isSocialEnabled()) {
                userAgent.socialUi().panelLauncher().showReportPlayerPanel(playerId)
                val duration = TimeKeeper.clock.now() - start
                friendSyncer.onReportPlayerResult(duration, sessionId, null)
            } else {
                friendSyncer.onReportPlayerResult(0L, sessionId, null, Error(-9))
            }
        } else {
            friendSyncer.onReportPlayerResult(0L, sessionId, null, Error(-3))
        }
    }

    override suspend fun showSocialPlayerPanel(playerId: String) {
        val start = TimeKeeper.clock.now()
        val sessionId = IdGenerator.newId()
        friendSyncer.onSocialPanelRequested(playerId, sessionId)
        if (userAgent.getCurrentProfile() != null) {
            // Unlike the block and report panels, this panel also refuses guest users, reporting
            // -9.
            if (dbMgr.isSocialEnabled() && auth.getUserType() != UserType.GUEST) {
                userAgent.socialUi().panelLauncher().showSocialPlayerPanel(playerId)
                val duration = TimeKeeper.clock.now() - start
                friendSyncer.onSocialPanelResult(duration, sessionId, null)
            } else {
                friendSyncer.onSocialPanelResult(0L, sessionId, null, Error(-9))
            }
        } else {
            friendSyncer.onSocialPanelResult(0L, sessionId, null, Error(-3))
        }
    }

    /**
     * Returns presence keyed by player id; early failures are sent to the syncer with duration 0
     * before returning.
     */
    override suspend fun getPresence(playerIds: List<String>): NetflixResult<Map<String, PresenceInfoResult>> {
        val start = TimeKeeper.clock.now()
        val sessionId = IdGenerator.newId()
        friendSyncer.onPresenceRequested(playerIds, sessionId)
        if (userAgent.getCurrentPlayerId() == null) {
            val result: NetflixResult<Map<String, PresenceInfoResult>> =
                NetflixResult.withError(-3, "player not selected")
            friendSyncer.onPresenceResult(result, 0L, sessionId)
            return result
        }
        if (!dbMgr.isSocialEnabled() || auth.getUserType() == UserType.GUEST) {
            val result: NetflixResult<Map<String, PresenceInfoResult>> =
                NetflixResult.withError(-9, "feature not supported")
            friendSyncer.onPresenceResult(result, 0L, sessionId)
            return result
        }
        val result: NetflixResult<Map<String, PresenceInfoResult>> = try {
            // The request is built from the current credentials and the given ids, then run
            // through the network execute extension.
            PresenceRequest(userAgent.credentials(), playerIds).execute()
        } catch (e: Exception) {
            error(e)
        }
        val duration = TimeKeeper.clock.now() - start
        // The syncer receives the whole result, whether it holds data or an error.
        friendSyncer.onPresenceResult(result, duration, sessionId)
        // Entries are reloaded after both success and failure.
        loadEntries()
        return result
    }

    override suspend fun getFriends(): NetflixResult<List<Profile>> {
        val start = TimeKeeper.clock.now()
        val sessionId = IdGenerator.newId()
        friendSyncer.onFriendsRequested(sessionId)
        if (userAgent.getCurrentPlayerId() == null) {
            val result: NetflixResult<List<Profile>> = NetflixResult.withError(-3, "player not selected")
            friendSyncer.onFriendsResult(result, 0L, sessionId)
            return result
        }
        if (!dbMgr.isSocialEnabled() || auth.getUserType() == UserType.GUEST) {
            val result: NetflixResult<List<Profile>> = NetflixResult.withError(-9, "feature not supported")
            friendSyncer.onFriendsResult(result, 0L, sessionId)
            return result
        }
        val result: NetflixResult<List<Profile>> = try {
            // A new loader is built for each call, with its own generated id that is separate from
            // sessionId.
            val entries = FriendsLoader(
                context,
                userAgent,
                dbMgr.getSocialDbService() as SocialDatabaseManager,
                dbMgr.getNetworkClient(),
                IdGenerator.newId(),
                metricsCollector
            ).load()
            // The identity transform makes T a List<Profile>, so the loaded entries come back as
            // profiles.
            mapToProfiles(entries) { it }
        } catch (e: Exception) {
            error(e)
        }
        val duration = TimeKeeper.clock.now() - start
        friendSyncer.onFriendsResult(result, duration, sessionId)
        loadEntries()
        return result
    }

    override fun removeEventHandler(handler: SocialEventHandler) {
        dbMgr.removeEventHandler(handler)
    }

    override suspend fun sendFriendRequest(playerId: String): NetflixResult<String> {
        val start = TimeKeeper.clock.now()
        val sessionId = IdGenerator.newId()
        friendSyncer.onFriendRequestStarted(playerId, sessionId)
        // This call checks the current profile GUID, where the other data calls check the current
        // player id.
        if (userAgent.getCurrentProfileGuid() == null) {
            val result: NetflixResult<String> = NetflixResult.withError(-3, "player not selected")
            friendSyncer.onFriendRequestResult(playerId, result, 0L, sessionId, null)
            return result
        }
        if (!dbMgr.isSocialEnabled() || auth.getUserType() == UserType.GUEST) {
            val result: NetflixResult<String> = NetflixResult.withError(-9, "feature not supported")
            friendSyncer.onFriendRequestResult(playerId, result, 0L, sessionId, null)
            return result
        }
        val operationResult: NetflixResult<SocialOperationResult> = try {
            (dbMgr as SocialUiManager).sendFriendRequest(playerId)
        } catch (e: Exception) {
            error(e)
        }
        val duration = TimeKeeper.clock.now() - start
        // Only the operation id is kept; for example, a failed request gives a null id together
        // with its error.
        val result: NetflixResult<String> = NetflixResult(operationResult.data?.id, operationResult.error)
        friendSyncer.onFriendRequestResult(playerId, result, duration, sessionId, null)
        loadEntries()
        return result
    }

    override suspend fun getBlockedPlayers(): NetflixResult<List<Profile>> {
        val start = TimeKeeper.clock.now()
        val sessionId = IdGenerator.newId()
        friendSyncer.onBlockedPlayersRequested(sessionId)
        if (userAgent.getCurrentPlayerId() == null) {
            val result: NetflixResult<List<Profile>> = NetflixResult.withError(-3, "player not selected")
            friendSyncer.onBlockedPlayersResult(result, 0L, sessionId)
            return result
        }
        // The only check here is the social flag, so guest users can fetch their blocked players.
        if (!dbMgr.isSocialEnabled()) {
            val result: NetflixResult<List<Profile>> = NetflixResult.withError(-9, "feature not supported")
            friendSyncer.onBlockedPlayersResult(result, 0L, sessionId)
            return result
        }
        val result: NetflixResult<List<Profile>> = try {
            val entries = BlockedPlayersLoader(
                context,
                userAgent,
                dbMgr.getSocialDbService() as SocialDatabaseManager,
                dbMgr.getNetworkClient(),
                IdGenerator.newId(),
                metricsCollector
            ).load()
            // Same mapping as in getFriends: successful entries become profiles and errors are
            // passed on.
            mapToProfiles(entries) { it }
        } catch (e: Exception) {
            error(e)
        }
        val duration = TimeKeeper.clock.now() - start
        friendSyncer.onBlockedPlayersResult(result, duration, sessionId)
        loadEntries()
        return result
    }

    /**
     * Reloads the stored social entries of the current player into the syncer.
     */
    private suspend fun loadEntries() {
        // Runs on the IO dispatcher, whatever dispatcher the caller is using.
        withContext(Dispatchers.IO) {
            //fetch entries
            val profileId = userAgent.getCurrentProfileGuid()
                ?: return@withContext
            // Both the profile GUID and the player id must be present; if either is null, nothing
            // is loaded or pushed.
            val playerId = userAgent.getCurrentPlayerId()
                ?: return@withContext
            //update in cache
            val socialDbService = dbMgr.getSocialDbService()
            // Entries are read for the player id, but the syncer gets them under the profile GUID.
            val storedProfiles = socialDbService.getAllEntries(playerId)
            // The full stored set for this player is handed to the syncer in one call.
            friendSyncer.putPlayersAtomic(profileId, storedProfiles)
            Tracer.d(storedProfiles, playerId, "socialServiceImpl")
        }
    }

    /**
     * Generates error Results
     */
    private fun <T> error(e: Exception): NetflixResult<T> {
        // The message is logged before the exception is matched, so cancellations are logged too.
        logError("Failed ${e.message}")

        // CancellationException from kotlinx.coroutines extends IllegalStateException, so it is
        // matched first and rethrown, letting a cancelled call stop instead of returning error -2.
        return when (e) {
            is CancellationException -> throw e

            is IllegalStateException -> {
                // Any IllegalStateException that is not a cancellation maps to -2, carrying the
                // exception message.
                NetflixResult.withError(-2, e.message)
            }

            else -> {
                // Every other exception, including ClassCastException from the casts in the
                // callers, maps to -1.
                NetflixResult.withError(
                    -1,
                    e.message
                )
            }
        }
    }

    /**
     * Converts a successful result of social entries into profiles, otherwise passes the error on.
     */
    private fun <T> mapToProfiles(
        result: NetflixResult<List<SocialEntry>>,
        transform: (List<Profile>) -> T
    ): NetflixResult<T> {
        val data = result.data
        if (result.error == null && data != null) {
            // Each entry keeps only its player id and handle; for example, an entry with playerId
            // "p1" and handle "h" becomes Profile("p1", "h").
            val profiles = data.map { Profile(it.playerId, it.handle) }
            return NetflixResult.withData(transform(profiles))
        }
        // A result with no error but null data ends up here as code -1 with a null message; an
        // existing error keeps its code and message.
        return NetflixResult.withError(result.error?.code ?: -1, result.error?.message)
    }
}
