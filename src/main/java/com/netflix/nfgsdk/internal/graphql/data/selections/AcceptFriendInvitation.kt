/*
 * Describes, as Apollo compiled selections, the field tree for the ngpFriendship_acceptInvitation
 * field, so that Apollo can match a response, and its normalized cache records, against the same
 * shape. The public selections list is the root: one non-null field whose input argument is bound
 * to the operation variable named input. Its children are built from the private lists declared
 * above it. Those children always request __typename and then hold one fragment per possible
 * result type. A fragment is applied only when the returned __typename is among that fragment's
 * possible types.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationOutcome as AcceptInvitationResult
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object AcceptFriendInvitation {
  /**
   * Read only for the success type, where senderId is a nullable ID.
   */
  private val acceptSuccessFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "senderId", 
      type = GraphQLID.type
    )
    .build()
  )

  /**
   * This list and the three error lists below are separate but identical, each selecting only the
   * nullable description string, so editing one changes only the fragment that uses it.
   */
  private val invitationNotFoundFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description", 
      type = GraphQLString.type
    )
    .build()
  )

  private val acceptErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description", 
      type = GraphQLString.type
    )
    .build()
  )

  private val limitErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description", 
      type = GraphQLString.type
    )
    .build()
  )

  private val associatedLimitErrorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * __typename is non-null and is selected next to the fragments because it decides which one
   * applies. For example, a response whose __typename is NGPFriendship_InvitationNotFoundError
   * matches only that fragment, so description is read and senderId is not.
   */
  private val acceptFriendshipFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      "NGPFriendship_AcceptInvitationSuccess", 
      listOf("NGPFriendship_AcceptInvitationSuccess")
    )
    .selections(acceptSuccessFields)
    .build(),
    CompiledFragment.Builder(
      "NGPFriendship_InvitationNotFoundError", 
      listOf("NGPFriendship_InvitationNotFoundError")
    )
    .selections(invitationNotFoundFields)
    .build(),
    CompiledFragment.Builder(
      "NGPFriendship_AcceptInvitationError", 
      listOf("NGPFriendship_AcceptInvitationError")
    )
    .selections(acceptErrorFields)
    .build(),
    CompiledFragment.Builder(
      "NGPFriendship_CurrentPlayerFriendshipLimitError", 
      listOf("NGPFriendship_CurrentPlayerFriendshipLimitError")
    )
    .selections(limitErrorFields)
    .build(),
    CompiledFragment.Builder(
      "NGPFriendship_AssociatedPlayerFriendshipLimitError", 
      listOf("NGPFriendship_AssociatedPlayerFriendshipLimitError")
    )
    .selections(associatedLimitErrorFields)
    .build()
  )

  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpFriendship_acceptInvitation", 
      type = AcceptInvitationResult.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument("input", CompiledVariable("input"))
    ))
    .selections(acceptFriendshipFields)
    .build()
  )
}
