package com.netflix.hawkins.consumer.component.text

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.tokens.color.colorOf
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor
import com.netflix.hawkins.consumer.tokens.types.ColorSet
import com.netflix.hawkins.consumer.tokens.types.InputComponentsType

/** Text in an [InputComponentsType] size, in a [ColorSet] colour (the ambient content colour if not given). */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: ColorSet? = null,
    typography: InputComponentsType,
) = HawkinsText(text, color?.let { colorOf(it) } ?: LocalContentColor.current, modifier, typography.style.textStyleFor())
