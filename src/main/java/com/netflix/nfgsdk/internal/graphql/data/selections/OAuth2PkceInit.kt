/*
 * Describes the response shape of the oAuth2PKCEInit mutation, which takes no arguments. Its
 * non-null result, typed through OAuth2PkceInitResultType.metric, is read via a __typename check
 * and one fragment on OAuth2PKCEInitOutcome that holds the PKCE fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.LegacyNetflixAccessTokenGet as OAuth2PkceInitResultType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Only root is public. The two private lists are declared first because root's initializer embeds
 * them and object properties initialize in order.
 */
@Suppress("NAME_SHADOWING", "UNUSED_PARAMETER", "USELESS_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "DEPRECATION", "UNCHECKED_CAST", "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "PackageDirectoryMismatch", "UnusedImport", "OVERLOAD_RESOLUTION_AMBIGUITY")
public object OAuth2PkceInit {
  /**
   * codeChallenge is the only non-null field; state and authorize_url may be null in a valid
   * response.
   */
  private val pkceFieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "codeChallenge",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),

        CompiledField.Builder(
            name = "state",
            type = GraphQLString.type
        ).build(),

        CompiledField.Builder(
            name = "authorize_url",
            type = GraphQLString.type
        ).build()
      )

  /**
   * With a single fragment, any __typename other than OAuth2PKCEInitOutcome yields just the type
   * name and none of the PKCE fields.
   */
  private val resultSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "OAuth2PKCEInitOutcome",
            possibleTypes = listOf(
                "OAuth2PKCEInitOutcome"
            )
        ).selections(
            selections = pkceFieldSelections
        ).build()
      )

  // Root selection set of the oAuth2PKCEInit mutation.
  @JvmStatic
  public val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "oAuth2PKCEInit",
            type = CompiledNotNullType(OAuth2PkceInitResultType.metric)
        ).selections(
            selections = resultSelections
        ).build()
      )
}
