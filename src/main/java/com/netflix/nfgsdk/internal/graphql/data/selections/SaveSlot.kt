/*
 * Describes the ngpProgress_saveSlot mutation, whose nullable result is read by __typename as a
 * conflict error, a success or a validation error. Its single data argument is an input object
 * built from four operation variables: slotClientId from slotName, currentSnapshotId from
 * snapShotId, crc32 from crc, and a nested data object whose base64Data comes from base64Data.
 * Callers must therefore supply variables under exactly those names. On conflict, the server's
 * current snapshot is read with one fragment's field set; on success, the saved slot's client id
 * and snapshot are read with another's. The lists are built leaf first and composed upward into
 * saveSlotSelections, the only public member.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProcFileReaderParseException as ProgressSnapshotFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SnapshotLiteSelections as ProgressSnapshotFragment1
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdType
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventCompleted as ProgressSlotType
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesResponse as ProgressSnapshotType
import com.netflix.nfgsdk.internal.graphql.data.type.GameplayStart as SaveSlotResultType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Both snapshot paths put their fragment behind __typename, so snapshot fields are read only when
 * the type name is NGPProgress_Snapshot.
 */
@Suppress("NAME_SHADOWING", "UNUSED_PARAMETER", "USELESS_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_EXPRESSION", "DEPRECATION", "UNCHECKED_CAST", "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName", "PackageDirectoryMismatch", "UnusedImport", "OVERLOAD_RESOLUTION_AMBIGUITY")
public object SaveSlot {
  /**
   * Snapshot fields for the conflict path come from ProgressSnapshotFragment.fields, a different
   * source from the success path's ProgressSnapshotFragment1.root.
   */
  private val snapshotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf(
                "NGPProgress_Snapshot"
            )
        ).selections(
            selections = ProgressSnapshotFragment.fields
        ).build()
      )

  /**
   * currentSnapshot is nullable here, so a conflict error may carry no snapshot at all.
   */
  private val conflictSnapshotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "currentSnapshot",
            type = ProgressSnapshotType.type
        ).selections(
            selections = snapshotSelections
        ).build()
      )

  /**
   * Success-side counterpart of snapshotSelections, built on ProgressSnapshotFragment1.root;
   * changing one list does not change the other.
   */
  private val saveSlotSnapshotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf(
                "NGPProgress_Snapshot"
            )
        ).selections(
            selections = ProgressSnapshotFragment1.root
        ).build()
      )

  /**
   * Saved slot fields: slotClientId is a non-null ID, and currentSnapshot is non-null here, unlike
   * on the conflict path.
   */
  private val slotInputSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "slotClientId",
            type = CompiledNotNullType(IdType.type)
        ).build(),

        CompiledField.Builder(
            name = "currentSnapshot",
            type = CompiledNotNullType(ProgressSnapshotType.type)
        ).selections(
            selections = saveSlotSnapshotSelections
        ).build()
      )

  /**
   * Wraps the saved slot in a non-null slot field, typed through ProgressSlotType.metric, for the
   * success fragment.
   */
  private val slotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "slot",
            type = CompiledNotNullType(ProgressSlotType.metric)
        ).selections(
            selections = slotInputSelections
        ).build()
      )

  /**
   * The validation error carries only a nullable description.
   */
  private val descriptionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "description",
            type = GraphQLString.type
        ).build()
      )

  /**
   * Three-way result where __typename picks the fragment. For example,
   * NGPProgress_SlotConflictError reads currentSnapshot, NGPProgress_SaveSlotSuccess reads slot,
   * and NGPProgress_ValidationError reads description; any other name reads only __typename.
   */
  private val resultSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "NGPProgress_SlotConflictError",
            possibleTypes = listOf(
                "NGPProgress_SlotConflictError"
            )
        ).selections(
            selections = conflictSnapshotSelections
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "NGPProgress_SaveSlotSuccess",
            possibleTypes = listOf(
                "NGPProgress_SaveSlotSuccess"
            )
        ).selections(
            selections = slotSelections
        ).build(),

        CompiledFragment.Builder(
            typeCondition = "NGPProgress_ValidationError",
            possibleTypes = listOf(
                "NGPProgress_ValidationError"
            )
        ).selections(
            selections = descriptionSelections
        ).build()
      )

  // Root selection set of the ngpProgress_saveSlot mutation.
  @JvmStatic
  public val saveSlotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
            name = "ngpProgress_saveSlot",
            type = SaveSlotResultType.type
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "data",
                    value = mapOf(
                        "slotClientId" to CompiledVariable(
                            name = "slotName"
                        ),
                        "currentSnapshotId" to CompiledVariable(
                            name = "snapShotId"
                        ),
                        "crc32" to CompiledVariable(
                            name = "crc"
                        ),
                        "data" to mapOf(
                            "base64Data" to CompiledVariable(
                                name = "base64Data"
                            )
                        )
                    )
                )
            )
        ).selections(
            selections = resultSelections
        ).build()
      )
}
