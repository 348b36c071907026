/*
 * Describes, as Apollo compiled selections, the response shape of the
 * ngpCreateGamingWebSocketAccessToken mutation. The result is non-null, and its concrete type is
 * told apart by __typename: a success branch carries a token and a base64 nonce, and a failure
 * branch carries a reason. The lists are built bottom-up: the two leaf sets nest as fragments in
 * resultSelections, which hangs under the single root field. That root field's mslMasterTokenB64
 * argument takes its value from the operation variable named mslMasterTokenCbor, so the
 * operation's variables must use exactly that name. All members are read-only lists built once,
 * when the object is first touched, and every reader shares them.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCreateGamingWebSocketAccessTokenOutcome as CreateGamingWebSocketAccessTokenResultType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCreateGamingWebSocketAccessTokenReason as GamingWebSocketAccessTokenFailureReasonType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Only root is public; the private lists are pieces composed into it. Each is declared above its
 * users because object properties initialize from top to bottom.
 */
@Suppress("NAME_SHADOWING", "UNUSED_PARAMETER", "USELESS_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "DEPRECATION", "UNCHECKED_CAST", "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "PackageDirectoryMismatch", "UnusedImport", "OVERLOAD_RESOLUTION_AMBIGUITY")
public object CreateGamingWebSocketAccessToken {
  /**
   * Success branch: both fields are non-null, so a success response lacking either the token or
   * nonceB64 does not fit this selection.
   */
  private val tokenSuccessSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "gamingWebSocketAccessToken",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),

        CompiledField.Builder(
            name = "nonceB64",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
      )

  /**
   * Failure branch: a single non-null reason, typed by the failure-reason enum imported above.
   */
  private val tokenFailureSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "reason",
            type = CompiledNotNullType(GamingWebSocketAccessTokenFailureReasonType.type())
        ).build()
      )

  /**
   * __typename is requested next to the two fragments so the concrete type can be matched against
   * each fragment's possibleTypes. For example, a value of
   * NGPCreateGamingWebSocketAccessTokenFailure reads only reason, and any other type name matches
   * neither fragment.
   */
  private val resultSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "NGPCreateGamingWebSocketAccessTokenSuccess",
            possibleTypes = listOf(
                "NGPCreateGamingWebSocketAccessTokenSuccess"
            )
        ).selections(
            selections = tokenSuccessSelections
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "NGPCreateGamingWebSocketAccessTokenFailure",
            possibleTypes = listOf(
                "NGPCreateGamingWebSocketAccessTokenFailure"
            )
        ).selections(
            selections = tokenFailureSelections
        ).build()
      )

  // Root selection set of the ngpCreateGamingWebSocketAccessToken mutation.
  @JvmStatic
  public val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "ngpCreateGamingWebSocketAccessToken",
            type = CompiledNotNullType(CreateGamingWebSocketAccessTokenResultType.type)
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "mslMasterTokenB64",
                    value = CompiledVariable(
                        name = "mslMasterTokenCbor"
                    )
                )
            )
        ).selections(
            selections = resultSelections
        ).build()
      )
}
