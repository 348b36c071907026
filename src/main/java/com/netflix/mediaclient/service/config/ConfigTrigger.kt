/*
 * Sealed set of four config triggers, each a singleton object holding a fixed string value.
 */
package com.netflix.mediaclient.service.config

sealed class ConfigTrigger(val value: String) {
  data object OnInit: ConfigTrigger("onInit")
  data object OnForeground: ConfigTrigger("onForeground")
  data object OnLogin: ConfigTrigger("onLogin")
  data object OnProfileChange: ConfigTrigger("onProfileChange")
}
