/*
 * Wraps one GraphQL mutation so the Apollo runtime can run it. appData is the only variable, and
 * serializeVariables writes it out through a generated adapter. adapter() parses the reply into
 * Data, which holds a nullable list of TestCell pairs, and rootField() describes the shape of that
 * reply. The operation is known only through id() and name(), because document() throws. Equality
 * and hashing depend on appData alone.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AllocateSyntheticTestsAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.AllocateSyntheticTestsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardOption
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import java.io.IOException

/**
 * GraphQL mutation `AllocateSyntheticTests`.
 */
class AllocateSyntheticTestsMutation(
  val appData: LeaderboardOption,
) : Mutation<AllocateSyntheticTestsMutation.Data> {
  /**
   * Returns the companion constant. Since document() throws, this id and name() are the only
   * handles on the operation that the class offers.
   */
  override fun id(): String = OPERATION_ID

  /**
   * error() throws IllegalStateException with this message on every call, so no caller may read
   * query text from this class.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated adapter writes appData; writer failures surface as IOException.
    AppDataAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so that the reply is read and written as one JSON object and
   * parsed into Data.
   */
  override fun adapter(): Adapter<Data> = AllocateSyntheticTestsAdapters.AllocateAdapter.obj()

  /**
   * Builds a new tree on each call: a field named data, typed as the schema's Mutation type,
   * carrying the generated root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = MutationType.type()
  ).selections(
      selections = AllocateSyntheticTestsSelections.root
  ).build()

  /**
   * Equality rests on appData alone, which keeps it consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AllocateSyntheticTestsMutation) return false

    return appData == other.appData
  }

  override fun hashCode(): Int = appData.hashCode()

  override fun toString(): String = "getMetric(putMetric=$appData)"

  /**
   * Two TestCell values are equal only when both testId and cell match.
   */
  data class TestCell(
    val testId: Int,
    val cell: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TestCell) return false

      return testId == other.testId &&
          cell == other.cell
    }

    /**
     * An Int hashes to itself, so testId 2 and cell 3 give 31 * 2 + 3 = 65.
     */
    override fun hashCode(): Int {
      var result = testId.hashCode()
      result = 31 * result + cell.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(putMetric=$testId, getMetric=$cell)"
  }

  /**
   * allocateSyntheticTests is null when the response carries none. Null hashes to 0, while an empty list hashes
   * to 1 and is not equal to null.
   */
  data class Data(
    val allocateSyntheticTests: List<TestCell>?,
  ) : Mutation.Data {
    /**
     * List equality compares element by element, so order matters and each TestCell is matched on
     * testId and cell.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return allocateSyntheticTests == other.allocateSyntheticTests
    }

    override fun hashCode(): Int = allocateSyntheticTests?.hashCode() ?: 0

    override fun toString(): String = "putMetric(getMetric=$allocateSyntheticTests)"
  }

  companion object {
    const val OPERATION_ID: String = "84716bd5-32f8-428a-a890-50015fcbd92b"

    const val OPERATION_NAME: String = "AllocateSyntheticTests"
  }
}
