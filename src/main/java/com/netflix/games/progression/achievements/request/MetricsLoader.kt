/*
 * Sends one unlock mutation for a batch of achievement entries and turns the server's
 * per-achievement replies into repository results. getMetrics first checks for a profile. It then
 * builds one input per entry, stamped with the current time, and calls the GraphQL client with the
 * session id. Each reply item is matched back to a local entry by name and becomes either a
 * Success, carrying a parsed unlock timestamp and the UNLOCKED_NOTIFY_USER state, or a Failure for
 * an unknown or archived achievement. Any ApolloException, from the call or from reading the
 * response, goes through reportFailure, which reports it and fails every entry with the same code.
 * Reply items that match no entry or carry another type name are dropped, so the result can be
 * shorter than the input.
 */
package com.netflix.games.progression.achievements.request

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementResult as AchievementResultCode
import com.netflix.games.progression.achievements.ValueParser as AchievementTimestamps
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatus as AchievementState
import com.netflix.games.progression.achievements.metrics.AchievementMetrics as AchievementReporter
import com.netflix.games.progression.achievements.repository.AchievementRepository
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_UnknownAchievementError as UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_UnlockInput as UnlockAchievementInput
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockSuccessType as UnlockAchievementSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_ArchivedAchievementError as UnlockArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId

/**
 * Holds one batch for one request; the entries list is used both to build the payload and to look
 * up reply items, so entry names are the matching keys.
 */
class MetricsLoader(
  private val profileId: String?,
  private val entries: List<AchievementEntry>,
  private val client: GraphQLClient,
  private val reporter: AchievementReporter,
  private val sessionId: String?
) {

  suspend fun getMetrics(): List<AchievementRepository.EntryResult> {
    // With no profile id no request is made, and every entry becomes a Failure with
    // ERROR_USER_PROFILE_NOT_SELECTED and no message or request id.
    profileId ?: run {
      return buildErrors(
        AchievementResultCode.ERROR_USER_PROFILE_NOT_SELECTED, entries, null, null)
    }
    val payload = UnlockAchievementsMutation(entries.map {
      UnlockAchievementInput(it.name, AchievementTimestamps.now())})
    // The early return in the catch means a failed call never reaches the parsing block below.
    val response = try {
      client.mutate(payload, sessionId)
    } catch (e: ApolloException) {
      return reportFailure(e)
    }

    return try {
      val metrics = response.data?.results
      val responseId = extractRequestId(response)
      // A missing data block or an empty results list fails all entries with ERROR_INTERNAL but
      // keeps the request id; for example, three entries and empty results give three Failures.
      if (metrics.isNullOrEmpty()) {
        buildErrors(AchievementResultCode.ERROR_INTERNAL, entries, null, responseId)
      } else metrics.mapNotNull {
        when (it.__typename) {
          UnlockAchievementSuccess.type().name -> {
            val entryId = it.success?.achievementName
              val metric = it.success

            // A success whose name has no entry in this batch yields null and is dropped.
            findEntry(entryId, entries)?.let { entry ->
              metric?.let {
                if (entry.name == metric.achievementName) {
                  // The server timestamp is parsed into unlockTimestamp, and the state moves to
                  // UNLOCKED_NOTIFY_USER.
                  AchievementRepository.EntryResult.Success(entry.copy(
                    unlockTimestamp = AchievementTimestamps.parseLong(metric.unlockedAt
                      .toString(), AchievementActionType.achievementUnlock, entry.name,
                      reporter),
                    state = AchievementState.UNLOCKED_NOTIFY_USER), responseId)
                } else {
                  // The mismatch is reported with count 0 under the reply's achievement name, and
                  // the item is then dropped.
                  reporter.reportError(
                    AchievementResultCode.ERROR_INTERNAL,
                    AchievementActionType.achievementUnlock,
                    0,
                    metric.achievementName,
                    IllegalStateException("mismatch ${entry.name} of ${metric.achievementName} "),
                      sessionId)
                  null
                }
              }
            }
          }
          // An unknown-achievement reply becomes a Failure for the matched entry, keeping the
          // server message and the request id.
          UnknownAchievementError.type.name -> {
            val entryId = it.error?.achievementName
            val message = it.error?.message

            // entry unknown case
            findEntry(entryId, entries)?.let {
              AchievementRepository.EntryResult.Failure(AchievementResultCode.ERROR_UNKNOWN_ACHIEVEMENT, it, message, responseId)
            }
          }
          // An archived reply is handled the same way, with ERROR_ARCHIVED_ACHIEVEMENT.
          UnlockArchivedAchievementError.type.name -> {
            val entryId = it.error?.achievementName
            val message = it.error?.message

            // archived achievement case
            findEntry(entryId, entries)?.let {
              AchievementRepository.EntryResult.Failure(AchievementResultCode.ERROR_ARCHIVED_ACHIEVEMENT, it, message, responseId)
            }
          }
          else -> null
        }
      }
    } catch (e: ApolloException) {
      // An ApolloException raised while reading the response takes the same path as one from the
      // call.
      reportFailure(e)
    }
  }

  private fun reportFailure(e: ApolloException): List<AchievementRepository.EntryResult> {
    // Only ApolloNetworkException maps to ERROR_NETWORK; any other ApolloException maps to
    // ERROR_INTERNAL.
    val errorCode = when (e) {
      is ApolloNetworkException -> AchievementResultCode.ERROR_NETWORK
      else -> AchievementResultCode.ERROR_INTERNAL
    }
    // The whole entries list, rendered with toString, is passed in the name slot, since the
    // failure covers the batch.
    reporter.reportError(
      errorCode,
      AchievementActionType.achievementUnlock,
      0, entries.toString(), e, sessionId)
    // Every entry gets the same code and the exception message, with no request id.
    return buildErrors(errorCode, entries, e.message, null)
  }

  companion object {

    /**
     * Returns the first entry whose name equals entryId; with duplicate names, only the first is
     * ever returned.
     */
    private fun findEntry(
      entryId: String?,
      entries: List<AchievementEntry>): AchievementEntry? = entries.firstOrNull { it.name == entryId
    }

    /**
     * Callers pass the response request id or null as the fourth argument, and it is placed
     * unchanged in each Failure.
     */
    private fun buildErrors(
      errorCode: AchievementResultCode,
      entries: List<AchievementEntry>,
      message: String?,
      sessionId: String?
    ) = entries.map { AchievementRepository.EntryResult.Failure(errorCode, it, message, sessionId) }
  }
}
