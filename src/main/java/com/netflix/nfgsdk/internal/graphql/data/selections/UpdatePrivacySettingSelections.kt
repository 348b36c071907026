/*
 * Describes the `ngpPlayerPrivacy_updatePrivacySetting` field, which takes an `input` variable and
 * returns a non-null union. Two inline fragments split the result by `__typename`: a success
 * carries the updated setting's ID, and an error carries an optional description. The small field
 * lists are declared before the fragment list that nests them, and that list is declared before
 * the root field.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DebugEvent as UpdatePrivacySettingOutcome

/** Compiled selections for the `ngpPlayerPrivacy_updatePrivacySetting` field. */
object UpdatePrivacySettingSelections {
    /**
     * On success, `setting` is a non-null ID.
     */
    private val settingSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "setting", type = GraphQLID.Companion.type.notNull()).build(),
        )

    /**
     * On error, `description` is nullable, so an error may arrive with no text.
     */
    private val descriptionSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "description", type = GraphQLString.Companion.type).build(),
        )

    /**
     * The two fragments have distinct single-type conditions, so at most one applies to any
     * result. A typename matching neither leaves only `__typename` populated.
     */
    private val updateResultSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledFragment.Builder(
                typeCondition = "NGPPlayerPrivacy_UpdatePrivacySettingSuccess",
                possibleTypes = listOf(
                    "NGPPlayerPrivacy_UpdatePrivacySettingSuccess",
                )
            ).selections(
                selections = settingSelections,
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPPlayerPrivacy_UpdatePrivacySettingError",
                possibleTypes = listOf(
                    "NGPPlayerPrivacy_UpdatePrivacySettingError",
                )
            ).selections(
                selections = descriptionSelections,
            ).build(),
        )

    /**
     * `unionType` with notNull means the field always returns an object, which is then either the
     * success or the error shape.
     */
    @JvmStatic
    val updatePrivacySettingSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpPlayerPrivacy_updatePrivacySetting",
                type = UpdatePrivacySettingOutcome.Companion.unionType.notNull()
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "input",
                        value = CompiledVariable("input")
                    ),
                )
            ).selections(
                selections = updateResultSelections,
            ).build(),
        )
}
