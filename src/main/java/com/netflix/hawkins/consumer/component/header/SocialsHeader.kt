package com.netflix.hawkins.consumer.component.header

/** A sheet's title and how it is aligned between the logo and the close button. */
data class SocialsHeader(val title: String, val alignment: Alignment = Alignment.Start) {
    enum class Alignment { Center, Start }
}
