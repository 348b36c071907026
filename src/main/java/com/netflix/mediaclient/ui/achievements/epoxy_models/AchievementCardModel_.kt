/*
 * Concrete models that Epoxy controllers build. Each setter assigns one attribute and returns the
 * model for chaining. The card's equality compares every attribute except
 * renderCompletionListener, so Epoxy rebinds a card only when something it shows or places
 * changes.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.graphics.drawable.Drawable
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistType
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener

// What Epoxy's annotation processor would make from the models (the build runs no processor):
// fluent setters, and equality over the attributes so that a changed card binds again.

class AchievementCardModel_ : AchievementCardModel() {
    /**
     * Narrows the return type so that id() can start a setter chain.
     */
    override fun id(id: CharSequence?): AchievementCardModel_ = apply { super.id(id) }

    fun fallbackImage(value: Drawable?) = apply { fallbackImage = value }

    fun achievementImageUrl(value: String?) = apply { achievementImageUrl = value }

    fun title(value: String) = apply { title = value }

    fun description(value: String) = apply { description = value }

    fun statusText(value: Pair<String, String>?) = apply { statusText = value }

    fun background(value: Drawable?) = apply { background = value }

    fun highlight(value: Boolean) = apply { highlight = value }

    fun sublistType(value: SublistType?) = apply { sublistType = value }

    fun posInSublist(value: Int) = apply { posInSublist = value }

    fun opacity(value: Float) = apply { opacity = value }

    fun renderCompletionListener(value: RenderCompletionListener?) = apply { renderCompletionListener = value }

    private fun attributes() = listOf(
        fallbackImage, achievementImageUrl, title, description, statusText, background, highlight, sublistType, posInSublist, opacity,
    )

    /**
     * A fresh Drawable instance counts as a change even if it looks the same, because Drawable
     * compares by identity.
     */
    override fun equals(other: Any?) = other is AchievementCardModel_ && super.equals(other) && attributes() == other.attributes()

    /**
     * Built from the same parts as equals, so models that are equal also hash alike.
     */
    override fun hashCode() = 31 * super.hashCode() + attributes().hashCode()
}

class OfflineModel_ : OfflineModel() {
    override fun id(id: CharSequence?): OfflineModel_ = apply { super.id(id) }
}
