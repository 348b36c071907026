/*
 * Lists the gate locations, each with a string label, and converts UserInput values into them one
 * to one by matching constant names. The UNKNOWN__ input is the only one that yields null.
 */
package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.type.UserInput
import kotlin.jvm.JvmStatic

/**
 * Locations of PlayerGate.
 */
enum class PlayerGateLocation(val label: String) {
  PRIVACY_POLICY("privacyPolicy"),
  /**
   * Labels are not derived from constant names: SDK_HELP_PAGE uses "helpPage" and IN_GAME_MENU
   * uses "menu".
   */
  SDK_HELP_PAGE("helpPage"),
  LEARN_MORE_PAGE("learnMore"),
  IN_GAME_MENU("menu"),
  SIGN_UP("signUp"),
  SIGN_IN("signIn"),
  RESET_PASSWORD("resetPassword"),
  APP_OPEN("appOpen"),
  ;

  companion object {
    // Unknown input has no location.
    @JvmStatic
    fun fromUserInput(input: UserInput): PlayerGateLocation? {
      // This when has no else branch, so adding a constant to UserInput stops compilation until a
      // branch for it is written here.
      return when (input) {
        UserInput.PRIVACY_POLICY -> PRIVACY_POLICY
        UserInput.SDK_HELP_PAGE -> SDK_HELP_PAGE
        UserInput.LEARN_MORE_PAGE -> LEARN_MORE_PAGE
        UserInput.IN_GAME_MENU -> IN_GAME_MENU
        UserInput.SIGN_UP -> SIGN_UP
        UserInput.SIGN_IN -> SIGN_IN
        UserInput.RESET_PASSWORD -> RESET_PASSWORD
        UserInput.APP_OPEN -> APP_OPEN
        UserInput.UNKNOWN__ -> null
      }
    }
  }
}
