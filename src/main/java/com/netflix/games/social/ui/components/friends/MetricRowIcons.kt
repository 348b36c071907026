package com.netflix.games.social.ui.components.friends

import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** A clickable row's icon when it is toggled on: a filled check. */
internal val HawkinsIcon.Companion.diff: HawkinsIcon get() = HawkinsIcon.CircleCheckmarkFill

/** A clickable row's icon when it is toggled off: an open check. */
internal val HawkinsIcon.Companion.set: HawkinsIcon get() = HawkinsIcon.CircleCheckmark
