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
import com.netflix.nfgsdk.internal.graphql.data.AchievementReadReceiptMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementReadReceiptInput
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementReadReceiptSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.ReadReceiptArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId

/**
 * Sends one read-receipt mutation for the whole batch of entries and maps each returned item back
 * to a Result for its matching entry.
 */
class ResultLoader(
  private val profileId: String?,
  private val entries: List<AchievementEntry>,
  private val client: GraphQLClient,
  private val reporter: AchievementReporter,
  private val sessionId: String
) {

  /**
   * If the call fails, every entry gets a Failure. Otherwise entries the server leaves out, or
   * whose items are not recognised, get no Result.
   */
  suspend fun fetchResults(): List<AchievementRequest.Result> {
    // Without a selected profile no request is sent, and every entry fails with
    // ERROR_USER_PROFILE_NOT_SELECTED.
    profileId ?: run {
      return buildErrors(
        AchievementResultCode.ERROR_USER_PROFILE_NOT_SELECTED, entries, null, null)
    }
    val payload = AchievementReadReceiptMutation(entries.map {
      AchievementReadReceiptInput(it.achievementId(), AchievementTimestamps.now())})
    val response = try {
      client.mutate(payload, RequestPriority.NORMAL, profileId, sessionId = sessionId)
    } catch (e: ApolloException) {
      return reportFailure(e)
    }

    return try {
      val metrics = response.data?.results()
      val responseId = extractRequestId(response)
      // A null or empty results list fails every entry with ERROR_UNAVAILABLE. Unlock requests use
      // ERROR_INTERNAL for this case.
      if (metrics.isNullOrEmpty()) {
        buildErrors(AchievementResultCode.ERROR_UNAVAILABLE, entries, null, responseId)
      } else metrics.mapNotNull {
        when (it.typename()) {
          AchievementReadReceiptSuccess.type().name -> {
            val entryId = it.success()?.achievementId()
            val t = it.success()

            findEntry(entryId, entries)?.let { entry ->
              t?.let {
                // On a mismatch the item is reported under achievementReadReceipt and dropped.
                if (entry.achievementId() == t.achievementId()) {
                  // The server timestamp is parsed into isNotified, and the state moves to
                  // UNLOCKED_NOTIFIED.
                  AchievementRequest.Result.Success(entry.copy(
                    isNotified = AchievementTimestamps.parseTimestamp(
                      t.timestamp().toString(),
                      AchievementActionType.achievementReadReceipt, entry.achievementId(), reporter),
                    isValid = AchievementState.UNLOCKED_NOTIFIED), responseId)
                } else {
                  reporter.reportError(
                    AchievementResultCode.ERROR_INTERNAL,
                    AchievementActionType.achievementReadReceipt,
                    0, t.achievementId(), IllegalStateException("mismatch ${entry.achievementId()} of ${t.achievementId()} "), sessionId)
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
              // These Failures are built without the responseId, unlike Success results.
              AchievementRequest.Result.Failure(AchievementResultCode.ERROR_UNKNOWN_ACHIEVEMENT, it, message)
            }
          }
          ReadReceiptArchivedAchievementError.type().name -> {
            val entryId = it.error()?.achievementId()
            val message = it.archived()?.message()

            // archived achievement case
            findEntry(entryId, entries)?.let {
              AchievementRequest.Result.Failure(AchievementResultCode.ERROR_ARCHIVED_ACHIEVEMENT, it, message)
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
   * ApolloNetworkException maps to ERROR_NETWORK and anything else to ERROR_INTERNAL. The error is
   * reported once, and every entry fails without a message.
   */
  private fun reportFailure(e: ApolloException): List<AchievementRequest.Result> {
    val errorCode = when (e) {
      is ApolloNetworkException -> AchievementResultCode.ERROR_NETWORK
      else -> AchievementResultCode.ERROR_INTERNAL
    }
    reporter.reportError(
      errorCode,
      AchievementActionType.achievementReadReceipt,
      0, entries.toString(), e, sessionId)
    return buildErrors(errorCode, entries, message = null, null)
  }

  companion object {

    /**
     * The first entry with a matching id wins when ids repeat.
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
    ) = entries.map { AchievementRequest.Result.Failure(errorCode, it, null, sessionId) }
  }
}
