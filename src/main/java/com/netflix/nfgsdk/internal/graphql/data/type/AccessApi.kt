/*
 * Holds the Apollo interface type descriptor for the schema interface PinotSectionListPage.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AccessApi {
  companion object {
    val type: InterfaceType = InterfaceType(name = "PinotSectionListPage")
  }
}
