/*
 * Converts an entity fragment between JSON and its Kotlin form. EntitiesAdapter reads the entities
 * field and hands the nested object to EntityAdapter through a buffered, nullable wrapper.
 * EntityAdapter picks out __typename, rewinds, and lets EntityFieldsAdapter parse the same object
 * into the fields part. Writing mirrors this order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EntitiesAdapters {
  object EntityAdapter : Adapter<Entities.Entity> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entities.Entity {
      var __typename: String? = null
      // Only __typename is looked for, and any selectName result other than 0 ends the scan; the
      // rest of the object is left for the rewound pass.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // An object without __typename, for example {"id":1}, throws here and never reaches the
      // fields adapter.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      } else {
        // The fields adapter reads the same object again from its start
        reader.rewind()
        val typeDiscriminatorValue_Entity_EntityFields = EntityFieldsAdapters.EntityFieldsAdapter.fromJson(reader, customScalarAdapters)
        return Entities.Entity(__typename, typeDiscriminatorValue_Entity_EntityFields)
      }
    }

    /**
     * No object braces are written here; the obj wrapper in EntitiesAdapter opens and closes the
     * object, so __typename and the fields end up in one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entities.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      val typeDiscriminatorValue_Entity_EntityFields = value.entityFields
      EntityFieldsAdapters.EntityFieldsAdapter.toJson(writer, customScalarAdapters, typeDiscriminatorValue_Entity_EntityFields)
    }
  }

  object EntitiesAdapter : Adapter<Entities> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("entities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entities {
      var entity: Entities.Entity? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The buffered wrapper reads the whole object first, which is what lets EntityAdapter
          // rewind it. A JSON null gives a null entity.
          0 -> entity = EntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing entities field also leaves entity null.
      return Entities(
        entity = entity
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entities) {
      writer.name("entities")
      EntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entity)
    }
  }
}
