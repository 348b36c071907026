package com.netflix.games.social.ui.screen

import androidx.annotation.StringRes
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** One row of the online visibility screen: its title, its description and its glyph. */
data class VisibilityOption(@StringRes val headerRes: Int, @StringRes val descriptionRes: Int, val icon: HawkinsIcon)
