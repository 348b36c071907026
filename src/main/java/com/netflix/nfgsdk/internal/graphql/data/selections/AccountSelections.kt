/*
 * Declares what to read from the account field in Apollo's compiled-selection form: __typename
 * and, when the returned object is an Account, the fields of ProfileSummaryFields. The lists are
 * built once, inner list first, and __root exposes the outer one.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProfileSummaryFields
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

// Compiled selections for the account field.
object AccountSelections {
  /**
   * __typename is requested next to the fragment so the returned object's type can be checked
   * against the Account type condition.
   */
  private val fragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Account",
      possibleTypes = listOf("Account")
    ).selections(ProfileSummaryFields.selections
    ).build()
  )

  private val accountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account",
      type = AccountType.type()
    ).selections(fragmentSelections
    ).build()
  )

  public val __root: List<CompiledSelection> = accountSelections
}
