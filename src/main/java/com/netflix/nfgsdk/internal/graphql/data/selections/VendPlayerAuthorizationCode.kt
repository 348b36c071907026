/*
 * Describes the response shape of the ngpVendPlayerAuthorizationCode mutation, which takes no
 * arguments. Its non-null result is read through __typename as either a success fragment carrying
 * the code or an error fragment carrying an optional description. The two leaf lists are declared
 * first and nested into resultSelections, which sits under root.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.NGPVendPlayerAuthorizationCodeOutcome as VendPlayerAuthorizationCodeResultType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Only root is public; the private lists exist to be composed into it and are declared above it so
 * they are initialized first.
 */
@Suppress("NAME_SHADOWING", "UNUSED_PARAMETER", "USELESS_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "DEPRECATION", "UNCHECKED_CAST", "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "PackageDirectoryMismatch", "UnusedImport", "OVERLOAD_RESOLUTION_AMBIGUITY")
public object VendPlayerAuthorizationCode {
  /**
   * Success branch: code is non-null, so a success response must include it.
   */
  private val codeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "code",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
      )

  /**
   * Error branch: description is nullable, so an error may carry no text.
   */
  private val descriptionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "description",
            type = GraphQLString.type
        ).build()
      )

  /**
   * __typename decides the branch. For example, NGPVendPlayerAuthorizationCodeError reads only
   * description, and a type name outside the two listed reads neither code nor description.
   */
  private val resultSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "NGPVendPlayerAuthorizationCodeSuccess",
            possibleTypes = listOf(
                "NGPVendPlayerAuthorizationCodeSuccess"
            )
        ).selections(
            selections = codeSelections
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "NGPVendPlayerAuthorizationCodeError",
            possibleTypes = listOf(
                "NGPVendPlayerAuthorizationCodeError"
            )
        ).selections(
            selections = descriptionSelections
        ).build()
      )

  // Root selection set of the ngpVendPlayerAuthorizationCode mutation.
  @JvmStatic
  public val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "ngpVendPlayerAuthorizationCode",
            type = CompiledNotNullType(VendPlayerAuthorizationCodeResultType.type())
        ).selections(
            selections = resultSelections
        ).build()
      )
}
