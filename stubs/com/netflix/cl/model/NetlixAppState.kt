/* Stand-in for the client-logging library's app state of a capture (see com.netflix.cl.Logger). */
package com.netflix.cl.model

enum class NetlixAppState {
    foreground,
    background,
}
