package com.netflix.games.social.ui.components.bottomsheet.buttons

/** One button of a sheet's footer: its label, what a tap does, and its state. */
data class SocialsAction(
    val text: String,
    val action: () -> Unit,
    val isEnabled: Boolean = true,
    val isSelected: Boolean = false,
    val isLoading: Boolean = false,
) {
    fun label() = text
    fun onClick() = action
}

/**
 * A sheet's footer buttons: the [primary] action and an optional [secondary] one that can be hidden;
 * the click handlers run after a button's own action (e.g. to log the tap).
 */
data class SocialsMetric(
    val primary: SocialsAction?,
    val secondary: SocialsAction? = null,
    val isSecondaryVisible: Boolean = secondary != null,
    val primaryClickHandler: (() -> Unit)? = null,
    val secondaryClickHandler: (() -> Unit)? = null,
) {
    fun primaryAction() = primary
    fun secondaryAction() = secondary
    fun isPrimaryEnabled() = primary?.isEnabled == true
    fun isPrimarySelected() = primary?.isSelected == true
    fun isPrimaryLoading() = primary?.isLoading == true
    fun onPrimaryClick() = primaryClickHandler
    fun isSecondaryEnabled() = secondary?.isEnabled == true
    fun isSecondarySelected() = secondary?.isSelected == true
    fun isSecondaryLoading() = secondary?.isLoading == true
    fun onSecondaryClick() = secondaryClickHandler
}
