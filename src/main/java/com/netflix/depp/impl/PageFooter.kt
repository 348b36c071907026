/*
 * Draws a spinner centered across the full width, with 16 dp of padding and the test tag
 * "PageFooter"; its data argument is not read. Factory hands out one shared instance, built once
 * when Factory is first used.
 */
package com.netflix.depp.impl

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.ElementData
import com.netflix.mediaclient.util.withTestTag

/** The last item of a page that has more sections: a spinner while they load. */
class PageFooter {
    @Composable
    fun Render(data: ElementData, modifier: Modifier) {
        Box(modifier.fillMaxWidth().padding(16.dp).withTestTag("PageFooter"), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    object Factory {
        private val footer = PageFooter()

        /**
         * Every call returns the same footer, which holds no state.
         */
        fun get(): PageFooter = footer
    }
}
