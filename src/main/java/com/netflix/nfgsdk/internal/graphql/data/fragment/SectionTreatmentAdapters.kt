/*
 * Reads and writes a treatment object whose name and status are required and whose definition may
 * be null. TreatmentAdapter walks the three fields by index and passes the nested definition and
 * status objects to DefinitionAdapter and StatusAdapter through buffered wrappers. Each of those
 * reads __typename, rewinds, and hands the same object to an achievement details or status adapter
 * for its body. Writing follows the same order: name, then definition, then status.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.Achievement as Treatment

object SectionTreatmentAdapters {
  object TreatmentAdapter : Adapter<Treatment> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("name", "definition", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Treatment {
      var name: String? = null
      var definition: Treatment.Definition? = null
      var status: Treatment.Status? = null
      // selectName gives 0, 1 or 2 by position in RESPONSE_NAMES, and any other result ends the
      // loop.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The wrapper is buffered so that DefinitionAdapter can rewind, and nullable so that a
          // JSON null gives a null definition.
          1 -> definition = DefinitionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // There is no nullable wrapper here, so status has to be a JSON object.
          2 -> status = StatusAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // If name or status was never read, the !! throws a NullPointerException, while a missing
      // definition just stays null.
      return Treatment(
        name = name!!,
        definition = definition,
        status = status!!
      )
    }

    /**
     * No object braces are written here; a wrapper such as obj supplies them around these three
     * fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Treatment) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("definition")
      DefinitionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.definition)

      writer.name("status")
      StatusAdapter.obj(true).toJson(writer, customScalarAdapters, value.status)
    }
  }

  object DefinitionAdapter : Adapter<Treatment.Definition> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The read takes two passes. If __typename is, say, "X", the loop stores "X", the reader
     * rewinds, and AchievementDetailsAdapter parses the whole object again, so the result pairs
     * "X" with that body.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Treatment.Definition {
      var __typename: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A definition object that lacks __typename throws instead of being parsed.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      } else {
        // The body adapter reads the same object again from its start
        reader.rewind()
        val typeDiscriminatorValue_Treatment_DefinitionBody
            = AchievementDetailsAdapters.AchievementDetailsAdapter.fromJson(reader, customScalarAdapters)
        return Treatment.Definition(__typename, typeDiscriminatorValue_Treatment_DefinitionBody)
      }
    }

    /**
     * __typename comes first, and then the body adapter writes its own fields into the same
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Treatment.Definition) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      val typeDiscriminatorValue_Treatment_DefinitionBody = value.body
      AchievementDetailsAdapters.AchievementDetailsAdapter.toJson(writer, customScalarAdapters, typeDiscriminatorValue_Treatment_DefinitionBody)
    }
  }

  object StatusAdapter : Adapter<Treatment.Status> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Treatment.Status {
      var __typename: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A status object that is present but has no __typename fails here, before TreatmentAdapter
      // can build its result.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      } else {
        // The body adapter reads the same object again from its start
        reader.rewind()
        val typeDiscriminatorValue_Treatment_StatusBody
            = AchievementStatusAdapters.AchievementAdapter.fromJson(reader, customScalarAdapters)
        return Treatment.Status(__typename, typeDiscriminatorValue_Treatment_StatusBody)
      }
    }

    /**
     * Works like DefinitionAdapter.toJson, but with the status body's adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Treatment.Status) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      val typeDiscriminatorValue_Treatment_StatusBody = value.body
      AchievementStatusAdapters.AchievementAdapter.toJson(writer, customScalarAdapters, typeDiscriminatorValue_Treatment_StatusBody)
    }
  }
}
