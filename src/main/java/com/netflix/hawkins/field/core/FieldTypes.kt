package com.netflix.hawkins.field.core

import com.netflix.hawkins.components.textfield.ComponentColors
import com.netflix.hawkins.components.textfield.Defaults

/** The decoration's name for the text field [ComponentColors]. */
typealias FieldColors = ComponentColors

/** The decoration's name for the text field [Defaults]. */
typealias FieldDefaults = Defaults

/** The design system a field is decorated for. */
enum class FieldType {
    Hawkins,
}
