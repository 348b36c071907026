package com.netflix.mediaclient.ui.menu

/** Which page the menu opens on, before or after play. */
enum class MenuSettingType {
    DISCOVERY_HOME_PRE_PLAY,
    DISCOVERY_PROFILE_GATE_PRE_PLAY,
    DISCOVERY_HOME_POST_PLAY,
    ;

    /** The discovery page the menu asks for on this type. */
    fun getPath(): String = name.lowercase()
}
