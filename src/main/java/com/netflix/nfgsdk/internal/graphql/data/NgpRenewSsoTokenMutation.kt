/*
 * Defines a GraphQL mutation, run through Apollo, that exchanges an SSO token for a renewed one.
 * The token is the only variable, and SsoTokenAdapter writes it. The generated response adapter
 * parses the reply into Data, whose renewSsoToken holds one union member chosen by __typename. As
 * in the presence query, document() throws, so the mutation is sent by id() alone. rootField()
 * pairs the root Mutation type with NgpRenewSsoTokenMutationSelections.root.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpRenewSsoTokenMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SsoTokenAdapter as NgpRenewSsoTokenMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpRenewSsoTokenMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

data class NgpRenewSsoTokenMutation(
        val ssoToken: String
) : Mutation<NgpRenewSsoTokenMutation.Data> {
    /**
     * This empty companion lets other code attach extension members to
     * NgpRenewSsoTokenMutation.Companion.
     */
    companion object {}

    override fun id(): String = "ea789c08-0358-4364-9759-f4f71c8f161d"

    /**
     * Calling this throws IllegalStateException, so nothing may rely on the mutation text.
     */
    override fun document(): String =
        error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "NgpRenewSSOToken"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // The alias stands for SsoTokenAdapter, which receives the whole mutation object rather than
      // the bare token.
      NgpRenewSsoTokenMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = NgpRenewSsoTokenMutationResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        // The root is a field named data of the Mutation type, and the root selections are
        // attached below it.
        val builder = CompiledField.Builder(
          name = "data",
          type =
              MutationType.type()
        )
        val selections = NgpRenewSsoTokenMutationSelections.root

        return builder
        .selections(selections)
        .build()
    }

    /**
     * A null renewSsoToken leaves neither outcome available, so callers must check it before
     * reading a member.
     */
    data class Data(
        val renewSsoToken: RenewSsoToken?
    ) : Mutation.Data

    /**
     * One member of the SSOTokenRenewalOutcome union (type.AchievementEntry); __typename tells which. The
     * members follow its caller, RenewSsoTokenRequest,
     * which reads the renewed token of SSOTokenRenewed (type.FetchDirection) and the reason of SSOTokenNotRenewed
     * (type.AchievementCount).
     */
    data class RenewSsoToken(
        val __typename: String,
        val onRenewSsoTokenSuccess: OnRenewSsoTokenSuccess?,
        val onRenewSsoTokenFailure: OnRenewSsoTokenFailure?
    )

    /**
     * ssoToken is nullable, so a success that carries no token still parses and must be checked
     * before use.
     */
    data class OnRenewSsoTokenSuccess(
        val ssoToken: String?
    )

    /**
     * reason holds an AchievementsRepo value, or null when the reply gives none.
     */
    data class OnRenewSsoTokenFailure(
        val reason: AchievementsRepo?
    )
}
