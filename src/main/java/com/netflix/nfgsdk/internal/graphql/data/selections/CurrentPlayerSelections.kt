package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentPlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.IdScalarType as IdType
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScopeType
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingType
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingsType

/**
 * ngpCurrentPlayer may be null, but when it is present privacySettings is declared non-null.
 */
@Suppress("NAME_SHADOWING", "UNUSED_PARAMETER", "USELESS_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "DEPRECATION", "UNCHECKED_CONDITION", "UNCHECKED_CAST", "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "PackageDirectoryMismatch", "UnusedImport", "OVERLOAD_RESOLUTION_AMBIGUITY")
public object CurrentPlayerSelections {
  /**
   * Each setting that is present must carry both a non-null id and a non-null scope.
   */
  private val idScopeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(IdType.type)
        ).build(),

        CompiledField.Builder(
            name = "scope",
            type = CompiledNotNullType(PrivacySettingScopeType.type)
        ).build()
      )

  /**
   * settings is a nullable list whose entries are also nullable. Callers must handle a null list,
   * an empty list and null entries as separate cases.
   */
  private val settingsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "settings",
            type = CompiledListType(ofType =
            PrivacySettingType.type)
        ).selections(
            selections = idScopeSelections
        ).build()
      )

  private val privacySettingsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "privacySettings",
            type = CompiledNotNullType(ofType =
            PrivacySettingsType.type)
        ).selections(
            selections = settingsSelections
        ).build()
      )

  // Root selection set of the ngpCurrentPlayer query.
  @JvmStatic
  public val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayerType.type
        ).selections(
            selections = privacySettingsSelections
        ).build()
      )
}
