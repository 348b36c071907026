/*
 * Describes the revokePushConsent field, which passes the device token and a fixed Android OS type
 * and reads back a list of infos, each with a success flag. The result object is non-null, while
 * the infos list, its items and each success value may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase as PushConsentInfo
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl as RevokePushConsentResult

/** Compiled selection set for the revokePushConsent field. */
public object RevokePushConsentSelections {
  private val successSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type
    ).build(), 
  )

  /**
   * list() without notNull leaves both the list and its elements nullable.
   */
  private val infoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "infos",
      type = PushConsentInfo.type.list()
    ).selections(selections =
        successSelections).build(), 
  )

  /**
   * The revoke argument is an input object that mixes a variable and a constant. token comes from
   * the pushDeviceToken variable at execution, while osType is always the literal ANDROID.
   */
  @JvmStatic
  public val revokeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "revokePushConsent",
      type = RevokePushConsentResult.type.notNull()
    ).arguments(listOf(
        CompiledArgument(
          name = "revoke",
          value = mapOf<String, Any>(
            "token" to CompiledVariable(name = "pushDeviceToken"),
            "osType" to "ANDROID"
          )
        )
      )).selections(selections =
        infoSelections).build(), 
  )
}
