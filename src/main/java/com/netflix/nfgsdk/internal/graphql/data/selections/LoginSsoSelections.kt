/*
 * Builds, once when the object is first used, the compiled selection tree for an SSO login call.
 * The root field `ngpSSOLogin` takes the `ssoToken` variable, and its result is split by
 * `__typename` into two branches: a success branch that carries an account through
 * AccountFragment.selections, and a failure branch that carries a cause and an optional localized
 * message. Each list is built from lists declared above it, and `root()` returns the finished top
 * list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProfileSummaryFields as AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType as Account
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksEnd as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListFriendsEnd as LoginResult

/**
 * Compiled selections for the `ngpSSOLogin` field.
 */
object LoginSsoSelections {
  /**
   * Pairs a non-null `__typename` with an Account fragment, so the fields from
   * AccountFragment.selections apply only when the returned type is Account.
   */
  private val accountFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Account", 
        possibleTypes = listOf(
          "Account"
        )
    )
    .selections(
      selections = AccountFragment.selections
    )
    .build()
  )

  private val accountFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "account",
        type = Account.type().notNull()
    )
    .selections(
        selections = accountFragmentSelections
    )
    .build()
  )

  /**
   * `value` takes the `locale` operation variable rather than a literal, so the message language
   * follows whatever the caller passes, and the string may come back null.
   */
  private val localeValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "value",
        type = GraphQLString.type
    )
    .arguments(
        listOf(
            CompiledArgument(name = "locale", CompiledVariable("locale"))
        )
    )
    .build()
  )

  private val errorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "cause",
        type = LoginFailureCause.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "localizedString",
        type = LocalizedString.type
    )
    .selections(
        selections = localeValueSelections
    )
    .build()
  )

  private val loginResultSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "NGPSSOLoginSuccess", 
        possibleTypes = listOf(
          "NGPSSOLoginSuccess"
        )
    )
    .selections(
      selections = accountFieldSelections
    )
    .build(),
    CompiledFragment.Builder(
        typeCondition = "NGPSSOLoginFailure", 
        possibleTypes = listOf(
          "NGPSSOLoginFailure"
        )
    )
    .selections(
      selections = errorSelections
    )
    .build()
  )

  /**
   * Must stay below the lists it references, because object properties are initialized in
   * declaration order. LoginResult.type has no notNull(), so the whole login result may come back
   * null.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "ngpSSOLogin",
        type = LoginResult.type
    )
    .arguments(
        listOf(
            CompiledArgument(name = "ssoToken", CompiledVariable("ssoToken"))
        )
    )
    .selections(
        selections = loginResultSelections
    )
    .build()
  )

  @JvmStatic
  fun root(): List<CompiledSelection> = rootSelections
}
