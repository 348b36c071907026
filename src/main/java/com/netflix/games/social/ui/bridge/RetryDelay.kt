package com.netflix.games.social.ui.bridge

// Delay in milliseconds for the given error kind.
fun retryDelayMillis(errorKind: com.netflix.games.social.ui.error.ErrorKind): Long {
    // Has no else branch, so every ErrorKind value must be listed to compile.
    return when (errorKind) {
        com.netflix.games.social.ui.error.ErrorKind.NETWORK -> 1500L
        com.netflix.games.social.ui.error.ErrorKind.BRIDGE, com.netflix.games.social.ui.error.ErrorKind.INIT -> 500L
    }
}
