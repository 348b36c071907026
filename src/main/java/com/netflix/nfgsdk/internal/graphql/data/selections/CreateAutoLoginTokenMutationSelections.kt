package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/** The selections of the createAutoLoginToken mutation: the one field its response adapter reads. */
object CreateAutoLoginTokenMutationSelections {
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "createAutoLoginToken", type = GraphQLString.type.notNull()).build()
  )
}
