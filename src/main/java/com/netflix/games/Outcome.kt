package com.netflix.games

/** The result of an operation: a value, or the error that kept it from one. */
sealed class Outcome<out S, out F> {
    data class Success<out S>(val value: S) : Outcome<S, Nothing>()

    data class Failure<out F>(val error: F) : Outcome<Nothing, F>()
}
