/*
 * Invokable step that passes a player to the social database's blockPlayer and adds no logic of
 * its own.
 */
package com.netflix.games.social.ui.players

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

class BlockPlayerStep {
    suspend operator fun invoke(database: SocialDatabaseManager, player: SocialPlayerEntry) {
        database.blockPlayer(player)
    }

}
