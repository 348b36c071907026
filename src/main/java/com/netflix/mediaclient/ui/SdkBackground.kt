package com.netflix.mediaclient.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.netflix.nfgsdk.R

/** Gives a screen's container the SDK's dimmed background, drawn over the game. */
fun View.setSDKBackground() {
    setBackgroundResource(R.color.sdk_background)
}

/** A Compose screen's container with the same background as [setSDKBackground]. */
@Composable
fun NetflixContainerWithSDKBackground(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(colorResource(R.color.sdk_background))) { content() }
}
