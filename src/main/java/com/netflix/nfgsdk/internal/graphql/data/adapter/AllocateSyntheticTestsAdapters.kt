/*
 * Converts the response data of the allocate-synthetic-tests mutation between JSON and Kotlin
 * objects. AllocateAdapter reads or writes the top-level field allocateSyntheticTests and hands
 * each list element to TestCellAdapter, which reads or writes the two integer fields of one entry.
 * Both read methods take fields by name, in any order, until selectName reports no further listed
 * field. They expect the reader to be inside the object already; for list entries, the obj()
 * wrapper opens and closes each element.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation.Data
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation.TestCell
import kotlin.collections.listOf

object AllocateSyntheticTestsAdapters {
  object AllocateAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Data = readAllocate(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data,
    ) = writeAllocate(writer, customScalarAdapters, value)

    /**
     * These names are the order selectName checks against, so the index it returns picks the
     * matching branch in readAllocate.
     */
    val RESPONSE_NAMES: List<String> = listOf("allocateSyntheticTests")

    val version: Int = 8

    fun readAllocate(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Data {
      var allocateSyntheticTests: List<TestCell>? = null

      // The loop ends when selectName no longer returns a listed index. A missing field leaves the
      // list null, and Data is still built with it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers run from outside in: nullable accepts JSON null for the whole list, list
          // walks the array, and obj opens and closes each element object around TestCellAdapter.
          0 -> allocateSyntheticTests =
              TestCellAdapter.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Data(
          allocateSyntheticTests = allocateSyntheticTests
      )
    }

    fun writeAllocate(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data,
    ) {
      writer.name("allocateSyntheticTests")
      TestCellAdapter.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.allocateSyntheticTests)
    }
  }

  object TestCellAdapter : Adapter<TestCell> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TestCell = readTestCell(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TestCell,
    ) = writeTestCell(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("testId", "cell")

    val version: Int = 8

    fun readTestCell(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TestCell {
      var testId: Int? = null
      var cell: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. If either was absent, its variable stays null and !! throws
      // NullPointerException instead of returning a partial TestCell.
      return TestCell(
          testId = testId!!,
          cell = cell!!
      )
    }

    fun writeTestCell(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TestCell,
    ) {
      writer.name("testId")
      IntAdapter.toJson(writer, customScalarAdapters, value.testId)
      writer.name("cell")
      IntAdapter.toJson(writer, customScalarAdapters, value.cell)
    }
  }
}
