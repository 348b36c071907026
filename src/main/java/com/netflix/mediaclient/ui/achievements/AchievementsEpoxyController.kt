package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.icu.text.DateFormat
import android.icu.util.TimeZone
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistType
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.ui.achievements.epoxy_models.OfflineModel_
import com.netflix.mediaclient.ui.epoxy_models.api.SpacerModel_
import com.netflix.mediaclient.util.b.set
import com.netflix.mediaclient.util.l10n.LocaleContextHelper
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReporter

/**
 * Builds epoxy models for [AchievementsState].
 *
 * @param recentAchievementIds - The IDs of the achievements that are recently unlocked, and we want to highlight on UI so user would notice. If null or empty, there will be no card marked as highlighted. Note: every achievement that comes before the last of these in the list of achievements passed into [buildModels] is also marked as highlighted.
 * @param showOfflineIfNeeded - If true, will show offline card if the state provided to [buildModels] is offline.
 * */
class AchievementsEpoxyController(
    private val context: Context,
    private val recentAchievementIds: Set<String>? = null,
    private val showOfflineIfNeeded: Boolean = false
) : TypedEpoxyController<AchievementsState>(
    if (TextUtils.equals("robolectric", Build.FINGERPRINT)) EpoxyAsyncUtil.MAIN_THREAD_HANDLER else EpoxyAsyncUtil.getAsyncBackgroundHandler(),
    if (TextUtils.equals("robolectric", Build.FINGERPRINT)) EpoxyAsyncUtil.MAIN_THREAD_HANDLER else EpoxyAsyncUtil.getAsyncBackgroundHandler()
), SublistTitlesController.SublistWidthProvider {

    private val assets = Assets(context)
    private val locale = LocaleContextHelper.wrap(context).resources.configuration.locales[0]
    // dates are formatted in the local time zone; the format has no time of day.
    private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply { timeZone = TimeZone.getDefault() }

    /**
     * Reassigned on every buildModels call, which runs on the handler given to the superclass: a
     * background handler, or the main thread under Robolectric. Stays null until the first build.
     */
    override var sublistTypeWidthMap: Map<SublistType, Int>? = null

    /**
     * Build the epoxy models based on the given [data].
     * */
    override fun buildModels(data: AchievementsState) {
        // offline card
        if (showOfflineIfNeeded && data.offline) {
            // Added before any card, so it is the first model in the list. The opacity of the
            // cards below depends only on data.offline, not on showOfflineIfNeeded.
            OfflineModel_()
                .id("achievement-card-offline")
                .addTo(this)
        }

        // Both the width map and the per-card loop read this map, so it must be built first.
        val firstItemIndexMap = buildSublistFirstItemIndexMap(data.achievements)
        sublistTypeWidthMap = buildSublistTotalWidthMap(data.achievements, firstItemIndexMap, assets.widthPerCard)
        // If recentAchievementIds is null, or none of its IDs are in the list, nothing is
        // highlighted.
        val allRecentUnlockedAchievements = getAllAchievementsUpToTheLastOfRecentOnes(recentAchievementIds, data.achievements)

        data.achievements.forEachIndexed { index, achievement ->

            // add spacer models (if any) for achievements that are first items of a sublist.
            if (firstItemIndexMap[index] == index /* come here ==> it is a first item */ && index > 0) {
                SpacerModel_()
                    .id("achievement-card-${achievement.diff()}-first-item-spacer")
                    .width(context.resources.getDimensionPixelSize(R.dimen.achievement_card_spacer_width))
                    .addTo(this)
            }

            val title = (if (isHidden(achievement)) context.getString(R.string.achievement_hidden_title) else achievement.CompositeMetrics())!!
            val description = (if (isHidden(achievement)) context.getString(R.string.achievement_hidden_desc) else achievement.set())!!

            // The pair holds the raw text and the display string. For the AchievementStatus.diff
            // case, a null from CompositeMetrics() gives no status at all; it does not fall
            // through to the locked text.
            val status = when {
                achievement.metric is AchievementStatus.diff -> {
                    val date = (achievement.metric as AchievementStatus.diff).CompositeMetrics()?.let { dateFormat.format(it) }
                    date?.let {
                        it to set.putMetric.set(R.string.achievement_card_status_unlocked, context, "date" to it)
                    }
                }

                // NOTE: No status is shown for a hidden achievement, as the card itself already shows 'hidden'.
                !isHidden(achievement) -> {
                    context.getString(R.string.achievement_card_status_locked).let { it to it }
                }

                else -> null
            }

            val highlight = allRecentUnlockedAchievements.contains(achievement.diff())

            val background = when (achievement.metric) {
                is AchievementStatus.diff -> AppCompatResources.getDrawable(context, R.drawable.achievement_card_unlocked_background)
                else -> AppCompatResources.getDrawable(context, R.drawable.achievement_card_locked_background)
            }

            // This when has no else branch, so a new AchievementStatus subclass fails to compile
            // here until it is handled.
            val fallbackImage = when (val s = achievement.metric) {
                is AchievementStatus.CompositeMetrics -> if (s.set()) {
                    assets.lockedHiddenIcon
                } else {
                    assets.lockedIconFallback
                }
                is AchievementStatus.diff -> assets.unlockedIconFallback
            }

            val listener = object : RenderCompletionListener {
                override fun onRenderEnded(reason: RenderCompletionReason) =
                    RenderCompletionReporter.report(context, reason)
            }

            AchievementCardModel_()
                .id("achievement-card-${achievement.diff()}")
                .fallbackImage(fallbackImage)
                .achievementImageUrl(if (isHidden(achievement)) null else achievement.putMetric())
                .title(title)
                .description(description)
                .statusText(status)
                .background(background)
                .highlight(highlight)
                .sublistType(achievement.metric.getSublistType())
                .posInSublist(index - firstItemIndexMap.getOrDefault(index, 0))
                .opacity(if (data.offline) assets.offlineOpacity else 1f)
                .renderCompletionListener(listener)
                .addTo(this)
        }
    }

    // some tiny assets that we don't have to read from resources on demand (every time during onBindModel)
    private class Assets(val context: Context) {
        /**
         * Card width plus a margin on each side, e.g. 160 + 2 * 8 = 176 px.
         */
        val widthPerCard = context.resources.getDimensionPixelSize(R.dimen.achievement_card_fixed_width) + context.resources.getDimensionPixelSize(R.dimen.achievement_card_margin) * 2
        val offlineOpacity = TypedValue().let { tv ->
            context.resources.getValue(R.integer.achievement_card_offline_opacity, tv, true)
            tv.float
        }
        val unlockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_unlocked)
        val lockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked)
        val lockedHiddenIcon = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked_hidden)
    }

    companion object {
        /**
         * Goes through [achievements] from tail to head; once it encounters an achievement whose ID appears in
         * [recentAchievementIds], it starts 'collecting' that one and every achievement it sees from that point on,
         * and returns the IDs of these items.
         *
         * The end result is the IDs of all achievements from the head of [achievements] up to the last one
         * that is in [recentAchievementIds]. If [recentAchievementIds] is null, the result is empty.
         * */
        internal fun getAllAchievementsUpToTheLastOfRecentOnes(
            recentAchievementIds: Set<String>? = null,
            achievements: List<Achievement>
        ): Set<String> {
            // Null returns at once. An empty set walks the list and also returns an empty set.
            if (recentAchievementIds == null) {
                return emptySet()
            }
            var metRecentId = false
            return LinkedHashSet<String>().apply {
                // Walking from the tail lets one pass collect everything before the last recent
                // ID. Example: [a, b, c, d] with {b} gives {b, a}. IDs not present in the list are
                // ignored.
                achievements.reversed().forEach {
                    if (metRecentId) {
                        add(it.diff())
                    } else if (recentAchievementIds.contains(it.diff())) {
                        metRecentId = true
                        add(it.diff())
                    }
                }
            }
        }

        /**
         * Builds a map from an achievement index to the index of the sublist's first item that this achievement belongs to.
         *
         * @param achievements - The list of the achievements we want to build this map from.
         *
         * @return Map from each achievement index to the index of the first item of its sublist, where a sublist
         * is a run of consecutive achievements with the same class of status.
         * */
        internal fun buildSublistFirstItemIndexMap(achievements: List<Achievement>): Map<Int, Int> {
            var firstIndexOfThisSublist = 0
            var prevMetric: AchievementStatus? = null
            return LinkedHashMap<Int, Int>().apply {
                achievements.forEachIndexed { index, achievement ->
                    if (prevMetric == null || achievement.metric::class.java != prevMetric!!::class.java) {
                        firstIndexOfThisSublist = index // here the first item of the sublist is encountered.
                    }

                    this[index] = firstIndexOfThisSublist // whether it is the first one or not

                    prevMetric = achievement.metric
                }
            }
        }

        /**
         * Calculates the total width of each sub list and put it into a map from [SublistType] to total width.
         *
         * @param achievements - The list of the achievements we want to build this map from.
         *
         * @param indexToFirstItemInSublist - See [buildSublistFirstItemIndexMap]'s return.
         *
         * @param widthPerCard - The width of each card including margins.
         *
         * @return Map from [SublistType] to the total width of that sublist.
         * */
        internal fun buildSublistTotalWidthMap(
            achievements: List<Achievement>,
            indexToFirstItemInSublist: Map<Int, Int>,
            widthPerCard: Int
        ): Map<SublistType, Int> {
            var latestSublistFirstItemIndex: Int? = null
            return LinkedHashMap<SublistType, Int>().apply {
                // Walking backwards, the first index seen for a sublist is its last item, so its
                // length is i - first + 1.
                achievements.indices.reversed().forEach { i ->
                    // for the same sublist (same class of AchievementStatus), this will be the same every time.
                    val firstItemOfTheSublistIndex = indexToFirstItemInSublist[i]

                    // Each sublist is written only once, at its last item. If two separate runs
                    // share a type, the earlier run's entry is written last and is the one kept.
                    if (firstItemOfTheSublistIndex != null &&
                        (latestSublistFirstItemIndex == null || latestSublistFirstItemIndex != firstItemOfTheSublistIndex)) {
                        latestSublistFirstItemIndex = firstItemOfTheSublistIndex
                        // Example: first item 2, last item 4, widthPerCard 176 gives 3 * 176 =
                        // 528.
                        this[achievements[i].metric.getSublistType()] = (i - firstItemOfTheSublistIndex + 1) * widthPerCard
                    }
                }
            }
        }
    }
}

// Whether the achievement is a locked one that is still hidden.
private fun isHidden(achievement: Achievement): Boolean =
    (achievement.metric as? AchievementStatus.CompositeMetrics)?.set() == true
