/*
 * Describes the compiled selections for the registerPushToken mutation field. It sends eight
 * push-token values as one object argument and reads back, for each returned info, whether it
 * succeeded.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase as PushConsentInfo
import com.netflix.nfgsdk.internal.graphql.data.type.RegisterPushConsentResponse as PushConsentResult

/** Compiled selections of the registerPushToken field: its infos and their success. */
object RegisterPushTokenSelections {
  /**
   * infos is a nullable list whose items hold a nullable Boolean success, so both an absent list
   * and a missing flag can come back.
   */
  private val infosSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "infos", type = PushConsentInfo.type.list())
      .selections(listOf(CompiledField.Builder(name = "success", type = GraphQLBoolean.type).build()))
      .build()
  )

  /**
   * associateWith maps each key to the variable of the same name (for example "esn" becomes
   * CompiledVariable("esn")) and keeps the list's order in the map; adding an argument means
   * adding its name here and a matching variable. The result type is non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "registerPushToken", type = PushConsentResult.type.notNull())
      .arguments(listOf(CompiledArgument("pushTokenInfo", listOf("esn", "platform", "sdkVersion", "token", "appId",
          "appVersion", "packageName", "language").associateWith { CompiledVariable(it) })))
      .selections(infosSelections)
      .build()
  )
}
