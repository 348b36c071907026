/*
 * Sends one read-receipt mutation for a batch of achievement entries and turns the per-achievement
 * replies into repository results. fetchResults checks for a profile, then builds one input per
 * entry, stamped with the current time, and calls the GraphQL client with the session id. Each
 * reply item is matched to a local entry by name and becomes either a Success, carrying a parsed
 * notification timestamp and the UNLOCKED_NOTIFIED state, or a Failure for an unknown or archived
 * achievement. Any ApolloException, from the call or from reading the response, goes to
 * reportFailure, which reports it and fails every entry with one code. Items that match no entry
 * or carry another type name are dropped.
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
import com.netflix.nfgsdk.internal.graphql.data.AchievementReadReceiptMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_MarkAsReadInput as AchievementReadReceiptInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_MarkAsReadSuccess as AchievementReadReceiptSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_ArchivedAchievementError as ReadReceiptArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_UnknownAchievementError as UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.impl.extractRequestId

/**
 * Holds one batch for one request; entry names are the keys used to match reply items back to
 * entries.
 */
class ResultLoader(
  private val profileId: String?,
  private val entries: List<AchievementEntry>,
  private val client: GraphQLClient,
  private val reporter: AchievementReporter,
  private val sessionId: String?
) {

  suspend fun fetchResults(): List<AchievementRepository.EntryResult> {
    // With no profile id nothing is sent, and every entry fails with
    // ERROR_USER_PROFILE_NOT_SELECTED and no request id.
    profileId ?: run {
      return buildErrors(
        AchievementResultCode.ERROR_USER_PROFILE_NOT_SELECTED, entries, null, null)
    }
    val payload = AchievementReadReceiptMutation(entries.map {
      AchievementReadReceiptInput(it.name, AchievementTimestamps.now())})
    // The early return in the catch keeps a failed call away from the parsing block.
    val response = try {
      client.mutate(payload, sessionId)
    } catch (e: ApolloException) {
      return reportFailure(e)
    }

    return try {
      val metrics = response.data?.results
      val responseId = extractRequestId(response)
      // A missing or empty results list fails all entries with ERROR_UNAVAILABLE, keeping the
      // request id; for example, two entries give two Failures carrying that id.
      if (metrics.isNullOrEmpty()) {
        buildErrors(AchievementResultCode.ERROR_UNAVAILABLE, entries, null, responseId)
      } else metrics.mapNotNull {
        when (it.__typename) {
          AchievementReadReceiptSuccess.type.name -> {
            val entryId = it.success?.achievementName
            val t = it.success

            // A success whose name matches no entry in the batch yields null.
            findEntry(entryId, entries)?.let { entry ->
              t?.let {
                if (entry.name == t.achievementName) {
                  // The server timestamp is parsed into notificationTimestamp, and the state moves to
                  // UNLOCKED_NOTIFIED.
                  AchievementRepository.EntryResult.Success(entry.copy(
                    notificationTimestamp = AchievementTimestamps.parseLong(
                      t.markedReadAt.toString(),
                      AchievementActionType.achievementReadReceipt, entry.name, reporter),
                    state = AchievementState.UNLOCKED_NOTIFIED), responseId)
                } else {
                  // The mismatch is reported with count 0 under the read-receipt action type, and
                  // the item is then dropped.
                  reporter.reportError(
                    AchievementResultCode.ERROR_INTERNAL,
                    AchievementActionType.achievementReadReceipt,
                    0, t.achievementName, IllegalStateException("mismatch ${entry.name} of ${t.achievementName} "), sessionId)
                  null
                }
              }
            }
          }
          // An unknown-achievement reply carries the server message, but its Failure is built
          // without the request id.
          UnknownAchievementError.type.name -> {
            val entryId = it.error?.achievementName
            val message = it.error?.message

            // entry unknown case
            findEntry(entryId, entries)?.let {
              AchievementRepository.EntryResult.Failure(AchievementResultCode.ERROR_UNKNOWN_ACHIEVEMENT, it, message)
            }
          }
          // An archived reply takes the achievement name from the error field and the message from
          // the archived field.
          ReadReceiptArchivedAchievementError.type.name -> {
            val entryId = it.error?.achievementName
            val message = it.archived?.message

            // archived achievement case
            findEntry(entryId, entries)?.let {
              AchievementRepository.EntryResult.Failure(AchievementResultCode.ERROR_ARCHIVED_ACHIEVEMENT, it, message)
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
    // The report uses the read-receipt action and the whole entries list, as a string, in the name
    // slot.
    reporter.reportError(
      errorCode,
      AchievementActionType.achievementReadReceipt,
      0, entries.toString(), e, sessionId)
    // Fails every entry with the chosen code, passing no message and no request id.
    return buildErrors(errorCode, entries, message = null, null)
  }

  companion object {

    /**
     * Returns the first entry whose name equals entryId; with duplicate names, only the first is
     * returned.
     */
    private fun findEntry(
      entryId: String?,
      entries: List<AchievementEntry>): AchievementEntry? = entries.firstOrNull { it.name == entryId
    }

    /**
     * Each Failure is built with a null message, whatever message is passed in; the fourth
     * argument, the request id or null from callers, goes in unchanged.
     */
    private fun buildErrors(
      errorCode: AchievementResultCode,
      entries: List<AchievementEntry>,
      message: String?,
      sessionId: String?
    ) = entries.map { AchievementRepository.EntryResult.Failure(errorCode, it, null, sessionId) }
  }
}
