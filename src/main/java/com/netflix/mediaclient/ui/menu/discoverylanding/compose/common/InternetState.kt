package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

/** Whether the device is online, as the discovery menu shows it. */
enum class InternetState { ONLINE, OFFLINE }
