/*
 * Builds, as Apollo compiled selections, one page of leaderboard entries: a non-null pageInfo
 * object and a non-null list of edges, each with a non-null node. The lists are built bottom-up,
 * and each property must stay below the lists it reads because the object initialises its
 * properties in declaration order. The node reuses LeaderboardEntryFragmentSelections.root
 * unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.PageInfoFields
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixAccessButtonRequest as PageInfo
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventArgs as NGPLeaderboard_Entry
import com.netflix.nfgsdk.internal.graphql.data.type.SummaryStatistics as NGPLeaderboard_EntryEdge

/**
 * The fields of a page of leaderboard entries (NGPLeaderboard_EntriesConnection), as TotalCoresAdapters
 * reads them: the page info and each edge's entry.
 */
object LeaderboardEntriesFragmentSelections {
  /**
   * The __typename field sits beside the PageInfo fragment so the reader can tell whether the
   * fragment's fields apply; the fragment's own fields come from PageInfoFields.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("PageInfo", listOf("PageInfo")).selections(PageInfoFields.selections).build(),
  )

  private val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("NGPLeaderboard_Entry", listOf("NGPLeaderboard_Entry"))
      .selections(LeaderboardEntryFragmentSelections.root).build(),
  )

  private val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "node", type = NGPLeaderboard_Entry.type.notNull()).selections(nodeSelections).build(),
  )

  /**
   * edges is a non-null list of non-null edges, so a page with no entries comes back as an empty
   * list, not null.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "pageInfo", type = PageInfo.type.notNull()).selections(pageInfoSelections).build(),
    CompiledField.Builder(name = "edges", type = NGPLeaderboard_EntryEdge.objectType.notNull().list().notNull())
      .selections(edgeSelections).build(),
  )
}
