/*
 * Converts a paged list, LeaderboardEntries aliased as TotalCores, between JSON and its data
 * classes. TotalCoresAdapter reads "pageInfo" and "edges", each edge goes through NodeAdapter, and
 * each "node" goes through NodeItemAdapter. NodeItemAdapter and PageInfoAdapter both read
 * __typename, rewind the reader and pass the whole object to another adapter. They pass it to
 * StatEntryImpl.StatAdapter and PageInfoAdapters.PageInfoAdapter respectively. Because of that
 * rewind, this file wraps both of them with obj(true), which buffers the object. NodeAdapter never
 * rewinds and is wrapped with plain obj().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as TotalCores

public object TotalCoresAdapters {
  public object TotalCoresAdapter : Adapter<TotalCores> {
    /**
     * selectName returns the position in this list, so 0 means "pageInfo" and 1 means "edges";
     * reordering the list means reordering the when branches too.
     */
    public val edgesNames: List<String> = listOf(
      "pageInfo",
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TotalCores {
      var pageInfo: TotalCores.PageInfo? = null
      var edges: List<TotalCores.Node>? = null

      while (true) {
        when (reader.selectName(edgesNames)) {
          0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          // list() reads a JSON array with one Node per element, so an array of three edge objects
          // yields a list of size 3.
          1 -> edges = NodeAdapter.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required: if either is missing or null in the input, !! throws
      // NullPointerException.
      return TotalCores(
        pageInfo = pageInfo!!,
        edges = edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TotalCores
    ) {
      writer.name("pageInfo")
      PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.pageInfo)
      // Both keys are always written, pageInfo first, in the same order as edgesNames.
      writer.name("edges")
      NodeAdapter.obj().list().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  public object NodeAdapter : Adapter<TotalCores.Node> {
    public val nodeNames: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TotalCores.Node {
      var node: TotalCores.NodeItem? = null
      while (true) {
        when (reader.selectName(nodeNames)) {
          0 -> node = NodeItemAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing or null "node" key makes !! throw NullPointerException.
      return TotalCores.Node(
        node = node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TotalCores.Node
    ) {
      writer.name("node")
      NodeItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object NodeItemAdapter : Adapter<TotalCores.NodeItem> {
    public val typenameNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TotalCores.NodeItem {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with this message when no __typename was seen.
      check(__typename != null) {
        "__typename was not found"
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // Reads the metrics from the object after it has been rewound to its start.
      val metrics = StatEntryImpl.StatAdapter.fromJson(reader, customScalarAdapters)

      return TotalCores.NodeItem(
        __typename = __typename!!,
        metrics = metrics
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TotalCores.NodeItem
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the metrics fields into the same JSON object after __typename; the enclosing obj
      // wrapper opens and closes that object.
      StatEntryImpl.StatAdapter.toJson(writer, customScalarAdapters, value.metrics)
    }
  }

  public object PageInfoAdapter : Adapter<TotalCores.PageInfo> {
    public val typenameNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TotalCores.PageInfo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // PageInfoAdapters.PageInfoAdapter is a different object from this PageInfoAdapter, and it
      // reads the rewound object into fields.
      val fields = PageInfoAdapters.PageInfoAdapter.read(reader, customScalarAdapters)

      return TotalCores.PageInfo(
        __typename = __typename!!,
        fields = fields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TotalCores.PageInfo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PageInfoAdapters.PageInfoAdapter.write(writer, customScalarAdapters, value.fields)
    }
  }
}
