package com.netflix.mediaclient.util

/** Separators that the UI puts between texts it joins. */
object StringConstants {
    /** Between a message and the line that follows it in the same text (an error code). */
    const val MESSAGE_SEPARATOR = "\n"
}
