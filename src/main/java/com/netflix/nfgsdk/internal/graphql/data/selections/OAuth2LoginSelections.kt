/*
 * Defines the compiled selection tree for the oAuth2Login field, nested from the inside out. An
 * Account fragment reuses ProfileSummaryFields and sits inside a non-null account field, which
 * sits inside an OAuth2LoginOutcome fragment, which sits inside the root field. Each list is built
 * from lists declared above it, and object properties initialize in declaration order, so
 * reordering them would read a list before it exists.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProfileSummaryFields
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType as Account
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.FetchPlayerAutoGenHandlesEnd as OAuth2LoginResult

object OAuth2LoginSelections {
 /**
  * __typename precedes the Account fragment, so the fragment's fields apply only when the returned
  * type matches.
  */
 private val accountFragmentSelections: List<CompiledSelection> = listOf<CompiledSelection>(
  CompiledField.Builder("__typename", GraphQLString.Companion.type.notNull()).build(),
  CompiledFragment.Builder("Account", listOf<String>("Account"))
   .selections(ProfileSummaryFields.selections).build()
 )

 private val accountField: List<CompiledSelection> = listOf(
  CompiledField.Builder("account", Account.type().notNull())
   .selections(OAuth2LoginSelections.accountFragmentSelections).build()
 )

 private val oAuth2LoginOutcomeSelections: List<CompiledSelection> = listOf<CompiledSelection>(
  CompiledField.Builder("__typename", GraphQLString.Companion.type.notNull()).build(),
  CompiledFragment.Builder("OAuth2LoginOutcome", listOf<String>("OAuth2LoginOutcome"))
   .selections(OAuth2LoginSelections.accountField).build()
 )

 /**
  * grantType is a fixed literal, so callers supply only authorizationCode and state as operation
  * variables.
  */
 @JvmStatic
 val oAuth2Login: List<CompiledSelection> = listOf(
  CompiledField.Builder("oAuth2Login", OAuth2LoginResult.type().notNull())
   .arguments(
    listOf<CompiledArgument>(
     CompiledArgument("authorizationCode", CompiledVariable("authorizationCode")),
     CompiledArgument("grantType", "AUTHORIZATION_CODE"),
     CompiledArgument("state", CompiledVariable("state"))
    )
   )
   .selections(OAuth2LoginSelections.oAuth2LoginOutcomeSelections).build()
 )
}
