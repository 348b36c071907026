package com.netflix.hawkins.consumer.component.label

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.definitions.ColorToken
import com.netflix.hawkins.consumer.tokens.definitions.TypographyToken
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor

/** One block of label content, in the content colour of the enabled or disabled state. */
@Composable
fun HawkinsLabelText(
    text: String,
    style: TypographyToken,
    modifier: Modifier,
    theme: Theme,
    alignment: TextAlign,
    enabled: Boolean,
) = HawkinsText(
    text,
    resolveColor(if (enabled) ColorToken.ContentEnabled else ColorToken.ContentDisabled, theme),
    modifier,
    style.style.textStyleFor(),
    alignment,
)
