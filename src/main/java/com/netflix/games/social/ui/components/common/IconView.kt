package com.netflix.games.social.ui.components.common

import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.component.icon.HawkinsIconImage
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** A decorative small [icon] in the ambient content colour. */
@Composable
fun IconView(icon: HawkinsIcon) = HawkinsIconImage(icon, null, size = HawkinsIconSize.Small)
