/*
 * Describes two root fields fetched together: `ngpLoginConfiguration` and `countries`. The login
 * configuration nests captcha settings, length rules for the login id and password, a signup flag,
 * and labeled actions whose text is read through small single-field lists. Some private lists are
 * field-for-field identical: `lengthRules` matches `lengthConstraints`, and `valueField`,
 * `plainValue` and `valueSelections` match one another. They are still separate objects, so
 * editing one leaves the others unchanged. Each list must be declared before any list that nests
 * it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Country
import com.netflix.nfgsdk.internal.graphql.data.type.FormattedText
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.InputValidation
import com.netflix.nfgsdk.internal.graphql.data.type.LabeledAction
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLoginConfiguration
import com.netflix.nfgsdk.internal.graphql.data.type.RecaptchaConfiguration
import com.netflix.nfgsdk.internal.graphql.data.type.TextValue

/** Compiled selections for the `ngpLoginConfiguration` and `countries` fields. */
object LoginConfigurationSelections {
    /**
     * Both fields are non-null, so a `recaptchaConfiguration` object, when present, always carries
     * a site key and a timeout.
     */
    private val captchaFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "siteKey", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledField.Builder(
                name = "timeoutMs",
                type = GraphQLInt.Companion.type.notNull()
            ).build(),
        )

    /**
     * This is the rule set for `userLoginId`. All three fields are nullable, so any bound or the
     * pattern may come back null.
     */
    private val lengthRules: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "minLength", type = GraphQLInt.Companion.type).build(),
            CompiledField.Builder(name = "maxLength", type = GraphQLInt.Companion.type).build(),
            CompiledField.Builder(name = "validationPattern", type = GraphQLString.Companion.type).build(),
        )

    /**
     * This list holds the same three fields as `lengthRules`, but it is attached to `password`, so
     * a change here affects only the password rules.
     */
    private val lengthConstraints: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "minLength", type = GraphQLInt.Companion.type).build(),
            CompiledField.Builder(name = "maxLength", type = GraphQLInt.Companion.type).build(),
            CompiledField.Builder(name = "validationPattern", type = GraphQLString.Companion.type).build(),
        )

    /**
     * This is the plain `value` read under the `startGuestMode` label.
     */
    private val valueField: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "value", type = GraphQLString.Companion.type).build(),
        )

    /**
     * Both `label` and its `value` are nullable, so guest-mode text may be absent at either level.
     */
    private val labelWithValue: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "label", type = TextValue.Companion.type).selections(
                selections = valueField,
            ).build(),
        )

    /**
     * The only argument in this file is a literal rather than a variable: `format` is fixed to
     * "MARKDOWN" in the document. This means `welcomeDescription` is the only text here requested
     * in that format.
     */
    private val markdownValue: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "value", type = GraphQLString.Companion.type).arguments(
                listOf(
                    CompiledArgument(
                        name = "format",
                        value = "MARKDOWN"
                    ),
                )
            ).build(),
        )

    /**
     * This is a `value` with no format argument, used for the `signIn` label.
     */
    private val plainValue: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "value", type = GraphQLString.Companion.type).build(),
        )

    /**
     * This list nests `plainValue` under `label` for the `signIn` action.
     */
    private val labelWithPlainValue: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "label", type = TextValue.Companion.type).selections(
                selections = plainValue,
            ).build(),
        )

    /**
     * `flowKey` is the only non-null field. Every nested object and the `supportsSignup` flag may
     * be null, so consumers need a fallback for each.
     */
    private val loginConfigFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "flowKey", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledField.Builder(
                name = "recaptchaConfiguration",
                type = RecaptchaConfiguration.Companion.type
            ).selections(
                selections = captchaFields,
            ).build(),
            CompiledField.Builder(name = "userLoginId", type = InputValidation.Companion.type).selections(
                selections = lengthRules,
            ).build(),
            CompiledField.Builder(name = "password", type = InputValidation.Companion.type).selections(
                selections = lengthConstraints,
            ).build(),
            CompiledField.Builder(name = "supportsSignup", type = GraphQLBoolean.type).build(),
            CompiledField.Builder(
                name = "startGuestMode",
                type = LabeledAction.Companion.type
            ).selections(
                selections = labelWithValue,
            ).build(),
            CompiledField.Builder(name = "welcomeDescription", type = FormattedText.Companion.type).selections(
                selections = markdownValue,
            ).build(),
            CompiledField.Builder(
                name = "signIn",
                type = LabeledAction.Companion.type
            ).selections(
                selections = labelWithPlainValue,
            ).build(),
        )

    /**
     * This is the `value` read under each country's `name`.
     */
    private val valueSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "value", type = GraphQLString.Companion.type).build(),
        )

    /**
     * `code` is the only non-null country field; `phoneCodePrefix` and `name` may both be missing.
     */
    private val countryFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "phoneCodePrefix", type = GraphQLString.Companion.type).build(),
            CompiledField.Builder(name = "code", type = GraphQLString.Companion.type.notNull())
                .build(),
            CompiledField.Builder(name = "name", type = TextValue.Companion.type).selections(
                selections = valueSelections,
            ).build(),
        )

    /**
     * `ngpLoginConfiguration` is nullable. `countries` is `[Country!]`: the list itself may be
     * null, but when it is present its elements are never null.
     */
    @JvmStatic
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "ngpLoginConfiguration", type = NGPLoginConfiguration.Companion.type)
                .selections(
                    selections = loginConfigFields,
                ).build(),
            CompiledField.Builder(
                name = "countries",
                type = Country.Companion.type
                    .notNull()
                    .list()
            ).selections(
                selections = countryFields,
            ).build(),
        )
}
