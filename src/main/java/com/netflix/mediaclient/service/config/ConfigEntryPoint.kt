/*
 * Enumerates two config entry points, OFFLINE_MENU and DISCOVERY_HOME.
 */
package com.netflix.mediaclient.service.config

enum class ConfigEntryPoint {
  OFFLINE_MENU,
  DISCOVERY_HOME,
}
