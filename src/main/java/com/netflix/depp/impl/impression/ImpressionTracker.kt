package com.netflix.depp.impl.impression

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** The items of one lazy list whose impression was reported, each once. */
class ImpressionTracker internal constructor(val listState: LazyListState) {
    private val seen = HashSet<String>()

    /** True the first time [key] is seen. */
    fun firstSeen(key: String): Boolean = seen.add(key)
}

@Composable
fun rememberImpressionTracker(listState: LazyListState): ImpressionTracker = remember(listState) { ImpressionTracker(listState) }

/** Calls [onImpression] when the item [key] first shows (a lazy list composes the items it shows). */
fun Modifier.trackImpression(key: String, tracker: ImpressionTracker, onImpression: () -> Unit): Modifier =
    composed {
        LaunchedEffect(key, tracker) {
            if (tracker.firstSeen(key)) onImpression()
        }
        this
    }
