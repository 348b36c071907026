/*
 * Defines the compiled selections for the ngpSignupRegistrationSubmit field. It takes fields,
 * flowKey and isTrialOnly from operation variables, and reads __typename plus an
 * NGPSignupFlowState fragment whose fields come from SignupFlowStateFragmentSelections.root.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateFragmentSelections as SignupFlowStateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SignupRegistrationSubmitResult

object SignupRegistrationSubmitSelections {
 private val signupFlowSelections: List<CompiledSelection> = listOf<CompiledSelection>(
  CompiledField.Builder("__typename", GraphQLString.Companion.type.notNull()).build(),
  CompiledFragment.Builder("NGPSignupFlowState", listOf<String>("NGPSignupFlowState"))
   .selections(SignupFlowStateSelections.root).build()
 )

 /**
  * Unlike the other root fields, this result type is not wrapped in notNull, so the field may be
  * null in the response. signupFlowSelections must be declared above because it is read while this
  * list is built.
  */
 @JvmStatic
 val registrationSubmit: List<CompiledSelection> = listOf(
  CompiledField.Builder("ngpSignupRegistrationSubmit", SignupRegistrationSubmitResult.Companion.type)
   .arguments(
    listOf<CompiledArgument>(
     CompiledArgument("fields", CompiledVariable("fields")),
     CompiledArgument("flowKey", CompiledVariable("flowKey")),
     CompiledArgument("isTrialOnly", CompiledVariable("isTrialOnly"))
    )
   )
   .selections(SignupRegistrationSubmitSelections.signupFlowSelections).build()
 )
}
