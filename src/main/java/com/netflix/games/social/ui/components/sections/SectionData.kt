package com.netflix.games.social.ui.components.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.games.social.ui.components.header.SectionHeader
import com.netflix.games.social.ui.models.SectionItem
import com.netflix.games.social.ui.components.friends.PlayerListItemType

/** A section's kind, named in its key and handed to the header's tap. */
typealias SectionTitle = PlayerListItemType

/** A section of a social list: its kind ([title]), its header text, whether it is open, and its rows. */
data class SectionData(
    val title: SectionTitle,
    val headerRes: Int?,
    val isExpanded: Boolean,
    val items: List<SectionItem>,
) {
    fun sectionType() = title
}

/** A section's header; a closed section's header opens it on a tap ([onClick]), and a divider may follow. */
@Composable
internal fun Header(title: String, modifier: Modifier = Modifier, onClick: (() -> Unit)?, showDivider: Boolean) {
    Column(modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)) {
        SectionHeader(title)
        if (showDivider) HorizontalDivider()
    }
}

/** Animates a row's moves within the lazy list (the foundation's animateItem, without fades). */
context(scope: LazyItemScope)
internal fun Modifier.animateItemPlacement(): Modifier = with(scope) { this@animateItemPlacement.animateItem(fadeInSpec = null, fadeOutSpec = null) }
