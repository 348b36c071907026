/*
 * Holds the Apollo compiled selection tree for the ngpSocial_acknowledgeInvitation field, built
 * once when the object is first accessed. Kotlin runs object property initializers top to bottom,
 * so each list is declared after the lists it nests: leaf fields first, then the three outcome
 * fragments, then the root field. At runtime the parser reads __typename and applies every
 * fragment whose possible types include it. acknowledgeSelections hands back the same shared list
 * on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventCompleted as AcknowledgeNotificationResult
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer as Player
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementShowNotification as SocialNotification

object AcknowledgeInvitationSelections {

  private val readAtSelections = listOf(CompiledField.Builder("readAt", DateTime.type).build())

  private val currentPlayerSelections = listOf(CompiledField.Builder("id", GraphQLID.type.notNull()).build())

  /**
   * Success fragment: notifications is a nullable list of non-null items, each reading readAt,
   * plus an optional ngpCurrentPlayer reading its non-null id.
   */
  private val successSelections = listOf(CompiledField.Builder("notifications", SocialNotification.type.notNull().list()).selections(readAtSelections).build(),
    CompiledField.Builder(
      name = "ngpCurrentPlayer",
      type = Player.type
    ).selections(currentPlayerSelections).build())

  private val errorSelections = listOf(CompiledField.Builder("developerMessage", GraphQLString.type).build())

  private val errorOutcomeSelections = listOf(CompiledField.Builder("developerMessage", GraphQLString.type).build())

  /**
   * The let receiver holds eleven error type names used as the ErrorOutcome fragment's possible
   * types, so an NGPSocial_AcknowledgeNotificationError response matches both that fragment and
   * its own, and both of them select developerMessage.
   */
  private val resultSelections = listOf("NGPSocial_AcceptInvitationError", "NGPSocial_AcknowledgeNotificationError", "NGPSocial_AddPlayerBlockError", "NGPSocial_AssociatedPlayerFriendshipLimitError", "NGPSocial_CurrentPlayerFriendshipLimitError", "NGPSocial_RejectInvitationError", "NGPSocial_RemoveFriendError", "NGPSocial_RemovePlayerBlockError", "NGPSocial_SendInvitationError", "NGPSocial_UpdatePrivacySettingsError", "NGPSocial_WithdrawInvitationError").let { listOf(CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("NGPSocial_AcknowledgeNotificationSuccess", listOf("NGPSocial_AcknowledgeNotificationSuccess")).selections(successSelections).build(),
    CompiledFragment.Builder("NGPSocial_AcknowledgeNotificationError", listOf("NGPSocial_AcknowledgeNotificationError")).selections(errorSelections).build(),
    CompiledFragment.Builder("NGPSocial_ErrorOutcome", it).selections(errorOutcomeSelections).build()) }

  /**
   * Non-null root field whose single argument, input, is bound to the operation variable of the
   * same name.
   */
  private val rootSelections = listOf(CompiledField.Builder("ngpSocial_acknowledgeInvitation", AcknowledgeNotificationResult.outcome.notNull()).arguments(arguments = listOf(CompiledArgument("input", CompiledVariable("input")))).selections(resultSelections).build())

  @JvmStatic
  fun acknowledgeSelections(): List<CompiledSelection> = rootSelections
}
