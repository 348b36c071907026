package com.netflix.mediaclient.ui.achievements

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.standin.GamesOperationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The achievements screen as the SDK starts it: AchievementsActivity hosts AchievementsFragment,
 * whose view model reads the profile's achievements through AchievementsRepoProvider (synced from
 * the stand-in into GameFeaturesAgent's store).
 */
@RunWith(RobolectricTestRunner::class)
class AchievementsActivityTest {
    private val env = AchievementsUiPlatform()

    @After
    fun stop() = env.stop()

    private fun open(recentIds: List<String>? = null): AchievementsActivity {
        AchievementsActivity.startAchievementsActivity(env.app, recentIds, newTask = true, netflixActivitySessionKey = "test")
        val intent = shadowOf(env.app).nextStartedActivity
        return Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().get()
    }

    private fun storeThree() {
        env.state.operations.achievements["a-first"] = GamesOperationState.Achievement("First steps", "Play once")
        env.state.operations.achievements["b-second"] = GamesOperationState.Achievement("Second", "Play twice").apply {
            unlockedAt["p1"] = "2026-12-01T10:00:00Z"
        }
        env.state.operations.achievements["c-secret"] = GamesOperationState.Achievement("Secret", "Find it", isHidden = true)
    }

    /** The titles of the cards that the list holds (a horizontal list lays out only those on screen). */
    private fun RecyclerView.cards() = (adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<AchievementCardModel_>()

    private fun RecyclerView.cardTitles() = cards().map { it.title }

    @Test
    fun listsTheStoredAchievementsUnlockedFirstWithTheCount() {
        storeThree()
        env.start()

        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.all_achievements_recycler_view)!!
        val count = activity.findViewById<TextView>(R.id.achievement_count)!!
        // The list and the count are posted apart: wait for both.
        env.idleUntil { list.cardTitles().size == 3 && count.text.isNotEmpty() }

        assertEquals(listOf("Second", "First steps", "Hidden achievement"), list.cardTitles())
        assertEquals("1 out of 3 collected", count.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.offline_group)!!.visibility)
        // One title above each sublist.
        val titles = activity.findViewById<android.view.ViewGroup>(R.id.sublist_titles_container)!!
        assertEquals(setOf("Unlocked", "Locked"), (0 until titles.childCount).map { (titles.getChildAt(it) as TextView).text.toString() }.toSet())
    }

    @Test
    fun recentIdsHighlightTheirCardsAndEveryCardBeforeTheLastOfThem() {
        storeThree()
        env.start()

        val list = open(listOf("a-first")).findViewById<RecyclerView>(R.id.all_achievements_recycler_view)!!
        env.idleUntil { list.cards().size == 3 }

        assertEquals(listOf("Second" to true, "First steps" to true, "Hidden achievement" to false), list.cards().map { it.title to it.highlight })
    }

    @Test
    fun offlineWithNothingStoredShowsTheOfflineBannerAndNoList() {
        env.state.operations.achievements["a-first"] = GamesOperationState.Achievement("First steps", "Play once")
        env.start(online = false)

        val activity = open()
        val count = activity.findViewById<View>(R.id.achievement_count)!!
        env.idleUntil { count.visibility == View.GONE }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.offline_group)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.all_achievements_recycler_view)!!.visibility)
    }
}
