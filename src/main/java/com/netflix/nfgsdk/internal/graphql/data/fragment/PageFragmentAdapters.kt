/*
 * Converts the Pinot section-list page fragment between Apollo's JSON reader and writer and
 * PageFragment, one adapter per nesting level: the page adapter reads __typename and sections,
 * SectionsAdapter reads the connection's count, edges and page info, EdgeAdapter reads each edge
 * and PageInfoAdapter reads the cursors and flags. Where a fragment is spread on the same object,
 * as the page summary and the section edge are, the outer adapter first reads its own fields. It
 * then rewinds the reader to the start of that object and lets the fragment's adapter read the
 * object again. Writing mirrors this, putting each spread fragment's fields flat into the
 * enclosing object after the outer fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError as PageFragment

/**
 * Adapters of the PinotSectionListPage fragment (fragment/c/SystemMetricsCollector): the page's
 * typename and summary, and its sections connection, whose edges hold the section edge fragment.
 */
object PageFragmentAdapters {
  object PageFragmentAdapter : Adapter<PageFragment> {
    /**
     * Order matters: selectName returns the index of a name in this list, so 0 selects __typename
     * and 1 selects sections in readData.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "sections")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageFragment =
        readData(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageFragment) =
        writeData(writer, customScalarAdapters, value)

    /** Reads the page's own fields, then the summary fragment from the same object once rewound. */
    fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageFragment {
      // Both start null so a field the JSON omits can be told apart from one it holds; sections
      // may stay null, __typename may not.
      var __typename: String? = null
      var sections: PageFragment.Sections? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for sections becomes a null Sections through nullable() instead of
          // failing.
          1 -> sections = SectionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A page without __typename fails here with IllegalStateException before any rewind; the
      // check also lets __typename be used as non-null below.
      checkNotNull(__typename) { "__typename was not found" }
      // The summary fragment reads fields of this same JSON object, so the reader must go back to
      // its start, and the reader passed in has to support rewinding.
      reader.rewind()
      // Consumes the page object a second time; the result is stored beside the page's own fields.
      val summary = PageResponseAdapter.PageAdapter.fromJson(reader, customScalarAdapters)
      return PageFragment(__typename = __typename, sections = sections, pinotSectionListPageSummary = summary)
    }

    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("sections")
      SectionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sections)
      // No field name is written first, so the summary's fields land in the page object next to
      // __typename and sections, the same single object readData reads them from.
      PageResponseAdapter.PageAdapter.toJson(writer, customScalarAdapters, value.pinotSectionListPageSummary)
    }
  }

  object SectionsAdapter : Adapter<PageFragment.Sections> {
    /**
     * Indices 0, 1 and 2 of this list select totalCount, edges and pageInfo below.
     */
    val RESPONSE_NAMES: List<String> = listOf("totalCount", "edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageFragment.Sections {
      var totalCount: Int? = null
      var edges: List<PageFragment.Edge>? = null
      var pageInfo: PageFragment.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // Edges are read buffered through obj(true) because EdgeAdapter rewinds each edge
          // object; the list and the field may be null, but each element is read as an object.
          1 -> edges = EdgeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // pageInfo has no nullable(), so it is expected as an object, not as JSON null.
          2 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // totalCount and pageInfo are required, and !! throws NullPointerException if either was
      // absent, while edges stays null when missing; for example {"totalCount":3,"pageInfo":{...}}
      // gives Sections(3, null, pageInfo).
      return PageFragment.Sections(totalCount = totalCount!!, edges = edges, pageInfo = pageInfo!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageFragment.Sections) {
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("edges")
      // Uses the same buffered list adapter as fromJson, so the written shape matches what reading
      // accepts.
      EdgeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /** The section edge fragment is read only when the edge is a PinotSectionEdge. */
  object EdgeAdapter : Adapter<PageFragment.Edge> {
    /**
     * __typename is the edge's only own field; every other field belongs to the section edge
     * fragment.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageFragment.Edge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Rewinds so the section edge adapter sees the edge object from its first field, which is
      // why SectionsAdapter reads edges buffered.
      reader.rewind()
      // The fragment applies to one concrete type: __typename "PinotSectionEdge" evaluates true
      // and the fragment is read, while any other typename leaves pinotSectionEdge null.
      val edge = if (possibleTypes("PinotSectionEdge").evaluate(customScalarAdapters.variables(), __typename)) {
        EdgeResponseAdapter.EdgeAdapter.fromJson(reader, customScalarAdapters)
      } else null
      return PageFragment.Edge(__typename = __typename, pinotSectionEdge = edge)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageFragment.Edge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written only when one was read, so an edge of another type is written
      // as its __typename alone.
      if (value.pinotSectionEdge != null) {
        EdgeResponseAdapter.EdgeAdapter.toJson(writer, customScalarAdapters, value.pinotSectionEdge)
      }
    }
  }

  object PageInfoAdapter : Adapter<PageFragment.PageInfo> {
    /**
     * Indices 0 to 3 select startCursor, endCursor, hasNextPage and hasPreviousPage.
     */
    val RESPONSE_NAMES: List<String> = listOf("startCursor", "endCursor", "hasNextPage", "hasPreviousPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageFragment.PageInfo {
      var startCursor: String? = null
      var endCursor: String? = null
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Cursors use NullableStringAdapter, so a JSON null gives a null cursor rather than an
          // error.
          0 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both flags are required and a missing one throws NullPointerException at !!, while missing
      // cursors stay null.
      return PageFragment.PageInfo(startCursor, endCursor, hasNextPage!!, hasPreviousPage!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageFragment.PageInfo) {
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }
  }
}
