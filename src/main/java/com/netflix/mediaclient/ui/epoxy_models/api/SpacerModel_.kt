package com.netflix.mediaclient.ui.epoxy_models.api

// What Epoxy's annotation processor would make from SpacerModel (the build runs no processor).
class SpacerModel_ : SpacerModel() {
    override fun id(id: CharSequence?): SpacerModel_ = apply { super.id(id) }

    fun width(value: Int?) = apply { width = value }

    override fun equals(other: Any?) =
        other is SpacerModel_ && super.equals(other) && width == other.width && height == other.height &&
            optInMeasuring == other.optInMeasuring && visibility == other.visibility

    override fun hashCode() = 31 * super.hashCode() + listOf(width, height, optInMeasuring, visibility).hashCode()
}
