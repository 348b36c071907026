/*
 * Builds the compiled Apollo selection tree for the field ngpProgress_slot, with the slot id taken
 * from the operation variable slotName. The lists nest from the inside out: snapshotSelections
 * feeds currentSnapshot in progressFields. progressFields and validationErrorSelections then
 * become the two fragments of progressSelections, and that list is the selection set of the top
 * field. Each object level asks for __typename so the parser can tell which fragment applies.
 * Properties are initialised top to bottom, so an inner list must be declared above the list that
 * reads it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProcFileReaderParseException as ProgressSnapshotFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerAuthCodeEnd as ProgressSlotResult
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesResponse as ProgressSnapshot

object ProgressSlotSelections {
    /**
     * Applied inside currentSnapshot: the shared snapshot fields from
     * ProgressSnapshotFragmentSelections.fields are read only when __typename is
     * NGPProgress_Snapshot.
     */
    private val snapshotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        ).selections(
            selections = ProgressSnapshotFragmentSelections.fields
        ).build()
    )

    /**
     * Fields of a successful slot result; both are declared non-null, unlike the nullable
     * description in the error branch.
     */
    private val progressFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "slotClientId",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "currentSnapshot",
            type = ProgressSnapshot.type.notNull()
        ).selections(snapshotSelections).build()
    )

    /**
     * description is nullable, so a validation error may arrive with no text.
     */
    private val validationErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.type
        ).build()
    )

    /**
     * __typename decides the branch: NGPProgress_Slot yields progressFields,
     * NGPProgress_ValidationError yields description, and any other type yields only __typename.
     */
    private val progressSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Slot",
            possibleTypes = listOf("NGPProgress_Slot")
        ).selections(
            selections = progressFields
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_ValidationError",
            possibleTypes = listOf("NGPProgress_ValidationError")
        ).selections(
            selections = validationErrorSelections
        ).build()
    )

    /**
     * The argument is named slotClientId but bound to the variable slotName, so the operation's
     * variables must supply slotName; the result type is nullable.
     */
    private val ngpProgressSlot: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProgress_slot",
            type = ProgressSlotResult.type
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "slotClientId",
                    value = CompiledVariable("slotName")
                )
            )
        ).selections(
            selections = progressSelections
        ).build()
    )

    @JvmStatic
    val progressSlot: List<CompiledSelection>
        get() = ngpProgressSlot
}
