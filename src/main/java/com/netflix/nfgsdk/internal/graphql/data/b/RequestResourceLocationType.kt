/*
 * Decodes and encodes the response data of the save-slot mutation. CompositeMetrics reads the
 * top-level "ngpProgress_saveSlot" field and hands it to getMetric, which picks among conflict
 * (toString), success (set) and validation-error (setIsValid) shapes by __typename. A success
 * holds a slot (isValid), whose snapshot goes through diff, while a conflict's snapshot goes
 * through putMetric. Adapters that rewind rely on their callers wrapping them with obj(true).
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ProgressSaveSlotMutation as ProcFileReader
import com.netflix.nfgsdk.internal.graphql.data.fragment.DownloadableItemFieldsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.MetricsAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

public object RequestResourceLocationType {
  /**
   * Adapter for the mutation's data object. Its only selected field is "ngpProgress_saveSlot", and
   * if that field is missing, the result's save slot stays null.
   */
  public object CompositeMetrics : Adapter<ProcFileReader.putMetric> {
    @JvmField
    public val putMetric: Int = 8

    @JvmField
    public val set: List<String> = listOf("ngpProgress_saveSlot")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.putMetric = putMetric(reader, adapters)

    public fun putMetric(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.putMetric {
      var _saveSlot: ProcFileReader.set? = null
      while (true) {
        // selectName returns the position of the name in the list, so 0 means
        // "ngpProgress_saveSlot". Any other result ends the loop.
        when (reader.selectName(set)) {
          // obj(true) buffers the nested object so getMetric can rewind over it for each fragment.
          // nullable() turns a JSON null into a null save slot.
          0 -> _saveSlot = getMetric.obj(true).nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return ProcFileReader.putMetric(_saveSlot)
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.putMetric,
    ) {
      putMetric(writer, adapters, value)
    }

    public fun putMetric(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.putMetric,
    ) {
      writer.name("ngpProgress_saveSlot")
      // The same wrapping is used on write, so a null save slot becomes a JSON null.
      getMetric.obj(true).nullable().toJson(writer, adapters, value.diff())
    }
  }

  /**
   * Polymorphic save-slot result: the type name decides which of the three fragment slots is
   * filled.
   */
  public object getMetric : Adapter<ProcFileReader.set> {
    @JvmField
    public val getMetric: Int = 8

    /**
     * Used only in the first pass, where index 0 of this list stands for __typename.
     */
    @JvmField
    public val typenameSelections: List<String> = listOf("__typename")

    /**
     * __typename is written first, then the fields of each non-null fragment at the same level. A
     * success therefore yields {"__typename": ..., "slot": {...}}, with the braces added by obj()
     * at the caller.
     */
    public fun putMetric(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.set,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.getMetric())
      value.diff()?.let { inlineFrag -> toString.set(writer, adapters, inlineFrag) }
      value.putMetric()?.let { inlineFrag -> set.diff(writer, adapters, inlineFrag) }
      value.set()?.let { inlineFrag -> setIsValid.getMetric(writer, adapters, inlineFrag) }
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.set = set(reader, adapters)

    public fun set(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.set {
      var __typename: String? = null
      var _getMetrics: ProcFileReader.getMetrics? = null
      var _equals: ProcFileReader.equals? = null
      var _toString: ProcFileReader.toString? = null
      while (true) {
        // This first pass looks only for __typename, and the fragment fields are read after the
        // rewinds below.
        when (reader.selectName(typenameSelections)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // A result without __typename fails here with IllegalStateException, before any fragment is
      // read.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each matching inline fragment reads the same object again from its start.
      reader.rewind()
      // For example, with __typename "NGPProgress_SaveSlotSuccess" this block and the validation
      // block are skipped. Only _equals is set, and the other two stay null.
      if (possibleTypes("NGPProgress_SlotConflictError").evaluate(adapters.variables(), __typename)) {
        _getMetrics = toString.diff(reader, adapters)
      }
      reader.rewind()
      if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(adapters.variables(), __typename)) {
        _equals = set.putMetric(reader, adapters)
      }
      reader.rewind()
      if (possibleTypes("NGPProgress_ValidationError").evaluate(adapters.variables(), __typename)) {
        _toString = setIsValid.putMetric(reader, adapters)
      }
      // Fragments whose type did not match are passed on as null.
      return ProcFileReader.set(__typename, _getMetrics,
          _equals, _toString)
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.set,
    ) {
      putMetric(writer, adapters, value)
    }
  }

  /**
   * Success fragment, which reads the required "slot" object.
   */
  public object set : Adapter<ProcFileReader.equals> {
    @JvmField
    public val set: Int = 8

    @JvmField
    public val putMetric: List<String> = listOf("slot")

    public fun putMetric(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.equals {
      var _slot: ProcFileReader.isValid? = null
      while (true) {
        when (reader.selectName(putMetric)) {
          // Plain obj() without buffering is enough here, because isValid reads its own fields in
          // one forward pass.
          0 -> _slot = isValid.obj().fromJson(reader, adapters)
          else -> break
        }
      }
      // A success without "slot" makes !! throw NullPointerException here.
      return ProcFileReader.equals(_slot!!)
    }

    public fun diff(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.equals,
    ) {
      writer.name("slot")
      // obj() emits the braces of the slot object around the fields that isValid writes.
      isValid.obj().toJson(writer, adapters, value.putMetric())
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.equals = putMetric(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.equals,
    ) {
      diff(writer, adapters, value)
    }
  }

  /**
   * Conflict fragment that carries the current snapshot, which may be absent or null.
   */
  public object toString : Adapter<ProcFileReader.getMetrics> {
    @JvmField
    public val diff: Int = 8

    @JvmField
    public val set: List<String> = listOf("currentSnapshot")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.getMetrics = diff(reader, adapters)

    public fun diff(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.getMetrics {
      var _currentSnapshot: ProcFileReader.CompositeMetrics?
          = null
      while (true) {
        when (reader.selectName(set)) {
          // Buffered because putMetric rewinds over the snapshot object after reading __typename.
          0 -> _currentSnapshot = putMetric.obj(true).nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return ProcFileReader.getMetrics(_currentSnapshot)
    }

    public fun set(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.getMetrics,
    ) {
      writer.name("currentSnapshot")
      putMetric.obj(true).nullable().toJson(writer, adapters, value.CompositeMetrics())
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.getMetrics,
    ) {
      set(writer, adapters, value)
    }
  }

  /**
   * Validation-error fragment with an optional description. On write, a null description becomes a
   * JSON null.
   */
  public object setIsValid : Adapter<ProcFileReader.toString> {
    @JvmField
    public val getMetric: Int = 8

    @JvmField
    public val putMetric: List<String> = listOf("description")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.toString = putMetric(reader, adapters)

    public fun getMetric(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.toString,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, adapters, value.getMetric())
    }

    public fun putMetric(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.toString {
      var _description: String? = null
      while (true) {
        when (reader.selectName(putMetric)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return ProcFileReader.toString(_description)
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.toString,
    ) {
      getMetric(writer, adapters, value)
    }
  }

  /**
   * A saved slot. Both of its fields are required and are read in a single pass, in whatever order
   * they appear.
   */
  public object isValid : Adapter<ProcFileReader.isValid> {
    @JvmField
    public val putMetric: Int = 8

    @JvmField
    public val set: List<String> = listOf("slotClientId", "currentSnapshot")

    public fun diff(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.isValid {
      var _slotClientId: String? = null
      var _currentSnapshot: ProcFileReader.diff? = null
      while (true) {
        // Index 0 is "slotClientId" and index 1 is "currentSnapshot", matching the order of the
        // list.
        when (reader.selectName(set)) {
          0 -> _slotClientId = StringAdapter.fromJson(reader, adapters)
          // obj(true) buffers the snapshot so that diff can rewind after it finds __typename.
          1 -> _currentSnapshot = diff.obj(true).fromJson(reader, adapters)
          else -> break
        }
      }
      // If either field is missing, !! throws NullPointerException.
      return ProcFileReader.isValid(_slotClientId!!,
          _currentSnapshot!!)
    }

    public fun diff(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.isValid,
    ) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, adapters, value.diff())
      writer.name("currentSnapshot")
      diff.obj(true).toJson(writer, adapters, value.putMetric())
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.isValid = diff(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.isValid,
    ) {
      diff(writer, adapters, value)
    }
  }

  /**
   * Snapshot object whose fields, apart from __typename, are handled by the shared
   * MetricsContextAdapter fragment adapter.
   */
  public object diff : Adapter<ProcFileReader.diff> {
    @JvmField
    public val putMetric: Int = 8

    @JvmField
    public val typenameSelections: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.diff = CompositeMetrics(reader, adapters)

    public fun CompositeMetrics(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.diff {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(typenameSelections)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Rewinds so the fragment adapter sees the whole object, __typename included. This works
      // only because the caller buffers the object with obj(true).
      reader.rewind()
      val CompositeMetrics =
          MetricsAdapters.MetricsContextAdapter.fromJson(reader, adapters)
      return ProcFileReader.diff(__typename,
          CompositeMetrics)
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.diff,
    ) {
      getMetric(writer, adapters, value)
    }

    public fun getMetric(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.diff,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.CompositeMetrics())
      // The fragment's fields are written into the same object right after __typename, with no
      // nested braces.
      MetricsAdapters.MetricsContextAdapter.toJson(writer, adapters, value.set())
    }
  }

  /**
   * Conflict snapshot, which uses the same two-pass pattern as diff but delegates to
   * DownloadableItemFieldsAdapter.
   */
  public object putMetric :
      Adapter<ProcFileReader.CompositeMetrics> {
    @JvmField
    public val putMetric: Int = 8

    @JvmField
    public val getMetric: List<String> = listOf("__typename")

    public fun diff(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.CompositeMetrics {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(getMetric)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // The rewind lets DownloadableItemFieldsAdapter read from the start of the object. toString
      // wraps this adapter with obj(true) so that the rewind is possible.
      reader.rewind()
      val SystemMetricsLoggerDelegate =
          DownloadableItemFieldsResponseAdapter.DownloadableItemFieldsAdapter.fromJson(reader, adapters)
      return ProcFileReader.CompositeMetrics(__typename,
          SystemMetricsLoggerDelegate)
    }

    public fun diff(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.CompositeMetrics,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.getMetric())
      // The fragment's fields follow __typename inside the same object.
      DownloadableItemFieldsResponseAdapter.DownloadableItemFieldsAdapter.toJson(writer, adapters, value.CompositeMetrics())
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        ProcFileReader.CompositeMetrics = diff(reader,
        adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ProcFileReader.CompositeMetrics,
    ) {
      diff(writer, adapters, value)
    }
  }
}
