/*
 * Describes the compiled selections for an account summary: the owner's ID, a non-member flag, a
 * membership status, and the list of profiles, each expanded with ProfileDetailFields' selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.Profile
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

// Properties initialize in declaration order, so the profile selections come before the list that selects them.
object ProfileSummaryFields {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = 
  summaryFields

  /**
   * Entries whose __typename is Profile receive the full detail selection. Reading
   * ProfileDetailFields.selections here initializes that object first.
   */
  private val profileSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "__typename", type = GraphQLString.type.notNull()
      ).build(),
        CompiledFragment.Builder(
        typeCondition = "Profile",
        possibleTypes = listOf("Profile")
      )
        .selections(
        ProfileDetailFields.selections
      )
      .build())

  /**
   * profiles is typed [Profile!]!, so neither the list nor any entry may be null. Through the
   * detail selection, any operation using this fragment also needs the profileIconSize variable.
   */
  private val summaryFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "ownerGuid", type = GraphQLID.type.notNull()
      ).build(),
        CompiledField.Builder(
      name = "isNonMember", type = GraphQLBoolean.type
      ).build(),
        CompiledField.Builder(
      name = "profiles", type = Profile.type.notNull().list().notNull()
      )
        .selections(this.profileSelections)
      .build(),
        CompiledField.Builder(
      name = "membershipStatus", type = MembershipStatus.type()
      ).build())
}
