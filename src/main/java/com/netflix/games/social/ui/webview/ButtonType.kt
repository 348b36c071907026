/*
 * Defines the two button kinds an alert button can have.
 */
package com.netflix.games.social.ui.webview

enum class ButtonType {
    CONFIRM, CANCEL
}
