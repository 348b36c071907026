/*
 * Describes the compiled selections for ngpSignupGuestAccount. The result's __typename sits beside
 * an NGPSignupFlowState fragment, which reuses SignupFlowStateFragmentSelections.root, and an
 * account field. That field has its own __typename and an Account fragment, which reuses
 * ProfileSummaryFields.selections. Both inner lists are shared rather than copied here, so a
 * change to them also changes this tree.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProfileSummaryFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SignupAccountConfirmResult

/**
 * The selections of NgpSignupCreateGuestAccount, as its adapters
 * (SignupGuestAccountAdapters.kt) read them, in the form of the account confirmation's (e/SignupAccountConfirmSelections.kt):
 * the account beside the flow state fragment.
 */
object NgpSignupCreateGuestAccountSelections {
  /**
   * Declared above root because root reads it while it is initialized; the same field object is
   * listed at both the result level and the account level.
   */
  private val typename = CompiledField.Builder("__typename", GraphQLString.type.notNull()).build()

  /**
   * The flow-state fragment applies only when the result's __typename is NGPSignupFlowState; the
   * account is read through its own typename check against Account.
   */
  val root = listOf(
    CompiledField.Builder("ngpSignupGuestAccount", SignupAccountConfirmResult.type).selections(listOf(
      typename,
      CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState"))
        .selections(SignupFlowStateFragmentSelections.root).build(),
      CompiledField.Builder("account", AccountType.type()).selections(listOf(
        typename,
        CompiledFragment.Builder("Account", listOf("Account")).selections(ProfileSummaryFields.selections).build())).build()
    )).build())
}
