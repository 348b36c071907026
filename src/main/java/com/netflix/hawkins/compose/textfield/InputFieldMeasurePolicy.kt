/*
 * Lays out a text field's slots, found by layout id; the container is the one child without an id.
 * The icons are measured first, then prefix and suffix, then label, text and hint in the width
 * that is left. The supporting text goes under the container. animationProgress moves the label
 * and text between their centred (0) and top (1) positions.
 */
package com.netflix.hawkins.compose.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.util.lerp
import com.netflix.hawkins.consumer.component.input.InputSize
import com.netflix.hawkins.consumer.component.input.InputSpacing

/** Default minimum heights of the field by [InputSize], and of the text line. */
val SmallMinHeight = 48.dp
val StandardMinHeight = 56.dp
val InnerTextMinHeight = 24.dp

/**
 * Measures the slots of [InputTextFieldLayout] by their layout ids: the icons at the sides, the
 * prefix, text and suffix between them, the label above the text as [animationProgress] goes to 1,
 * and the supporting text below the container, which fills the field.
 */
class InputFieldMeasurePolicy(
    private val singleLine: Boolean,
    private val animationProgress: Float,
    private val paddingValues: PaddingValues,
    private val size: InputSize,
    private val spacing: InputSpacing,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Slots may be smaller than the field, so the minimum sizes are dropped; only the text
        // gets a minimum width back.
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        // Returns null when no child has the id, so every slot except TextField may be absent.
        fun measure(id: String, c: Constraints): Placeable? = measurables.firstOrNull { it.layoutId == id }?.measure(c)

        val leading = measure("Leading", loose)
        // Each slot's max width loses the width already taken: a 300 max with a 48 leading icon
        // leaves 252, and offset stops at 0.
        val trailing = measure("Trailing", loose.offset(horizontal = -(leading?.width ?: 0)))
        val sides = (leading?.width ?: 0) + (trailing?.width ?: 0)
        val prefix = measure("Prefix", loose.offset(horizontal = -sides))
        val suffix = measure("Suffix", loose.offset(horizontal = -sides - (prefix?.width ?: 0)))
        val affixes = (prefix?.width ?: 0) + (suffix?.width ?: 0)
        // The label sits above the text row, so only the icons narrow it.
        val label = measure("Label", loose.offset(horizontal = -sides))
        // The text fills the row: a min width of 280, with sides 96 and affixes 40, gives the text
        // a min width of 144.
        val textConstraints = loose.offset(horizontal = -sides - affixes)
            .copy(minWidth = (constraints.minWidth - sides - affixes).coerceAtLeast(0))
        // TextField is required; without one the !! throws.
        val textField = measure("TextField", textConstraints)!!
        val hint = measure("Hint", textConstraints)
        val supporting = measure("Supporting", loose)

        val width = maxOf(
            constraints.minWidth,
            sides + affixes + textField.width,
            sides + (label?.width ?: 0),
            supporting?.width ?: 0,
        ).coerceAtMost(constraints.maxWidth)
        val supportingHeight = supporting?.height ?: 0
        val height = calculateHeight(
            textField.height, spacing, size, label?.height ?: 0, leading?.height ?: 0, trailing?.height ?: 0,
            prefix?.height ?: 0, suffix?.height ?: 0, hint?.height ?: 0, supportingHeight, animationProgress,
            constraints, density, paddingValues,
        )
        // The supporting text lies below the container, so fieldHeight leaves it out of all
        // centring.
        val fieldHeight = height - supportingHeight
        val container = measurables.first { it.layoutId == null }.measure(Constraints.fixed(width, fieldHeight))
        val top = paddingValues.calculateTopPadding().roundToPx()
        // Centres with integer division; for example, a field of 56 and a slot of 24 give y = 16.
        fun centred(placeable: Placeable) = (fieldHeight - placeable.height) / 2

        return layout(width, height) {
            container.place(0, 0)
            leading?.place(0, centred(leading))
            trailing?.place(width - trailing.width, centred(trailing))
            val start = leading?.width ?: 0
            val textY = when {
                // With a label, the text slides from centred to just under the label. With top 8,
                // label 16 and centred 16, progress 0.5 gives lerp(16, 24, 0.5) = 20.
                label != null -> lerp(centred(textField), top + label.height, animationProgress)
                singleLine -> centred(textField)
                else -> top
            }
            label?.place(start, lerp(centred(label), top, animationProgress))
            prefix?.place(start, textY)
            textField.place(start + (prefix?.width ?: 0), textY)
            hint?.place(start + (prefix?.width ?: 0), textY)
            // The suffix follows the text's measured width, not the field's end.
            suffix?.place(start + (prefix?.width ?: 0) + textField.width, textY)
            supporting?.place(0, fieldHeight)
        }
    }
}
