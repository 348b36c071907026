/*
 * Describes the selections for the ngpFriendship_rejectInvitation field, which takes the input
 * variable and returns a non-null result whose concrete type decides what is read. The result
 * requests __typename, and three inline fragments, each matching a single type name, add senderId
 * for NGPFriendship_RejectInvitationSuccess or description for either error type. The leaf lists
 * are declared before resultSelections, and resultSelections before rootSelections, because Kotlin
 * initializes object properties in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as RejectInvitationResult

object RejectInvitationSelections {
    /**
     * senderId is the only field read on success, and it may be null.
     */
    private val successSelections =
        listOf(
            CompiledField.Builder(
                name = "senderId",
                type = GraphQLID.type,
            ).build(),
        )

    private val notFoundSelections =
        listOf(
            CompiledField.Builder(
                name = "description",
                type = GraphQLString.type,
            ).build(),
        )

    /**
     * Has the same shape as notFoundSelections but is a separate list, so either error branch can
     * change without touching the other.
     */
    private val errorSelections =
        listOf(
            CompiledField.Builder(
                name = "description",
                type = GraphQLString.type,
            ).build(),
        )

    /**
     * Each fragment's possibleTypes holds exactly its own type name, so at most one fragment
     * applies per response. A __typename outside these three means only __typename is read.
     */
    private val resultSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull(),
            ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPFriendship_RejectInvitationSuccess",
                    possibleTypes =
                        listOf(
                            "NGPFriendship_RejectInvitationSuccess",
                        ),
                ).selections(
                    selections = successSelections,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPFriendship_InvitationNotFoundError",
                    possibleTypes =
                        listOf(
                            "NGPFriendship_InvitationNotFoundError",
                        ),
                ).selections(
                    selections = notFoundSelections,
                ).build(),
            CompiledFragment
                .Builder(
                    typeCondition = "NGPFriendship_RejectInvitationError",
                    possibleTypes =
                        listOf(
                            "NGPFriendship_RejectInvitationError",
                        ),
                ).selections(
                    selections = errorSelections,
                ).build(),
        )

    /**
     * The result is non-null, while every field beneath it except __typename is nullable. The
     * argument and the variable are both named input.
     */
    private val rootSelections =
        listOf(
            CompiledField
                .Builder(
                    name = "ngpFriendship_rejectInvitation",
                    type = RejectInvitationResult.type().notNull(),
                ).arguments(
                    listOf(
                        CompiledArgument(
                            "input",
                            CompiledVariable(
                                name = "input",
                            ),
                        ),
                    ),
                ).selections(
                    selections = resultSelections,
                ).build(),
        )

    val root: List<CompiledSelection>
        get() = rootSelections
}
