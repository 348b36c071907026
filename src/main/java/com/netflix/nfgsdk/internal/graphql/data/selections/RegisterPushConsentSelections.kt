/*
 * Describes the registerPushConsent field. It takes a single register argument built as a nested
 * input object. From the required result it reads a nullable list of infos, each carrying an
 * optional success flag. The lists are declared leaf-first, and __root exposes the outermost one.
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

// Compiled selections for the registerPushConsent field.
object RegisterPushConsentSelections {
  private val successSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * list() is applied without notNull, so both the list and each of its entries may be null.
   */
  private val infosSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "infos",
      type = PushConsentInfo.type.list()
    ).selections(successSelections
    ).build()
  )

  /**
   * The input object mixes variables with one literal: osType is always ANDROID. The appVersion
   * variable feeds both appVersion and uiVersion, so eight distinct variables fill the nine
   * variable slots.
   */
  private val registerPushConsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "registerPushConsent",
      type = PushConsentResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument("register", mapOf<String, Any?>(
        "pushDeviceInfo" to mapOf<String, Any?>(
          "deviceToken" to CompiledVariable("pushDeviceToken"),
          "osType" to "ANDROID",
          "appVersion" to CompiledVariable("appVersion"),
          "uiVersion" to CompiledVariable("appVersion"),
          "sdkVersion" to CompiledVariable("sdkVersion"),
          "isAlertEnabled" to CompiledVariable("isAlertEnabled"),
          "isBadgeEnabled" to CompiledVariable("isBadgeEnabled"),
          "isSoundEnabled" to CompiledVariable("isSoundEnabled"),
          "isVibrateEnabled" to CompiledVariable("isVibrateEnabled"),
          "isEasyModeEnabled" to CompiledVariable("isEasyModeEnabled")
        )
      ))
    ))
    .selections(infosSelections
    ).build()
  )

  public val __root: List<CompiledSelection> = registerPushConsent
}
