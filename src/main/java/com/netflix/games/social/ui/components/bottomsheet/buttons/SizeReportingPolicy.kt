/*
 * Reports a child's measured size to Compose state: the policy measures the child with the
 * incoming constraints, writes its pixel size through updateSize, then sizes the layout to match.
 */
package com.netflix.games.social.ui.components.bottomsheet.buttons

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

// Measures the single child and stores its size in the given state.
internal class SizeReportingPolicy(
    private val state: MutableState<IntSize>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Only the first child is measured and placed; an empty list throws from first().
        val placeable = measurables.first().measure(constraints)
        updateSize(state, IntSize(placeable.width, placeable.height))
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
