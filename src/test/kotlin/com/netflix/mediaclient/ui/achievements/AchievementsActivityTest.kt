package com.netflix.mediaclient.ui.achievements

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesOperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The achievements panel as the game shows it, from the start with Ann signed in: AchievementsActivity hosts
 * AchievementsFragment, whose view model reads the profile's achievements (synced from the stand-in into
 * GameFeaturesAgent's store).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class AchievementsActivityTest {
    private val start = ExampleStart()

    @After
    fun stop() = start.stop()

    private fun signIn() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
    }

    private fun open(recentIds: List<String>? = null): AchievementsActivity {
        AchievementsActivity.startAchievementsActivity(start.app, recentIds, newTask = true, netflixActivitySessionKey = "test")
        return Robolectric.buildActivity(AchievementsActivity::class.java, start.nextStarted(AchievementsActivity::class.java)).setup().get()
    }

    private fun storeThree() {
        val achievements = start.achievements.operations.achievements
        achievements["a-first"] = GamesOperationState.Achievement("First steps", "Play once")
        achievements["b-second"] = GamesOperationState.Achievement("Second", "Play twice").apply {
            unlockedAt["owner-1"] = "2026-12-01T10:00:00Z"
        }
        achievements["c-secret"] = GamesOperationState.Achievement("Secret", "Find it", isHidden = true)
    }

    /** The titles of the cards that the list holds (a horizontal list lays out only those on screen). */
    private fun RecyclerView.cards() = (adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<AchievementCardModel_>()

    private fun RecyclerView.cardTitles() = cards().map { it.title }

    @Test
    fun thePanelTheGameShowsListsTheAchievementsUnlockedFirstWithTheCount() {
        storeThree()
        signIn()

        CoroutineScope(Dispatchers.IO).launch { NetflixGames.getInstance().achievementApi!!.showAchievementsPanel() }
        val activity = Robolectric.buildActivity(AchievementsActivity::class.java, start.nextStarted(AchievementsActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.all_achievements_recycler_view)!!
        val count = activity.findViewById<TextView>(R.id.achievement_count)!!
        // The list and the count are posted apart: wait for both.
        start.idleUntil { list.cardTitles().size == 3 && count.text.isNotEmpty() }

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
        signIn()

        val list = open(listOf("a-first")).findViewById<RecyclerView>(R.id.all_achievements_recycler_view)!!
        start.idleUntil { list.cards().size == 3 }

        assertEquals(listOf("Second" to true, "First steps" to true, "Hidden achievement" to false), list.cards().map { it.title to it.highlight })
    }

    @Test
    fun offlineWithNothingStoredShowsTheOfflineBannerAndNoList() {
        signIn()
        start.online(false)
        start.achievements.operations.achievements["a-first"] = GamesOperationState.Achievement("First steps", "Play once")

        val activity = open()
        val count = activity.findViewById<View>(R.id.achievement_count)!!
        start.idleUntil { count.visibility == View.GONE }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.offline_group)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.all_achievements_recycler_view)!!.visibility)
    }
}
