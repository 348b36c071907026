/*
 * Tests two shared Compose pieces under Robolectric. AnimatedSuccess shows its Done mark only
 * after visible turns true and calls onFinished exactly once. The impression modifier reports an
 * item's key each time that item enters a LazyColumn's viewport.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonComponentsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theSuccessMarkAppearsWhenShownAndReportsTheEndOnce() {
        // Compose state, so setting it later recomposes the content with the new value.
        var visible by mutableStateOf(false)
        var finished = 0
        compose.setContent { AnimatedSuccess(visible = visible, onFinished = { finished++ }) }
        compose.waitForIdle()
        // Counting the matching nodes proves the mark is absent without failing on a missing node.
        assertEquals(0, compose.onAllNodes(hasContentDescription("Done")).fetchSemanticsNodes().size)
        assertEquals(0, finished)

        visible = true
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Done").assertExists()
        // the mark turns for a second and stays half a second before the end is reported
        compose.waitUntil(5_000) { finished > 0 }
        // Moving the test clock 2 s past the first report checks that onFinished is not called a
        // second time.
        compose.mainClock.advanceTimeBy(2_000)
        assertEquals(1, finished)
    }

    @Test
    fun anItemReportsAnImpressionEachTimeItScrollsIntoTheList() {
        val seen = mutableListOf<Int>()
        compose.setContent {
            val state = rememberLazyListState()
            // With 40 dp items in a 100 dp list, items 0 and 1 fill 80 dp and item 2 is cut off at
            // the bottom, so three impressions are expected first.
            LazyColumn(Modifier.height(100.dp).testTag("list"), state = state) {
                items((0 until 20).toList(), key = { it }) { item ->
                    Text("item $item", Modifier.height(40.dp).impression(item, state) { seen += it })
                }
            }
        }
        compose.waitForIdle()
        assertEquals(listOf(0, 1, 2), seen)
        compose.onNodeWithTag("list").performScrollToIndex(10)
        compose.waitForIdle()
        // Scrolling to 10 puts item 10 at the top and moves items 0 to 2 out of view; scrolling
        // back brings them in again.
        compose.onNodeWithTag("list").performScrollToIndex(0)
        compose.waitForIdle()
        // the first items come back into view and are reported again
        assertEquals(listOf(0, 1, 2), seen.takeLast(3).sorted())
        assertEquals(true, seen.contains(10))
    }
}
