/*
 * Converts a JSON object with an optional "entities" member to and from EntitiesData, an alias of
 * PinotGallerySection. EntitiesDataAdapter handles the outer object and hands the nested value to
 * EntityAdapter. EntityAdapter reads __typename first, rewinds, and lets
 * DeviceBatteryMetrics.ConnectionAdapter read the rest of the same object. The nested object is
 * wrapped with obj(true), which buffers it so that EntityAdapter's rewind can work.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotGallerySection as EntitiesData

public object EntitiesAdapters {
  public object EntitiesDataAdapter : Adapter<EntitiesData> {
    public val entitiesNames: List<String> = listOf(
      "entities"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EntitiesData {
      // Stays null when the key is absent or holds JSON null, and both cases give an EntitiesData
      // with entities = null.
      var entities: EntitiesData.Entity? = null
      while (true) {
        // Any result other than 0 ends the loop, so the order of entitiesNames decides which
        // branch handles which key.
        when (reader.selectName(entitiesNames)) {
          0 -> entities = EntityAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return EntitiesData(
        entities = entities
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EntitiesData
    ) {
      // Because of nullable(), the key is always written, with a JSON null when value.entities is
      // null.
      writer.name("entities")
      EntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.entities)
    }
  }

  public object EntityAdapter : Adapter<EntitiesData.Entity> {
    public val typenameNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EntitiesData.Entity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException before any connection fields are read.
      check(__typename != null) {
        "__typename was not found"
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val fields = DeviceBatteryMetrics.ConnectionAdapter.readConnection(reader, customScalarAdapters)

      return EntitiesData.Entity(
        __typename = __typename,
        fields = fields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EntitiesData.Entity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the connection fields into the same object right after __typename, without opening
      // a new one.
      DeviceBatteryMetrics.ConnectionAdapter.writeConnection(writer, customScalarAdapters, value.fields)
    }
  }
}
