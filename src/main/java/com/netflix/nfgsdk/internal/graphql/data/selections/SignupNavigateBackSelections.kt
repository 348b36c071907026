/*
 * Builds the compiled selection set for the ngpSignupNavigateBack field, passing the operation
 * variable flowKey through as its argument of the same name. The result is read by __typename.
 * Only an NGPSignupFlowState result receives the shared flow-state fields from
 * SignupFlowStateFragmentSelections.root. signupFlowSelections is declared first because
 * navigateBackField reads it while being initialised.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SignupFlowResult

object SignupNavigateBackSelections {
    /**
     * Any result type other than NGPSignupFlowState comes back with only __typename filled in.
     */
    private val signupFlowSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSignupFlowState",
            possibleTypes = listOf("NGPSignupFlowState")
        ).selections(
            selections = SignupFlowStateFragmentSelections.root
        ).build()
    )

    /**
     * The result type is nullable, and the single argument comes from the flowKey variable, which
     * the operation must define.
     */
    private val navigateBackField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpSignupNavigateBack",
            type = SignupFlowResult.type
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "flowKey",
                    value = CompiledVariable("flowKey")
                )
            )
        ).selections(
            selections = signupFlowSelections
        ).build()
    )

    @JvmStatic
    val navigateBack: List<CompiledSelection>
        get() = navigateBackField
}
