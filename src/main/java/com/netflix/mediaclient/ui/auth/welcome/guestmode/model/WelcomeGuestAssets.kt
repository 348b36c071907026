package com.netflix.mediaclient.ui.auth.welcome.guestmode.model

import androidx.annotation.DrawableRes

/** A data class holding game-specific assets for the guest welcome screen. */
data class WelcomeGuestAssets(
    val descriptionMarkdown: String,
    val playButtonText: String,
    val signInButtonText: String,
    @DrawableRes val gamePreviewImageId: Int,
)
