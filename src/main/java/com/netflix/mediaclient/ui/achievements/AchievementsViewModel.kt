/*
 * Holds the achievements screen's data in LiveData. fetchAchievements collects the repository's
 * count and achievement flows in viewModelScope; each list that arrives, and each network change,
 * goes through publish, which rebuilds the all, unlocked and locked states from the latest list
 * and offline flag.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The achievements screen's data: every stored achievement, the unlocked and the locked ones, the
 * count, and whether the device is offline. [navigateTo] tells the screen when a load starts and
 * when its first list has arrived.
 */
class AchievementsViewModel(private val repo: AchievementsRepo) : ViewModel() {
    enum class Event { Loading, Loaded }

    private val events = MutableLiveData<Event>()
    val navigateTo: LiveData<Event> = events

    private val count = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount> = count

    private val all = MutableLiveData<AchievementsState>()
    val allAchievements: LiveData<AchievementsState> = all
    private val unlocked = MutableLiveData<AchievementsState>()
    val unlockedAchievements: LiveData<AchievementsState> = unlocked
    private val locked = MutableLiveData<AchievementsState>()
    val lockedAchievements: LiveData<AchievementsState> = locked

    /**
     * Latest values that publish reads, so a network change republishes the current list without
     * fetching again.
     */
    private var offline = false
    private var achievements: List<Achievement> = emptyList()
    private var fetchJob: Job? = null

    /** Loads the stored achievements and keeps following them (the repository refreshes them from the server). */
    fun fetchAchievements() {
        // Cancelling the previous job also cancels its child count collector, so a refetch never
        // leaves two collectors writing.
        fetchJob?.cancel()
        events.value = Event.Loading
        fetchJob = viewModelScope.launch {
            // A child coroutine, because the list collection below suspends for as long as its
            // flow runs.
            launch { repo.getAchievementCount().flowOn(Dispatchers.IO).collect { count.value = it } }
            // Per fetch, so Loaded follows only the first list of each fetch, even an empty one.
            var firstList = true
            // flowOn moves only the repository's upstream work to IO; these collect blocks run on
            // viewModelScope's main dispatcher, where LiveData values may be set.
            repo.getAchievements().flowOn(Dispatchers.IO).collect { list ->
                achievements = list
                publish()
                if (firstList) {
                    firstList = false
                    events.value = Event.Loaded
                }
            }
        }
    }

    fun handleNetworkChange(offline: Boolean) {
        this.offline = offline
        publish()
    }

    private fun publish() {
        all.value = AchievementsState(offline, achievements)
        unlocked.value = AchievementsState(offline, achievements.filter { it.metric is AchievementStatus.diff })
        // An achievement whose metric is neither status type appears only in the all state.
        locked.value = AchievementsState(offline, achievements.filter { it.metric is AchievementStatus.CompositeMetrics })
    }
}

class AchievementsViewModelFactory(private val repo: AchievementsRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AchievementsViewModel(repo) as T
}
