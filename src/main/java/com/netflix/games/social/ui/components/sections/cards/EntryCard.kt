package com.netflix.games.social.ui.components.sections.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.playercard.SocialPlayerCard
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap

/** A player shown as their card (picture, name, game and evidence lines). */
@Composable
fun EntryCard(
    modifier: Modifier,
    data: SocialProfile,
    diffs: ImmutableMap<SocialAction, LoadState<Unit>>?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    appView: AppView,
) = SocialPlayerCard(SocialPlayer(data.displayName, data.avatarUrl, data.presence, data.relationship, evidence = data.evidence), modifier)
