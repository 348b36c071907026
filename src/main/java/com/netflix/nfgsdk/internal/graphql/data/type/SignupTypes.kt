package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

// The result types of the sign-up mutations that their selections name.
// Each result is an NGPSignupFlowState (the one member the selections spread); the schema's names of these
// result types are not known, so they carry the names the selections give them.

/** The result of ngpSignupRegistrationSubmit (selections/SignupRegistrationSubmitSelections.kt). */
class SignupRegistrationSubmitResult {
  companion object {
    val type: UnionType = UnionType("SignupRegistrationSubmitResult", SocialPlayerCardPresented.type)
  }
}

/** The result of ngpSignupNavigateBack and ngpSignupReturningAccountContinue. */
class SignupFlowResult {
  companion object {
    val type: UnionType = UnionType("SignupFlowResult", SocialPlayerCardPresented.type)
  }
}

/**
 * The result of ngpSignupAccountConfirm (e/SignupAccountConfirmSelections.kt) and of ngpSignupGuestAccount
 * (selections/NgpSignupCreateGuestAccountSelections.kt): the flow state with an account.
 */
class SignupAccountConfirmResult {
  companion object {
    val type: UnionType = UnionType("SignupAccountConfirmResult", SocialPlayerCardPresented.type)
  }
}

/** The result of ngpLogin (selections/NgpLoginSelections.kt): a success, a failure or a sign-up that is required. */
class LoginResult {
  companion object {
    val type: UnionType = UnionType("LoginResult", SocialPresentActionSheetEnd.type)
  }
}
