/*
 * Describes the NgpSignupReturningAccountContinue mutation, which sends a single flowKey and reads
 * back a signup flow state. serializeVariables passes this instance to the variables adapter.
 * adapter() parses the reply into Data, which holds an optional NgpSignupReturningAccountContinue
 * with its __typename and SignupFlowState fragment. rootField ties the precompiled selections to
 * the Mutation type. Equality and hashing are written out by hand at each level and follow the
 * declared fields, giving the same results a data class would.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupReturningAccountContinueMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.FlowKeyInputAdapter as NgpSignupReturningAccountContinueMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.SignupReturningAccountContinueSelections as NgpSignupReturningAccountContinueMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as RootMutation

/**
 * flowKey is the only variable and the only input to this mutation's equality and hashing.
 */
class NgpSignupReturningAccountContinueMutation(
    val flowKey: String
) : Mutation<NgpSignupReturningAccountContinueMutation.Data> {
    data class Data(
        val ngpSignupReturningAccountContinue: NgpSignupReturningAccountContinue?
    ) : Mutation.Data {
        override fun toString(): String = "putMetric(diff=" + ngpSignupReturningAccountContinue + ")"

        /**
         * Two Data values are equal exactly when their payloads are equal, and two null payloads
         * also count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (ngpSignupReturningAccountContinue != other.ngpSignupReturningAccountContinue) return false

            return true
        }

        override fun hashCode(): Int {
            // A null payload hashes to 0, which keeps hashCode consistent with equals when both
            // payloads are null.
            return ngpSignupReturningAccountContinue?.hashCode() ?: 0
        }
    }

    data class NgpSignupReturningAccountContinue(
        val __typename: String,
        val signupFlowState: SignupFlowState
    ) {
        override fun toString(): String = "getMetric(set=" + __typename + ", CompositeMetrics=" + signupFlowState + ")"

        /**
         * Both the type name and the fragment must match; fragment equality is whatever
         * SignupFlowState defines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpSignupReturningAccountContinue) return false

            if (__typename != other.__typename) return false
            if (signupFlowState != other.signupFlowState) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Example: if __typename hashes to 10 and the fragment to 3, the result is 31 * 10 + 3
            // = 313; the multiplication wraps on overflow.
            result = 31 * result + signupFlowState.hashCode()
            return result
        }
    }

    /**
     * The response adapter's Data object is wrapped with obj() to read the mutation reply.
     */
    override fun adapter(): Adapter<Data> = NgpSignupReturningAccountContinueMutationResponseAdapter.Data.obj()

    /**
     * As with the queries, the text is unavailable, so this always throws and sending relies on
     * id().
     */
    override fun document(): String = throw IllegalStateException(
        "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it"
    )

    override fun id(): String = "5f1f6aa9-626a-467b-b929-fb1366b5b26d"

    override fun name(): String = "NgpSignupReturningAccountContinue"

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootMutation.type()
    )
        .selections(NgpSignupReturningAccountContinueMutationSelections.returningAccountContinue)
        .build()

    /**
     * Passes this instance to the variables adapter, which reads flowKey from it.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = NgpSignupReturningAccountContinueMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun toString(): String = "Sysconf(set=" + flowKey + ")"

    /**
     * Equality rests on flowKey alone, matching hashCode below, so mutations with the same key are
     * interchangeable as map keys or set members.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpSignupReturningAccountContinueMutation) return false

        if (flowKey != other.flowKey) return false

        return true
    }

    override fun hashCode(): Int {
        return flowKey.hashCode()
    }

    companion object
}
