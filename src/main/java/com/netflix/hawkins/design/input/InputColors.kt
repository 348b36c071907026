package com.netflix.hawkins.design.input

import com.netflix.hawkins.components.textfield.ComponentColors

/** The input icon's name for the text field [ComponentColors]. */
typealias InputColors = ComponentColors
