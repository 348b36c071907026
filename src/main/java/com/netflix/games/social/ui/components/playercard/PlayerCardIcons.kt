package com.netflix.games.social.ui.components.playercard

import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** The player card's mark for a blocked player: the slashed circle. */
internal val HawkinsIcon.Companion.Block: HawkinsIcon get() = HawkinsIcon.CircleSlash

/** The player card's mark for a player on the same account: the group of people. */
internal val HawkinsIcon.Companion.PeopleOutline: HawkinsIcon get() = HawkinsIcon.Users3
