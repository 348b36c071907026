package com.netflix.games

/** The result a game gets back from the SDK: its data, or an [Error]. */
sealed class NetflixResult<T> {
    abstract val data: T?
    abstract val error: Error?

    class Success<T>(override val data: T) : NetflixResult<T>() {
        override val error: Error? get() = null

        override fun toString() = "Success($data)"
    }

    class Failure<T>(override val error: Error) : NetflixResult<T>() {
        override val data: T? get() = null

        override fun toString() = "Failure($error)"
    }

    companion object {
        @JvmStatic
        fun <T> withData(data: T): NetflixResult<T> = Success(data)

        /** A result from a call's data and error: the error when there is one, else the data (-1 with neither). */
        operator fun <T> invoke(data: T?, error: Error?): NetflixResult<T> =
            error?.let { Failure(it) } ?: data?.let { Success(it) } ?: Failure(Error(-1, null))

        @JvmStatic
        fun <T> withError(error: Error): NetflixResult<T> = Failure(error)

        @JvmStatic
        @JvmOverloads
        fun <T> withError(code: Int, message: String? = null): NetflixResult<T> = Failure(Error(code, message))
    }
}
