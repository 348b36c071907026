/*
 * Describes the Achievements GraphQL query for the Apollo runtime. It supplies a fixed operation
 * id and name, a root field built from the achievements selections, and a response adapter that
 * reads the JSON into Data. Data holds a list of Achievement entries, and each entry pairs its
 * __typename with the Achievement fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AchievementsQueryAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Achievement as AchievementFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.AchievementsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQueryType

/**
 * Fetches the achievement list and takes no variables. Each entry carries its fields in the
 * Achievement fragment, next to its __typename.
 */
class AchievementsQuery : Query<AchievementsQuery.Data> {
  /**
   * Fixed operation id, which identifies this query because document() cannot supply the query
   * text.
   */
  override fun id(): String = "4b3a7525-8bf2-4e14-af69-1d3f16c1879d"

  /**
   * Always throws IllegalStateException, so no caller can rely on getting the query text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "Achievements"

  override fun adapter(): Adapter<Data> = AchievementsQueryAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQueryType.type()
  ).selections(
    AchievementsSelections.achievements
  ).build()

  /**
   * Left empty because the query takes no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters): Unit {
  }

  data class Data(
    val ngpAchievements: List<Achievement>
  ) : Query.Data {
    override fun toString(): String = "getMetric(CompositeMetrics=$ngpAchievements)"
  }

  data class Achievement(
    val __typename: String,
    val achievementFields: AchievementFragment
  ) {
    override fun toString(): String = "putMetric(set=$__typename, CompositeMetrics=$achievementFields)"
  }

  companion object
}
