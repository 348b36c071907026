package com.netflix.hawkins.consumer.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.color.ColorToken
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor

/** The texts of an input: its message and helper labels. */
object InputComponents {
    @Composable
    fun Label(
        label: String,
        modifier: Modifier = Modifier,
        color: ColorToken,
        theme: Theme = LocalTheme.current,
        typography: HawkinsTokens.Typography,
        textAlign: TextAlign? = null,
    ) = HawkinsText(label, resolveColor(color, theme), modifier, typography.style.textStyleFor(), textAlign)
}
