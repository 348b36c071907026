/*
 * Draws the social menu's friends and achievements entries through one private layout: a title
 * line above secondary detail lines, spaced 2 dp apart. Each public entry only builds its strings
 * from resources and hands them to that layout.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.nfgsdk.R

/** The menu's friends entry: how many friends are online, and the invitations waiting. */
@Composable
fun MenuItemFriends(invitesCount: Int, availableFriendsCount: Int, modifier: Modifier = Modifier) {
    // The online line always appears, pluralised by the friend count even at zero. The invitations
    // line is added only for a positive count, because listOfNotNull drops the null; for example,
    // 3 online and 0 invitations gives a single detail line.
    MenuItem(
        title = stringResource(R.string.menu_item_friends),
        details = listOfNotNull(
            pluralStringResource(R.plurals.menu_item_friends_online, availableFriendsCount, availableFriendsCount),
            if (invitesCount > 0) pluralStringResource(R.plurals.menu_item_friends_invites, invitesCount, invitesCount) else null,
        ),
        modifier = modifier,
    )
}

/** The menu's achievements entry: how many of the game's achievements the profile has unlocked. */
@Composable
fun MenuItemAchievements(modifier: Modifier = Modifier, achievementCount: AchievementCount) {
    // This entry has exactly one detail line, formatted with the unlocked count first and then the
    // total.
    MenuItem(
        title = stringResource(R.string.menu_item_achievements),
        details = listOf(stringResource(R.string.menu_item_achievements_unlocked, achievementCount.unlocked, achievementCount.total)),
        modifier = modifier,
    )
}

@Composable
private fun MenuItem(title: String, details: List<String>, modifier: Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        HawkinsText(text = title, style = Token.Typography.Title)
        // Each detail becomes its own text, in list order; an empty list leaves only the title.
        details.forEach { HawkinsText(text = it, color = Token.Color.ForegroundSecondary, style = Token.Typography.Body) }
    }
}
