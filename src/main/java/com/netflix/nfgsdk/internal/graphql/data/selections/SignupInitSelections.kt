/*
 * Describes the `ngpSignupInit` field, which takes an `options` variable and returns a signup flow
 * state. The state is read through `SignupFlowStateFragmentSelections.root` inside a fragment on
 * `NGPSignupFlowState`. The private fragment list must be declared above the public list that
 * nests it, because properties initialize in declaration order.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented as NGPSignupFlowState

/** Compiled selections for the `ngpSignupInit` field. */
object SignupInitSelections {
    /**
     * The fragment applies only when `__typename` equals `NGPSignupFlowState`; for any other
     * typename, only `__typename` is read.
     */
    private val signupFlowSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledFragment.Builder(
                typeCondition = "NGPSignupFlowState",
                possibleTypes = listOf(
                    "NGPSignupFlowState",
                )
            ).selections(
                selections = SignupFlowStateFragmentSelections.root,
            ).build(),
        )

    /**
     * Here the argument and the variable share the name `options`. The field has no notNull, so
     * the flow state may be null.
     */
    @JvmStatic
    val ngpSignupInit: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpSignupInit",
                type = NGPSignupFlowState.Companion.type
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "options",
                        value = CompiledVariable("options")
                    ),
                )
            ).selections(
                selections = signupFlowSelections,
            ).build(),
        )
}
