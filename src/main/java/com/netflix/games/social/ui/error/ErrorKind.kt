package com.netflix.games.social.ui.error

/** Where the social web UI failed: the JavaScript bridge, the page's initialization or the network. */
enum class ErrorKind {
    BRIDGE,
    INIT,
    NETWORK,
}
