package com.netflix.games.social.ui.models

/** A sheet's loaded content; a new [key] cross-fades the sheet, the same key updates it in place. */
interface SocialsModel {
    fun key(): Any
}
