/*
 * Models an alert that page JavaScript sends as JSON. Values sit in private mutable backing fields
 * behind read-only getters, and only alertAsString can be set from outside. Equality and hashing
 * use the id, the four texts and the raw JSON, but ignore the button types.
 */
package com.netflix.games.social.ui.webview

class WebViewAlert {
    companion object {
        private var instanceCount: Int = 0
    }

    /**
     * Gson fills these by reflection and matches JSON keys to these exact field names.
     */
    private var _alertId: Number? = null
    private var _contentTitle: String? = null
    private var _contentDescription: String? = null
    private var _primaryButtonText: String? = null
    private var _primaryButtonType: ButtonType? = null
    private var _secondaryButtonText: String? = null
    private var _secondaryButtonType: ButtonType? = null

    val alertId get() = _alertId
    val contentTitle get() = _contentTitle
    val contentDescription get() = _contentDescription
    val primaryButtonText get() = _primaryButtonText
    val primaryButtonType get() = _primaryButtonType
    val secondaryButtonText get() = _secondaryButtonText
    val secondaryButtonType get() = _secondaryButtonType

    /**
     * Set by SocialWebBridge.showAlert after parsing, so two alerts parsed from differently
     * formatted JSON are not equal.
     */
    var alertAsString: String? = null // the original JSON text of the alert

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewAlert) return false

        // Button types are not compared, so two alerts that differ only in button type are equal.
        if (alertId != other.alertId || contentTitle != other.contentTitle || contentDescription != other.contentDescription ||
            primaryButtonText != other.primaryButtonText || secondaryButtonText != other.secondaryButtonText || alertAsString != other.alertAsString)
            return false
        return true
    }

    override fun hashCode(): Int {
        // A null alertId hashes to 0. Example: alertId 5 and contentTitle "a" with the rest null
        // gives 5 + 31*97 = 3012.
        var result = alertId.hashCode()
        if (contentTitle != null)
            result += 31 * contentTitle.hashCode()
        if (contentDescription != null)
            result += 31 * contentDescription.hashCode()
        if (primaryButtonText != null)
            result += 31 * primaryButtonText.hashCode()
        if (secondaryButtonText != null)
            result += 31 * secondaryButtonText.hashCode()
        if (alertAsString != null)
            result += 31 * alertAsString.hashCode()
        return result
    }

    /**
     * Unlike equals, the text includes both button types.
     */
    override fun toString(): String =
        "WebViewAlert(alertId=$alertId, contentTitle=$contentTitle, contentDescription=$contentDescription" +
            ", primaryButtonText=$primaryButtonText, primaryButtonType=$primaryButtonType" +
            ", secondaryButtonText=$secondaryButtonText, secondaryButtonType=$secondaryButtonType" +
            ", alertAsString=$alertAsString)"
}
