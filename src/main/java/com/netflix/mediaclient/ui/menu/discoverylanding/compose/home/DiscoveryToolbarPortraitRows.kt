/*
 * Builds two pieces of the expanded portrait discovery toolbar. The first is a title block that
 * reads the achievement count, the progress and the total from their streams and reports its
 * measured height in dp each time it is laid out. The second is an optional page title for the
 * action row. The title block's button sends the continue-playing event to the handler passed in.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * The expanded portrait toolbar's title: the current game's title ([showTitle]), its achievements unlocked
 * ([showSubtitle]), the progress bar of [progressFlow] over [totalFlow] and the play button ([showActions]), which
 * goes back to the game. Reports its height to [onHeight].
 */
@Suppress("LongParameterList")
@Composable
fun DiscoveryToolbarPortraitTitle(
    @StringRes playGameButtonText: Int,
    showTitle: Boolean,
    achievements: LiveData<AchievementCount>,
    showSubtitle: Boolean,
    showActions: Boolean,
    progressFlow: kotlinx.coroutines.flow.StateFlow<Int>,
    totalFlow: kotlinx.coroutines.flow.StateFlow<Int>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    density: Density,
    currentGame: CurrentGame,
    onHeight: (Dp) -> Unit,
) {
    // This is null until the LiveData delivers its first value, and while it is null the subtitle
    // is left out even when showSubtitle is true.
    val count by achievements.observeAsState()
    // Both flows are collected only while the lifecycle is at least started, and each state starts
    // from its StateFlow's current value.
    val progress by progressFlow.collectAsStateWithLifecycle()
    val total by totalFlow.collectAsStateWithLifecycle()
    // The pixel height is converted with the density passed in, and onHeight runs again whenever
    // the layout changes, for example when the subtitle appears.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            .onGloballyPositioned { onHeight(with(density) { it.size.height.toDp() }) }
            .withTestTag("DiscoveryToolbarPortrait_title"),
    ) {
        if (showTitle) Text(currentGame.title, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        count?.takeIf { showSubtitle }?.let {
            Text(stringResource(R.string.menu_item_achievements_unlocked, it.unlocked, it.total), fontSize = 14.sp)
        }
        // The bar is drawn only when the total is positive, so the division below never uses a
        // zero total; for example, progress 3 of a total of 12 fills a quarter of the bar.
        if (total > 0) {
            LinearProgressIndicator(progress = { progress.toFloat() / total }, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))
        }
        if (showActions) {
            // The event carries false, which marks the tap as not coming from the confirmed
            // profile's card.
            TextButton(onClick = {
                eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(false))
            }) { Text(stringResource(playGameButtonText)) }
        }
    }
}

/** The expanded portrait toolbar's action row: the page's [title], where the page has one. */
@Composable
fun DiscoveryToolbarPortraitActionA(title: String?) {
    // A null title draws nothing, so the action row takes no height.
    title?.let { Text(it, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold) }
}
