package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented as NGPSignupFlowState

/**
 * The selections of NgpAccountUpgrade, as its response adapter (adapter/ResponseAdapters.kt) and its variables
 * adapter (the options argument) read and write them, in the form of SignupInitSelections.
 */
object NgpAccountUpgradeSelections {
  val root = listOf(
    CompiledField.Builder("ngpAccountUpgrade", NGPSignupFlowState.type)
      .arguments(listOf(CompiledArgument("options", CompiledVariable("options"))))
      .selections(listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState"))
          .selections(SignupFlowStateFragmentSelections.root).build()))
      .build())
}
