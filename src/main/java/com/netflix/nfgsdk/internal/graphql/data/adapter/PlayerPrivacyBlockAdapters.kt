/*
 * Reads and writes the outcomes of the add-block and remove-block mutations, and writes their
 * variables. Each Data adapter passes its root field to the result adapter through a buffered
 * obj(true) wrapper; readOutcome reads __typename, matches it against a FIELDS map of possible
 * types, rewinds and uses readField to fetch that type's one string field. The result adapters
 * then put the value into the success field or description, and writeOutcome reverses this with
 * the same map, so a typename must be in FIELDS to have its field read or written.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockMutation
import com.netflix.nfgsdk.internal.graphql.data.PlayerPrivacyRemoveBlockMutation

// The response and variables adapters of the add-block and remove-block mutations, which their operation classes
// name. They follow their selections (e/CpuFrequencyMetricsCollectorInitializer.kt,
// selections/RemovePlayerBlockSelections.kt) and their inputs (type/EngagementState.kt, type/LoggingEnvelope.kt):
// each outcome is __typename plus the one field of whichever variant it is.

/** Reads the single field [name] of a variant object; the reader stands inside that object. */
private fun readField(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, name: String): String? {
  // Stays null when the field is absent or JSON null; a repeated name keeps the last value.
  var value: String? = null
  while (true) {
    when (reader.selectName(listOf(name))) {
      0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  return value
}

/**
 * Reads __typename, then, from the start again, the field that [fields] (typename to field name) names for it. Returns
 * the typename and that field's name and value (none for a typename that no variant matches).
 */
private fun readOutcome(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, fields: Map<String, String>): Triple<String, String?, String?> {
  var typename: String? = null
  while (true) {
    when (reader.selectName(listOf("__typename"))) {
      0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  checkNotNull(typename) { "__typename was not found" }
  // Entries are tried in map order and the first whose possible types contain the typename wins;
  // for example NGPPlayerPrivacy_DuplicatePlayerBlockError maps to description, while an unlisted
  // typename gives null and no field is read.
  val field = fields.entries.firstOrNull { possibleTypes(it.key).evaluate(customScalarAdapters.variables(), typename) }?.value
  // Going back to the object's start lets readField find the field wherever it sits relative to
  // __typename; this relies on the obj(true) buffering in the Data adapters.
  reader.rewind()
  return Triple(typename, field, field?.let { readField(reader, customScalarAdapters, it) })
}

private fun writeOutcome(writer: JsonWriter, typename: String, field: String?, value: String?) {
  writer.name("__typename").value(typename)
  if (field != null) {
    writer.name(field)
    // Only string values are written here, so the empty scalar adapters are enough; a null value
    // is written as JSON null.
    NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value)
  }
}

/** Writes the one variable, `input`, an object with the player's id. */
private fun writeInput(writer: JsonWriter, playerId: String) {
  writer.name("input").beginObject().name("playerId").value(playerId).endObject()
}

object NgpPlayerPrivacyAddBlockMutation_ResponseAdapter {
  private val FIELDS = mapOf(
    "NGPPlayerPrivacy_AddPlayerBlockSuccess" to "blockedId",
    "NGPPlayerPrivacy_SelfPlayerBlockError" to "description",
    "NGPPlayerPrivacy_DuplicatePlayerBlockError" to "description",
    "NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError" to "description",
  )

  object BlockResult : Adapter<NgpPlayerPrivacyAddBlockMutation.BlockResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayerPrivacyAddBlockMutation.BlockResult {
      val (typename, field, value) = readOutcome(reader, customScalarAdapters, FIELDS)
      // The one value goes to the slot its field names: blockedId for the success type,
      // description for the three error types, and both stay null for an unknown typename.
      return NgpPlayerPrivacyAddBlockMutation.BlockResult(typename, value.takeIf { field == "blockedId" },
        value.takeIf { field == "description" })
    }

    // Writes whichever of blockedId and description is set, under the field FIELDS gives for the
    // typename; for an unknown typename only __typename is written.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayerPrivacyAddBlockMutation.BlockResult) =
      writeOutcome(writer, value.__typename, FIELDS[value.__typename], value.blockedId ?: value.description)
  }

  object Data : Adapter<NgpPlayerPrivacyAddBlockMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayerPrivacyAddBlockMutation.Data {
      var result: NgpPlayerPrivacyAddBlockMutation.BlockResult? = null
      while (true) {
        when (reader.selectName(listOf("ngpPlayerPrivacy_addPlayerBlock"))) {
          // obj(true) buffers the object because readOutcome rewinds it.
          0 -> result = BlockResult.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The root field is required; if it never appeared, !! throws NullPointerException.
      return NgpPlayerPrivacyAddBlockMutation.Data(result!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayerPrivacyAddBlockMutation.Data) {
      writer.name("ngpPlayerPrivacy_addPlayerBlock")
      BlockResult.obj(true).toJson(writer, customScalarAdapters, value.result)
    }
  }
}

object NgpPlayerPrivacyAddBlockMutation_VariablesAdapter {
  /**
   * The mutation's variables are just the player's id in an `input` object, written by the shared
   * writeInput.
   */
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayerPrivacyAddBlockMutation) =
    writeInput(writer, value.input.playerId)
}

object PlayerPrivacyRemoveBlockMutation_ResponseAdapter {
  private val FIELDS = mapOf(
    "NGPPlayerPrivacy_RemovePlayerBlockSuccess" to "unblockedId",
    "NGPPlayerPrivacy_PlayerBlockNotFoundError" to "description",
  )

  object RemoveBlock : Adapter<PlayerPrivacyRemoveBlockMutation.RemoveBlock> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerPrivacyRemoveBlockMutation.RemoveBlock {
      val (typename, field, value) = readOutcome(reader, customScalarAdapters, FIELDS)
      // unblockedId is filled only for the success type, description only for the not-found error.
      return PlayerPrivacyRemoveBlockMutation.RemoveBlock(typename, value.takeIf { field == "unblockedId" },
        value.takeIf { field == "description" })
    }

    // Same scheme as the add-block result: the field name comes from FIELDS by typename and the
    // value is whichever of unblockedId and description is set.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerPrivacyRemoveBlockMutation.RemoveBlock) =
      writeOutcome(writer, value.__typename, FIELDS[value.__typename], value.unblockedId ?: value.description)
  }

  object Data : Adapter<PlayerPrivacyRemoveBlockMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerPrivacyRemoveBlockMutation.Data {
      var removeBlock: PlayerPrivacyRemoveBlockMutation.RemoveBlock? = null
      while (true) {
        when (reader.selectName(listOf("ngpPlayerPrivacy_removePlayerBlock"))) {
          0 -> removeBlock = RemoveBlock.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with add-block, a missing root field throws NullPointerException.
      return PlayerPrivacyRemoveBlockMutation.Data(removeBlock!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerPrivacyRemoveBlockMutation.Data) {
      writer.name("ngpPlayerPrivacy_removePlayerBlock")
      RemoveBlock.obj(true).toJson(writer, customScalarAdapters, value.removeBlock)
    }
  }
}

object PlayerPrivacyRemoveBlockMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerPrivacyRemoveBlockMutation) =
    writeInput(writer, value.input.playerId)
}
