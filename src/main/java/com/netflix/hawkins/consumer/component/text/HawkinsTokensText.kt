package com.netflix.hawkins.consumer.component.text

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor

/** Text in a [HawkinsTokens.Typography] style, in [color] (the ambient content colour if not given). */
@Composable
fun HawkinsText(
    text: String,
    modifier: Modifier = Modifier,
    typography: HawkinsTokens.Typography,
    color: Color = LocalContentColor.current,
) = HawkinsText(text, color, modifier, typography.style.textStyleFor())
