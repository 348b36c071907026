/*
 * Describes the sizing of a selectable element as plain data: each SelectableSize entry fixes a
 * minimum size and paddings as bare Int values, plus an icon size, an image size in dp and a
 * typography style, all read back through accessor methods. BorderStyle and SelectableGraphic are
 * separate choices for the same element, the graphic holding either an icon asset or a drawable
 * resource id.
 */
package com.netflix.hawkins.consumer.component.selectable

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Typography
import com.netflix.hawkins.consumer.tokens.compose.textStyleFor

/** Sizes of a [SelectableMetric]; paddings and the minimum size in dp. */
enum class SelectableSize(
    private val min: Int,
    private val vertical: Int,
    private val horizontal: Int,
    private val icon: HawkinsIconSize,
    private val image: Dp,
    private val text: Typography.Style,
) {
    /**
     * Arguments follow the constructor order, so Small has min 32, vertical 6 and horizontal 12.
     */
    Small(32, 6, 12, HawkinsIconSize.Small, 20.dp, Typography.Style(12, 500, 16)),
    Standard(40, 8, 16, HawkinsIconSize.Standard, 24.dp, Typography.Style(14, 500, 20));

    fun minSize(): Int = min

    fun verticalPadding(): Int = vertical

    fun horizontalPadding(): Int = horizontal

    fun iconSize(): HawkinsIconSize = icon

    fun imageSize(): Dp = image

    /**
     * Builds a new TextStyle from the stored style on every call.
     */
    fun textStyle(): TextStyle = text.textStyleFor()
}

/** Whether a [SelectableMetric] draws a border. */
enum class BorderStyle {
    Borderless,
    Border,
}

/** The graphic of a [SelectableMetric]: a Hawkins icon or a drawable image. */
sealed class SelectableGraphic {
    class Icon(private val asset: HawkinsIcon) : SelectableGraphic() {
        fun icon(): HawkinsIcon = asset
    }

    class Image(@DrawableRes private val res: Int) : SelectableGraphic() {
        fun drawableRes(): Int = res
    }
}
