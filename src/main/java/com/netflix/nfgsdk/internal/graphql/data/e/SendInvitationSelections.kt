/*
 * Describes the fields requested from ngpFriendship_sendInvitation, which is called with a single
 * input variable. Its non-null result is one of six object types, each matched by an inline
 * fragment keyed on __typename. The success type yields receiverId, and each of the five error
 * types yields a description. Every fragment owns its own child list, although the five error
 * lists currently request the same single field.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceCategory as SendInvitationResult

/** Compiled selection set for the ngpFriendship_sendInvitation field. */
public object SendInvitationSelections {
  /**
   * Read only when the result is NGPFriendship_SendInvitationSuccess; receiverId may be null.
   */
  private val receiverSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "receiverId",
      type = GraphQLID.type
    ).build(), 
  )

  /**
   * This and the next four description lists each belong to one error fragment below, so editing
   * one list changes only that error type's selection.
   */
  private val duplicateInvitationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(), 
  )

  private val alreadyExistsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(), 
  )

  private val sendErrorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(), 
  )

  private val currentLimitSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(), 
  )

  private val associatedLimitSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(), 
  )

  /**
   * __typename comes first so the client knows which fragment matches. For example, a result with
   * __typename NGPFriendship_DuplicateInvitationError matches only the second fragment, so
   * description is read and receiverId is not. A typename outside the six listed matches no
   * fragment, which leaves only __typename.
   */
  private val invitationResultSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      "NGPFriendship_SendInvitationSuccess",
      possibleTypes = listOf("NGPFriendship_SendInvitationSuccess")
    ).selections(selections = receiverSelections).build(), 
    CompiledFragment.Builder(
      "NGPFriendship_DuplicateInvitationError",
      possibleTypes = listOf("NGPFriendship_DuplicateInvitationError")
    ).selections(selections = duplicateInvitationSelections).build(), 
    CompiledFragment.Builder(
      "NGPFriendship_FriendshipAlreadyExistsError",
      possibleTypes = listOf("NGPFriendship_FriendshipAlreadyExistsError")
    ).selections(selections = alreadyExistsSelections).build(), 
    CompiledFragment.Builder(
      "NGPFriendship_SendInvitationError",
      possibleTypes = listOf("NGPFriendship_SendInvitationError")
    ).selections(selections = sendErrorSelections).build(), 
    CompiledFragment.Builder(
      "NGPFriendship_CurrentPlayerFriendshipLimitError",
      possibleTypes = listOf("NGPFriendship_CurrentPlayerFriendshipLimitError")
    ).selections(selections = currentLimitSelections).build(), 
    CompiledFragment.Builder(
      "NGPFriendship_AssociatedPlayerFriendshipLimitError",
      possibleTypes = listOf("NGPFriendship_AssociatedPlayerFriendshipLimitError")
    ).selections(selections = associatedLimitSelections).build(), 
  )

  /**
   * The whole input object is supplied by the input variable, so its contents come from the
   * operation's variables rather than from this tree.
   */
  @JvmStatic
  public val sendInvitationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpFriendship_sendInvitation",
      type = SendInvitationResult.type.notNull()
    ).arguments(listOf(
        CompiledArgument(
          name = "input",
          value = CompiledVariable(name = "input")
        )
      )).selections(selections = invitationResultSelections).build(), 
  )
}
