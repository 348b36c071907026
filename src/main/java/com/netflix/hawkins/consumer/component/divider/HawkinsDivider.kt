package com.netflix.hawkins.consumer.component.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.toColor

/** A thin line between rows, in the secondary foreground colour. */
@Composable
fun HawkinsDivider(modifier: Modifier = Modifier) =
    HorizontalDivider(modifier = modifier, color = Token.Color.ForegroundSecondary.toColor(LocalTheme.current))
