package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpCurrentPlatformGameQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpCurrentPlatformGameQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.ControllerType
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * This class has no variables and no equals override. Two instances are therefore equal only when
 * they are the same object, unlike the operations that take input.
 */
class NgpCurrentPlatformGameQuery : Query<NgpCurrentPlatformGameQuery.Data> {
    /**
     * Both fields may be null. hashCode counts a null as 0, so Details(null, null) hashes to 0.
     */
    data class Details(
        val value: String?,
        val label: String?
    ) {
        override fun toString(): String {
            return "getMetric(CompositeMetrics=$value, set=$label)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Details) return false

            if (value != other.value) return false
            if (label != other.label) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: value null and label "b" (hashCode 98) give 31 * 0 + 98 = 98.
            var result = value?.hashCode() ?: 0
            result = 31 * result + (label?.hashCode() ?: 0)
            return result
        }
    }

    data class Data(
        val currentGame: CurrentGame?
    ) : Query.Data {
        override fun toString(): String {
            return "putMetric(diff=" + currentGame + ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (currentGame != other.currentGame) return false

            return true
        }

        override fun hashCode(): Int {
            return currentGame?.hashCode() ?: 0
        }
    }

    data class Composite(
        val count: Int,
        val name: String?,
        val details: Details?,
        val enabled: Boolean
    ) {
        override fun toString(): String {
            return "CompositeMetrics(set=$count, diff=$name, getMetric=$details, CompositeMetrics=$enabled)"
        }
    }

    /**
     * All four parts are nullable and all take part in equals and hashCode; a null part adds 0 at
     * its step.
     */
    data class CurrentGame(
        val controller: ControllerType?,
        val valid: FlaggedValue?,
        val status: TrialStatus?,
        val composite: Composite?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentGame) return false

            if (controller != other.controller) return false
            if (valid != other.valid) return false
            if (status != other.status) return false
            if (composite != other.composite) return false

            return true
        }

        override fun hashCode(): Int {
            // Order matters: controller is multiplied by 31 three times and composite is not
            // multiplied at all, so swapping two fields changes the hash.
            var result = controller?.hashCode() ?: 0
            result = 31 * result + (valid?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (composite?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "diff(diff=$controller, set=$valid, CompositeMetrics=$status, putMetric=$composite)"
        }
    }

    /**
     * value is typed Any?, so equality and hashing rely on the equals of whatever object is stored
     * there.
     */
    data class FlaggedValue(
        val value: Any?,
        val flag: Boolean?
    ) {
        override fun toString(): String {
            return "isValid(getMetric=$value, CompositeMetrics=$flag)"
        }
    }

    data class TrialStatus(
        val status: NGP_GameTrialStatus?
    ) {
        override fun toString(): String {
            return "setIsValid(getMetric=$status)"
        }
    }

    override fun adapter(): Adapter<Data> = NgpCurrentPlatformGameQueryResponseAdapter.Data.obj()

    /**
     * Every call throws IllegalStateException; id() is the only operation identifier this class
     * supplies.
     */
    override fun document(): String = throw IllegalStateException(
        "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it"
    )

    override fun id(): String = "fd3299f1-b0ab-4a99-9446-8cef46e5ff55"

    override fun name(): String = "NgpCurrentPlatformGame"

    /**
     * The root is a field named "data" on the query root type; the generated selections list the
     * fields beneath it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = RootQuery.type()
    )
        .selections(NgpCurrentPlatformGameQuerySelections.root())
        .build()

    // This query takes no variables.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    companion object
}
