package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupReturningAccountContinueMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupReturningAccountContinueMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSignupReturningAccountContinueMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as RootMutation

/**
 * input is the only variable; instances with equal input are equal and share a hash code.
 */
class NgpSignupReturningAccountContinueMutation(
    val input: String
) : Mutation<NgpSignupReturningAccountContinueMutation.Data> {
    data class Data(
        val metric: SignupFlow?
    ) : Mutation.Data {
        override fun toString(): String = "putMetric(diff=" + metric + ")"

        /**
         * Same rule a data class would generate: metric alone decides, and two null metrics count
         * as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (metric != other.metric) return false

            return true
        }

        override fun hashCode(): Int {
            // A null metric hashes to 0, so every Data(null) shares one hash code.
            return metric?.hashCode() ?: 0
        }
    }

    data class SignupFlow(
        val value: String,
        val state: SignupFlowState
    ) {
        override fun toString(): String = "getMetric(set=" + value + ", CompositeMetrics=" + state + ")"

        /**
         * value and state both decide equality, matching the fields hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignupFlow) return false

            if (value != other.value) return false
            if (state != other.state) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: value hash 10 and state hash 3 give 31 * 10 + 3 = 313.
            var result = value.hashCode()
            result = 31 * result + state.hashCode()
            return result
        }
    }

    override fun adapter(): Adapter<Data> = NgpSignupReturningAccountContinueMutationResponseAdapter.Data.obj()

    /**
     * Always throws, so the query text is never available from this class; id() is the identifier
     * it provides.
     */
    override fun document(): String = throw IllegalStateException(
        "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it"
    )

    override fun id(): String = "5f1f6aa9-626a-467b-b929-fb1366b5b26d"

    override fun name(): String = "NgpSignupReturningAccountContinue"

    /**
     * The root is a field named "data" on the mutation root type, with its children taken from the
     * generated selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootMutation.type()
    )
        .selections(NgpSignupReturningAccountContinueMutationSelections.root())
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = NgpSignupReturningAccountContinueMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun toString(): String = "Sysconf(set=" + input + ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpSignupReturningAccountContinueMutation) return false

        if (input != other.input) return false

        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    companion object
}
