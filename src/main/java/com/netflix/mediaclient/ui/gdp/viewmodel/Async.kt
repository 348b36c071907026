package com.netflix.mediaclient.ui.gdp.viewmodel

/** The state of a value loaded in the background. */
sealed class Async<out T> {
    object Uninitialized : Async<Nothing>()

    class Loading<out T> : Async<T>()

    data class Success<out T>(private val value: T) : Async<T>() {
        operator fun invoke(): T = value
    }

    data class Fail<out T>(val error: Throwable) : Async<T>()
}
