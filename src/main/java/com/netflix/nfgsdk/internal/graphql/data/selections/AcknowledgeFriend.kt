/*
 * Describes the selection tree for the non-null ngpSocial_acknowledgeFriend field, whose type
 * comes from the outcome member of the type imported as AcknowledgeFriendResult. Its input
 * argument is bound to the operation variable named input. Below the root, __typename picks among
 * three fragments. The success fragment reads notifications and the current player's id, and the
 * other two both read developerMessage. The lists are declared innermost first, so each one is
 * initialized before the list that nests it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventCompleted as AcknowledgeFriendResult
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayer as NgpCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementShowNotification as SocialNotification

object AcknowledgeFriend {
  /**
   * Read for each notification in a success result; readAt is a nullable DateTime.
   */
  private val readAtFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "readAt", 
      type = DateTime.type
    )
    .build()
  )

  /**
   * The id is non-null here, even though the ngpCurrentPlayer field that holds it may itself be
   * null.
   */
  private val idFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * notifications is a nullable list of non-null items. The list may be absent, but any entry
   * present is an object read with readAtFields.
   */
  private val successFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notifications", 
      type = SocialNotification.type.notNull().list()
    )
    .selections(readAtFields)
    .build(),
    CompiledField.Builder(
      name = "ngpCurrentPlayer", 
      type = NgpCurrentPlayer.type
    )
    .selections(idFields)
    .build()
  )

  /**
   * Holds the same single field as errorOutcomeFields, but is attached to a different fragment.
   */
  private val acknowledgeErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "developerMessage", 
      type = GraphQLString.type
    )
    .build()
  )

  private val errorOutcomeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "developerMessage", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * The ErrorOutcome fragment's possible types include NGPSocial_AcknowledgeNotificationError. For
   * that __typename both error fragments match, and both request the same developerMessage field.
   * For NGPSocial_RemoveFriendError only ErrorOutcome matches, and a success result matches only
   * the first fragment.
   */
  private val acknowledgeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      "NGPSocial_AcknowledgeNotificationSuccess", 
      listOf("NGPSocial_AcknowledgeNotificationSuccess")
    )
    .selections(successFields)
    .build(),
    CompiledFragment.Builder(
      "NGPSocial_AcknowledgeNotificationError", 
      listOf("NGPSocial_AcknowledgeNotificationError")
    )
    .selections(acknowledgeErrorFields)
    .build(),
    CompiledFragment.Builder(
      "NGPSocial_ErrorOutcome", 
      listOf(
        "NGPSocial_AcceptInvitationError",
        "NGPSocial_AcknowledgeNotificationError",
        "NGPSocial_AddPlayerBlockError",
        "NGPSocial_AssociatedPlayerFriendshipLimitError",
        "NGPSocial_CurrentPlayerFriendshipLimitError",
        "NGPSocial_RejectInvitationError",
        "NGPSocial_RemoveFriendError",
        "NGPSocial_RemovePlayerBlockError",
        "NGPSocial_SendInvitationError",
        "NGPSocial_UpdatePrivacySettingsError",
        "NGPSocial_WithdrawInvitationError"
      )
    )
    .selections(errorOutcomeFields)
    .build()
  )

  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpSocial_acknowledgeFriend", 
      type = AcknowledgeFriendResult.outcome.notNull()
    )
    .arguments(listOf(
      CompiledArgument("input", CompiledVariable("input"))
    ))
    .selections(acknowledgeFields)
    .build()
  )
}
