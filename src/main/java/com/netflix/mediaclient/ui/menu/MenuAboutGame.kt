package com.netflix.mediaclient.ui.menu

/** What the menu's about block tells of the game and the device: versions, the ESN and the messaging onboarding state. */
data class MenuAboutGame(
    val sdkVersion: String,
    val gameVersion: String,
    val gameBuildVersion: String,
    val esn: String,
    val messagingOnboardingInfo: String = "",
)

/** The about block of the menu's previews. */
val fakeMenuABoutGame = MenuAboutGame(sdkVersion = "1.0.0", gameVersion = "1.0", gameBuildVersion = "1", esn = "ESN-PREVIEW")
