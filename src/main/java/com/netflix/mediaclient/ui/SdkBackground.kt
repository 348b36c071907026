package com.netflix.mediaclient.ui

import android.view.View
import com.netflix.nfgsdk.R

/** Gives a screen's container the SDK's dimmed background, drawn over the game. */
fun View.setSDKBackground() {
    setBackgroundResource(R.color.sdk_background)
}
