package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementCount as SsoTokenNotRenewed
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementEntry as SsoTokenRenewalOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.FetchDirection as SsoTokenRenewed
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/*
 * The selections of NgpRenewSSOToken, as its response
 * adapter reads them. The root field takes the $ssoToken variable that SsoTokenAdapter writes. The reason's enum has no
 * GraphQL name in any file, so it is selected as its raw string.
 */
object NgpRenewSsoTokenMutationSelections {
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("renewSsoToken", SsoTokenRenewalOutcome.type)
      .arguments(listOf(CompiledArgument("ssoToken", CompiledVariable("ssoToken"))))
      .selections(listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(SsoTokenRenewed.type().name, listOf(SsoTokenRenewed.type().name))
          .selections(listOf(CompiledField.Builder("ssoToken", GraphQLString.type).build())).build(),
        CompiledFragment.Builder(SsoTokenNotRenewed.type.name, listOf(SsoTokenNotRenewed.type.name))
          .selections(listOf(CompiledField.Builder("reason", GraphQLString.type).build())).build(),
      ))
      .build()
  )
}
