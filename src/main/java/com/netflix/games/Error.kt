package com.netflix.games

/** What went wrong in a call that a game made: a code below zero and, when there is one, a message. */
data class Error @JvmOverloads constructor(val code: Int, val message: String? = null)
