package com.netflix.games.social.ui.models

/**
 * A row of a social list's section, keyed in the lazy list by [key]: a player row, a line of text, a player
 * with the state of the actions on them, or a player's card.
 */
sealed interface SectionItem {
    val key: String

    data class PlayerItem(val player: SocialProfile) : SectionItem {
        override val key get() = "player: ${player.id}"
    }

    data class TextItem(val text: Text) : SectionItem {
        override val key get() = "text: ${text.id}"
    }

    data class DiffItem(val diff: SocialProfile) : SectionItem {
        override val key get() = "diff: ${diff.id}"
    }

    data class EntryItem(val entry: SocialProfile) : SectionItem {
        override val key get() = "entry: ${entry.id}"
    }

    /** A line of text in a section, such as a hint. */
    data class Text(override val id: String, val value: String) : ItemSelection
}
