package com.netflix.games.progression.achievements.request

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementResultCode
import com.netflix.games.progression.achievements.AchievementTimestamps
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.reporting.AchievementReporter
import com.netflix.mediaclient.service.net.request.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockAchievementInput
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockAchievementSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId

/**
 * Sends one unlock mutation for the whole batch of entries and maps each returned item back to a
 * Result for its matching entry.
 */
class MetricsLoader(
  private val profileId: String?,
  private val entries: List<AchievementEntry>,
  private val client: GraphQLClient,
  private val reporter: AchievementReporter,
  private val sessionId: String?
) {

  /**
   * When the call cannot be made or fails, every entry gets a Failure. Otherwise there is at most
   * one Result per returned item, so an entry the server leaves out gets no Result.
   */
  suspend fun getMetrics(): List<AchievementRequest.Result> {
    // Without a selected profile no request is sent, and every entry fails with
    // ERROR_USER_PROFILE_NOT_SELECTED.
    profileId ?: run {
      return buildErrors(
        AchievementResultCode.ERROR_USER_PROFILE_NOT_SELECTED, entries, null, null)
    }
    val payload = UnlockAchievementsMutation(entries.map {
      // Each entry is stamped with the current time when the request is built.
      UnlockAchievementInput(it.achievementId(), AchievementTimestamps.now())})
    val response = try {
      client.mutate(payload, RequestPriority.NORMAL, profileId, sessionId = sessionId)
    } catch (e: ApolloException) {
      return reportFailure(e)
    }

    return try {
      val metrics = response.data?.results()
      val responseId = extractRequestId(response)
      // A null or empty results list fails every entry with ERROR_INTERNAL, keyed with the
      // responseId.
      if (metrics.isNullOrEmpty()) {
        buildErrors(AchievementResultCode.ERROR_INTERNAL, entries, null, responseId)
      } else metrics.mapNotNull {
        when (it.typename()) {
          UnlockAchievementSuccess.type().name -> {
            val entryId = it.success()?.achievementId()
              val metric = it.success()

            findEntry(entryId, entries)?.let { entry ->
              metric?.let {
                // The ids are compared again here. On a mismatch the item is reported and dropped
                // instead of producing a Result.
                if (entry.achievementId() == metric.achievementId()) {
                  // The server timestamp is parsed into isAcknowledged, and the state moves to
                  // UNLOCKED_NOTIFY_USER.
                  AchievementRequest.Result.Success(entry.copy(
                    isAcknowledged = AchievementTimestamps.parseTimestamp(metric.timestamp()
                      .toString(), AchievementActionType.achievementUnlock, entry.achievementId(),
                      reporter),
                    isValid = AchievementState.UNLOCKED_NOTIFY_USER), responseId)
                } else {
                  reporter.reportError(
                    AchievementResultCode.ERROR_INTERNAL,
                    AchievementActionType.achievementUnlock,
                    0,
                    metric.achievementId(),
                    IllegalStateException("mismatch ${entry.achievementId()} of ${metric.achievementId()} "),
                      sessionId)
                  null
                }
              }
            }
          }
          UnknownAchievementError.type().name -> {
            val entryId = it.error()?.achievementId()
            val message = it.error()?.message()

            // entry unknown case
            findEntry(entryId, entries)?.let {
              AchievementRequest.Result.Failure(AchievementResultCode.ERROR_UNKNOWN_ACHIEVEMENT, it, message, responseId)
            }
          }
          UnlockArchivedAchievementError.type().name -> {
            val entryId = it.error()?.achievementId()
            val message = it.error()?.message()

            // archived achievement case
            findEntry(entryId, entries)?.let {
              AchievementRequest.Result.Failure(AchievementResultCode.ERROR_ARCHIVED_ACHIEVEMENT, it, message, responseId)
            }
          }
          else -> null
        }
      }
    } catch (e: ApolloException) {
      reportFailure(e)
    }
  }

  /**
   * ApolloNetworkException maps to ERROR_NETWORK and any other ApolloException to ERROR_INTERNAL.
   * The error is reported once for the whole batch, and every entry then fails with the exception
   * message.
   */
  private fun reportFailure(e: ApolloException): List<AchievementRequest.Result> {
    val errorCode = when (e) {
      is ApolloNetworkException -> AchievementResultCode.ERROR_NETWORK
      else -> AchievementResultCode.ERROR_INTERNAL
    }
    reporter.reportError(
      errorCode,
      AchievementActionType.achievementUnlock,
      0, entries.toString(), e, sessionId)
    return buildErrors(errorCode, entries, e.message, null)
  }

  companion object {

    /**
     * The first entry with a matching id wins, so when ids repeat the earliest entry is used.
     */
    private fun findEntry(
      entryId: String?,
      entries: List<AchievementEntry>): AchievementEntry? = entries.firstOrNull { it.achievementId() == entryId
    }

    private fun buildErrors(
      errorCode: AchievementResultCode,
      entries: List<AchievementEntry>,
      message: String?,
      sessionId: String?
    ) = entries.map { AchievementRequest.Result.Failure(errorCode, it, message, sessionId) }
  }
}
