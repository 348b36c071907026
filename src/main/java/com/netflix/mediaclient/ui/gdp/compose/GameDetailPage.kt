/*
 * Draws the game details page from plain values the caller passes in, as one column on black that
 * scrolls as a whole. It also provides the loading and error pages for the other states. The page
 * holds no state of its own: back, the play or install action, share and each similar game report
 * their taps through callbacks.
 */
package com.netflix.mediaclient.ui.gdp.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageLoader
import com.netflix.mediaclient.ui.gdp.compose.components.CallToActions
import com.netflix.mediaclient.ui.gdp.compose.components.MoreGameDetails
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * The game details page: the billboard of the game's orientation, its title and rating, the play or download and
 * share actions, the synopsis, the more details rows and the similar games, each of which opens its own page.
 */
@Composable
fun GameDetailPage(
    poster: String,
    billboard: String,
    logo: String?,
    title: String,
    subTitle: String,
    gameCategoryType: String?,
    isInstalled: Boolean,
    onAction: () -> Unit,
    onShareClicked: () -> Unit,
    synopsis: String,
    supplementalMessage: String,
    gameMode: List<String>?,
    orientation: GameOrientation,
    mediaList: List<String>,
    moreLikeThisList: List<SimilarGame>,
    onRelatedGameClick: (SimilarGame) -> Unit,
    advisories: ContentAdvisory,
    ageRestrictionOrRating: String?,
    moreGameDetails: MoreGameDetailsData,
    onBackPress: () -> Unit,
) {
    // With rememberScrollState, the scroll position survives recompositions.
    Column(Modifier.fillMaxSize().background(Color.Black).verticalScroll(rememberScrollState())) {
        HawkinsText(stringResource(R.string.gdp_back), Modifier.clickable(onClick = onBackPress).padding(12.dp), style = Token.Typography.Body)
        // Portrait games show the poster and landscape games the billboard.
        val art = if (orientation == GameOrientation.PORTRAIT) poster else billboard
        // An empty art url falls back to the first media item, and to null if mediaList is empty
        // too. The frame is always 16:9: at 360dp wide it is 202.5dp tall.
        ImageLoader(art.ifEmpty { mediaList.firstOrNull() }, title, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        Column(Modifier.padding(horizontal = 12.dp)) {
            // The logo is decorative (no description), and a null logo is passed straight to
            // ImageLoader.
            ImageLoader(logo, null, Modifier.padding(top = 8.dp))
            HawkinsText(title, testTagWithResourceId(Modifier, "gameTitle"), style = Token.Typography.Heading)
            if (subTitle.isNotEmpty()) HawkinsText(subTitle, style = Token.Typography.Body)
            // Rating, category and first game mode, with nulls dropped, are joined by a middle
            // dot. For example, "13+", null and ["Solo", "Online"] give "13+ · Solo". Empty
            // strings are not dropped. When all three are null the line is left out.
            listOfNotNull(ageRestrictionOrRating, gameCategoryType, gameMode?.firstOrNull()).takeIf { it.isNotEmpty() }?.let {
                HawkinsText(it.joinToString(" · "), style = Token.Typography.Body)
            }
        }
        // isInstalled becomes isPlayable, and the single onAction handles both playing and
        // installing.
        CallToActions(isPlayable = isInstalled, onInstallClick = onAction, onShareClick = onShareClicked)
        Column(Modifier.padding(12.dp)) {
            // An empty synopsis or supplemental message adds no text.
            if (synopsis.isNotEmpty()) HawkinsText(synopsis, style = Token.Typography.Body)
            if (supplementalMessage.isNotEmpty()) HawkinsText(supplementalMessage, style = Token.Typography.Body)
        }
        MoreGameDetails(moreGameDetails)
        // The heading shows only when there is at least one similar game.
        if (moreLikeThisList.isNotEmpty()) {
            HawkinsText(stringResource(R.string.gdp_more_like_this), Modifier.padding(12.dp), style = Token.Typography.Heading)
            // Each similar game is one tappable title row, and a tap passes the whole SimilarGame
            // to the callback.
            moreLikeThisList.forEach { game ->
                HawkinsText(game.title, Modifier.clickable { onRelatedGameClick(game) }.padding(horizontal = 12.dp, vertical = 6.dp),
                    style = Token.Typography.Body)
            }
        }
    }
}

/**
 * The loading page is a centred spinner on the same black background as the page.
 */
@Composable
fun GameDetailLoadingPage() {
    Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/**
 * The error page is a fixed message with no retry. The 24dp padding keeps wrapped text away from
 * the screen edges.
 */
@Composable
fun GameDetailErrorPage() {
    Box(Modifier.fillMaxSize().background(Color.Black).padding(24.dp), contentAlignment = Alignment.Center) {
        HawkinsText(stringResource(R.string.gdp_loading_error), style = Token.Typography.Body)
    }
}
