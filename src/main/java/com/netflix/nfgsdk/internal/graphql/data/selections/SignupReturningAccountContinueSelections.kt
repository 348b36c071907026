/*
 * Builds the compiled selection set for ngpSignupReturningAccountContinue. It passes two
 * arguments: the operation's flowKey variable, and a literal isTrialOnly of true that is fixed in
 * the selection and so cannot be changed through variables. As in the other signup selections,
 * __typename picks the branch, and only NGPSignupFlowState results receive the shared fields from
 * SignupFlowStateFragmentSelections.root. signupSelections must stay above returningAccountField,
 * which reads it during initialisation.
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

object SignupReturningAccountContinueSelections {
    /**
     * A result whose type is not NGPSignupFlowState yields only __typename.
     */
    private val signupSelections: List<CompiledSelection> = listOf(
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
     * isTrialOnly is a constant true, not a CompiledVariable, so every request built from this
     * selection sends true.
     */
    private val returningAccountField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpSignupReturningAccountContinue",
            type = SignupFlowResult.type
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "flowKey",
                    value = CompiledVariable("flowKey")
                ),
                CompiledArgument(
                    name = "isTrialOnly",
                    value = true
                )
            )
        ).selections(
            selections = signupSelections
        ).build()
    )

    @JvmStatic
    val returningAccountContinue: List<CompiledSelection>
        get() = returningAccountField
}
