/*
 * Describes the fields requested from ngpSignupAccountConfirm, which is called with the fields and
 * flowKey variables. When its __typename is NGPSignupFlowState, the result is read as a signup
 * flow state through SignupFlowStateFragmentSelections.root. Its account is read through
 * ProfileSummaryFields selections when that object is an Account. The result field carries no
 * notNull, so it may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProfileSummaryFields as AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType as Account
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SignupAccountConfirmResult

/** Compiled selection set for the ngpSignupAccountConfirm field. */
public object SignupAccountConfirmSelections {
  /**
   * Children of account; the profile fields apply only when __typename is Account, so any other
   * type yields just __typename.
   */
  private val accountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      "Account",
      possibleTypes = listOf("Account")
    ).selections(selections =
        AccountFragmentSelections.selections).build(), 
  )

  /**
   * account sits outside the NGPSignupFlowState fragment, so it is requested whatever the result's
   * type, while the fragment's fields apply only on a typename match.
   */
  private val flowSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      "NGPSignupFlowState",
      possibleTypes = listOf("NGPSignupFlowState")
    ).selections(selections =
        SignupFlowStateFragmentSelections.root).build(), 
    CompiledField.Builder(
      name = "account",
      type = Account.type()).selections(selections =
        accountSelections).build(), 
  )

  /**
   * Both arguments are variables resolved from the operation's variables at execution; nothing
   * constant is sent.
   */
  @JvmStatic
  public val confirmSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpSignupAccountConfirm",
      type = SignupAccountConfirmResult.type
    ).arguments(listOf(
        CompiledArgument(
          name = "fields",
          value = CompiledVariable(name = "fields")
        ),
        CompiledArgument(
          name = "flowKey",
          value = CompiledVariable(name = "flowKey")
        )
      )).selections(selections =
        flowSelections).build(), 
  )
}
