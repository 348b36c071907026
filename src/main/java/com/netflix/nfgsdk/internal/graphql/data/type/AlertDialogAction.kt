/*
 * Holds the schema descriptor for the interface type AlertDialogAction, which is given only by
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AlertDialogAction {
  companion object {
    val type: InterfaceType = InterfaceType(
      name = "AlertDialogAction"
    )
  }
}
