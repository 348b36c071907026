/* STAND-IN for the client-logging library's source of a notification (the value its callers name). */
package com.netflix.cl.model.game

enum class NotificationSource {
    sdk,
}
