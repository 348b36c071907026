package com.netflix.depp.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.ElementData
import com.netflix.depp.impl.gamecard.GameCardShimmer

/** Renderers shared by the sections. */
object Renderers {
    /** The tile after a row's last entity while more entities load: a game card's placeholder. */
    class TrailingRenderer {
        @Composable
        fun Render(last: ElementData, modifier: Modifier) = GameCardShimmer(modifier)
    }

    private val trailing = TrailingRenderer()

    fun getTrailingRenderer(): TrailingRenderer = trailing
}
