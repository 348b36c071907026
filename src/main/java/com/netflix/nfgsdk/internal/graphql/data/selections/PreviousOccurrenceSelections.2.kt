package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragmentSelections as EntriesConnectionSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent as EntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState as Leaderboard

object LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections {
 private val entriesSelections: List<CompiledSelection> = listOf<CompiledSelection>(
  CompiledField.Builder("__typename", GraphQLString.Companion.type.notNull()).build(),
  CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf<String>("NGPLeaderboard_EntriesConnection"))
   .selections(EntriesConnectionSelections.root).build()
 )

 /**
  * moreEntries pages with the after cursor and the first count, and it may be null. name is a
  * non-null ID.
  */
 private val entriesConnectionFields: List<CompiledSelection> = listOf(
  CompiledField.Builder("name", GraphQLID.Companion.type.notNull()).build(),
  CompiledField.Builder("moreEntries", EntriesConnection.Companion.type)
   .arguments(
    listOf<CompiledArgument>(
     CompiledArgument("after", CompiledVariable("after")),
     CompiledArgument("first", CompiledVariable("first"))
    )
   )
   .selections(LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections.entriesSelections).build()
 )

 /**
  * Leaderboard fields are read only under the NGPLeaderboard type condition.
  */
 private val leaderboardSelections: List<CompiledSelection> = listOf<CompiledSelection>(
  CompiledField.Builder("__typename", GraphQLString.Companion.type.notNull()).build(),
  CompiledFragment.Builder("NGPLeaderboard", listOf<String>("NGPLeaderboard"))
   .selections(LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections.entriesConnectionFields).build()
 )

 /**
  * Keyed by the leaderboardName variable, and the result may be null. It is declared last because
  * object properties initialize in textual order and this reads the lists above.
  */
 @JvmStatic
 val previousOccurrence: List<CompiledSelection> = listOf(
  CompiledField.Builder("ngpLeaderboard_previousOccurrence", Leaderboard.Companion.type)
   .arguments(listOf<CompiledArgument>(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
   .selections(LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections.leaderboardSelections).build()
 )
}
