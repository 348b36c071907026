/*
 * Holds one achievement result as a value with read-only properties: a name, an optional
 * definition and a required status, where the definition and status each pair a typename with a
 * body of another fragment type. Equality, hashing and text are written by hand, field by field,
 * so two instances match only when every nested value matches.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class Achievement(
    val name: String,
    val definition: Definition?,
    val status: Status,
) : Fragment.Data {
    /**
     * Pairs the GraphQL __typename with an AchievementDetails body; equality and hash use both, so
     * the same body under a different typename counts as different.
     */
    class Definition(
        val __typename: String,
        val body: AchievementDetails,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Definition) return false

            if (__typename != other.__typename) return false
            if (body != other.body) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + body.hashCode()
            return result
        }

        override fun toString(): String {
            return "CompositeMetrics(diff=$__typename, putMetric=$body)"
        }
    }

    /**
     * Same shape and rules as Definition, but its body is an AchievementStatus and Achievement
     * never holds it as null.
     */
    class Status(
        val __typename: String,
        val body: AchievementStatus,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Status) return false

            if (__typename != other.__typename) return false
            if (body != other.body) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + body.hashCode()
            return result
        }

        override fun toString(): String {
            return "putMetric(getMetric=$__typename, CompositeMetrics=$body)"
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
        // definition is nullable; Kotlin's Any?.hashCode() extension returns 0 for null, so with a
        // name hash h a missing definition gives 31*(31*h+0) plus the status hash.
        result = 31 * result + definition.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "Achievement(name=$name, definition=$definition, status=$status)"
    }
}
