/*
 * Describes the data requested from the ngpProfileSwitch field. Three operation variables are
 * passed as arguments, and the result is read in one of two shapes chosen by __typename. On
 * NGPProfileSwitchSuccess it reads the access token string, the profile id and the optional
 * authenticated user's id. On NGPProfileSwitchFailure it reads a required reason and an optional
 * localized message value. The lists are declared leaf-first, so each one exists before the parent
 * that embeds it, and __root exposes the top list.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessToken as AccessToken
import com.netflix.nfgsdk.internal.graphql.data.type.Platform as AuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.Profile
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorOccurred as ProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.AuthCheckSucceeded as ProfileSwitchResult

// Compiled selections for the ngpProfileSwitch field.
object ProfileSwitchSelections {
  private val tokenSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val profileIdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * This list has the same shape as profileIdSelections but sits under ngpAuthenticatedUser, which
   * lacks notNull. The user may therefore be absent, while its id is required whenever the user is
   * present.
   */
  private val userIdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val successSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessToken",
      type = AccessToken.type.notNull()
    ).selections(tokenSelections
    ).build(),
    CompiledField.Builder(
      name = "ngpProfile",
      type = Profile.type.notNull()
    ).selections(profileIdSelections
    ).build(),
    CompiledField.Builder(
      name = "ngpAuthenticatedUser",
      type = AuthenticatedUser.type
    ).selections(userIdSelections
    ).build()
  )

  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type
    ).build()
  )

  /**
   * reason is always required, but localizedString and its value may both be null, so a failure
   * can arrive without any message text.
   */
  private val failureSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = ProfileSwitchFailureReason.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedString",
      type = LocalizedString.type
    ).selections(valueSelections
    ).build()
  )

  /**
   * __typename is listed first so the returned object can be matched against the two type
   * conditions. Only the fields of the matching branch apply.
   */
  private val switchSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProfileSwitchSuccess",
      possibleTypes = listOf("NGPProfileSwitchSuccess")
    ).selections(successSelections
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProfileSwitchFailure",
      possibleTypes = listOf("NGPProfileSwitchFailure")
    ).selections(failureSelections
    ).build()
  )

  /**
   * The argument targetProfileGuid is fed from the variable profileGuid, so the operation has to
   * declare profileGuid, not targetProfileGuid. The other two arguments use variables with
   * matching names.
   */
  private val ngpProfileSwitchSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpProfileSwitch",
      type = ProfileSwitchResult.type
    ).arguments(listOf(
      CompiledArgument("gameplaySessionId", CompiledVariable("gameplaySessionId")),
      CompiledArgument("profileAccessPin", CompiledVariable("profileAccessPin")),
      CompiledArgument("targetProfileGuid", CompiledVariable("profileGuid"))
    ))
    .selections(switchSelections
    ).build()
  )

  public val __root: List<CompiledSelection> = ngpProfileSwitchSelections
}
