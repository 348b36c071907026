/*
 * Converts the standard and billboard section-treatment fragments, which hold only an id, to and
 * from JSON. Both adapters read through the shared readId helper, each passing its own
 * RESPONSE_NAMES, and write the id back under the name "id". Their code differs only in the type
 * each one builds.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Adapters of the standard and billboard section-treatment fragments, each of which holds its id. */
object StandardSectionTreatmentFieldsAdapters {
  object StandardTreatmentAdapter : Adapter<PinotStandardSectionTreatment> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotStandardSectionTreatment =
        PinotStandardSectionTreatment(id = readId(reader, customScalarAdapters, RESPONSE_NAMES))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotStandardSectionTreatment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

object BillboardSectionTreatmentFieldsAdapters {
  object BillboardTreatmentAdapter : Adapter<PinotBillboardSectionTreatment> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotBillboardSectionTreatment =
        PinotBillboardSectionTreatment(id = readId(reader, customScalarAdapters, RESPONSE_NAMES))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotBillboardSectionTreatment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

/** Reads the treatment's required id; a treatment without one cannot be built. */
private fun readId(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, names: List<String>): String {
  // Starts null so that an object lacking "id" is caught after the loop.
  var id: String? = null
  while (true) {
    when (reader.selectName(names)) {
      // Index 0 is "id" in both adapters' lists; with names ["id"], the object {"id":"t1"} yields
      // "t1".
      0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // Throws IllegalStateException with "id was not found" when the object had no id, for example
  // {}.
  return checkNotNull(id) { "id was not found" }
}
