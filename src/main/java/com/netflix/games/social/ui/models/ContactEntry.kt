/*
 * Holds one contact's id, name, active and pinned flags, and tag.
 */
package com.netflix.games.social.ui.models

data class ContactEntry(
    val id: String,
    val name: String,
    val isActive: Boolean,
    val isPinned: Boolean,
    val tag: String,
)
