/*
 * Holds the schema object type NGPSignupReturningAccountMode, which declares no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SummarizeStatDB(

) {
  companion object {
    val objectType: ObjectType = ObjectType("NGPSignupReturningAccountMode")
  }
}
