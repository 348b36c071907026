package com.netflix.games.social.ui.models

import com.netflix.games.social.db.SocialRelationship

/** A relationship from the number it is stored under ([SocialRelationship.value]); NONE for a number it has not. */
object RelationshipStatusMapper {
    fun fromValue(value: Int): SocialRelationship = SocialRelationship.entries.firstOrNull { it.value == value } ?: SocialRelationship.NONE
}
