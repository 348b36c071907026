package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Equality and hash are by value over name, definition and status, so two instances built from the
 * same fields are interchangeable as map keys.
 */
class Achievement(
    val name: String,
    val definition: Definition?,
    val status: Status,
) : Fragment.Data {
    class Definition(
        val typename: String,
        val value: Value,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Definition) return false

            if (typename != other.typename) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // Combines the two hashes in order, e.g. hashes 7 and 3 give 31 * 7 + 3 = 220;
            // swapping the fields gives a different result.
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return "CompositeMetrics(diff=$typename, putMetric=$value)"
        }
    }

    class Status(
        val message: String,
        val details: Details,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Status) return false

            if (message != other.message) return false
            if (details != other.details) return false

            return true
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + details.hashCode()
            return result
        }

        override fun toString(): String {
            return "putMetric(getMetric=$message, CompositeMetrics=$details)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Achievement) return false

        if (name != other.name) return false
        if (definition != other.definition) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // definition is nullable; Kotlin's hashCode() on a null receiver yields 0, so an absent
        // definition still hashes without a null check.
        result = 31 * result + definition.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "Achievement(name=$name, definition=$definition, status=$status)"
    }
}
