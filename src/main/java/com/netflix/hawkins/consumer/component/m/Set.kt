package com.netflix.hawkins.consumer.component.m

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.netflix.hawkins.consumer.tokens.Typography
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor

/** Text in a typography [style] and the ambient content colour, cut with an ellipsis after [maxLines]. */
@Composable
fun set(text: String, modifier: Modifier = Modifier, style: Typography.Style, maxLines: Int = Int.MAX_VALUE) =
    Text(text, modifier, LocalContentColor.current, style = style.textStyleFor(), maxLines = maxLines, overflow = TextOverflow.Ellipsis)
