/*
 * Describes the response shape of the ngpPlayer_savePreferredLanguage mutation, which takes one
 * argument, preferredLanguage, bound to the operation variable of the same name. The result field
 * is nullable and is read through __typename and three fragments. One is a success type carrying
 * the saved language; the other two are error types, each carrying an optional description. Leaf
 * lists are declared first and composed upward into root.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationDismissed as SavePreferredLanguageResultType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Only root is public; the private lists are building blocks for it and must stay declared above
 * it.
 */
@Suppress("NAME_SHADOWING", "UNUSED_PARAMETER", "USELESS_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "DEPRECATION", "UNCHECKED_CAST", "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "PackageDirectoryMismatch", "UnusedImport", "OVERLOAD_RESOLUTION_AMBIGUITY")
public object SavePreferredLanguage {
  /**
   * Success branch: preferredLanguageForGame is non-null, so a success response must include it.
   */
  private val preferredLanguageSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "preferredLanguageForGame",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
  )

  /**
   * Description for the invalid-language error; it is nullable, so that error may arrive without
   * text.
   */
  private val invalidErrorDescriptionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
      ).build(),
  )

  /**
   * Holds the same single nullable description field as the invalid-language list, kept as a
   * separate list for the save-error fragment.
   */
  private val saveErrorDescriptionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
      ).build(),
  )

  /**
   * Fragments are matched by __typename. For example, NGPPlayer_PreferredLanguageInvalidError
   * reads only description from the second fragment, and a type name outside the three listed
   * reads nothing beyond __typename.
   */
  private val resultSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPPlayer_SavePreferredLanguageSuccess",
          possibleTypes = listOf(
              "NGPPlayer_SavePreferredLanguageSuccess",
          )
      ).selections(
          selections = preferredLanguageSelections,
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPPlayer_PreferredLanguageInvalidError",
          possibleTypes = listOf(
              "NGPPlayer_PreferredLanguageInvalidError",
          )
      ).selections(
          selections = invalidErrorDescriptionSelections,
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPPlayer_SavePreferredLanguageError",
          possibleTypes = listOf(
              "NGPPlayer_SavePreferredLanguageError",
          )
      ).selections(
          selections = saveErrorDescriptionSelections,
      ).build(),
  )

  // Root selection set of the ngpPlayer_savePreferredLanguage mutation.
  @JvmStatic
  public val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpPlayer_savePreferredLanguage",
        type = SavePreferredLanguageResultType.type
      ).arguments(
        listOf(
            CompiledArgument(
                name = "preferredLanguage",
                value = CompiledVariable("preferredLanguage")),
          )
      ).selections(
        resultSelections
      ).build(),
  )
}
