package com.netflix.mediaclient.ui.achievements

import android.icu.text.MessageFormat
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AchievementsFragmentBinding as FragmentAchievementsBinding
import java.lang.ref.WeakReference

/**
 * The full achievement list screen.
 *
 * Contains:
 * - An offline banner that is only visible while offline.
 * - A count summary ("N out of M collected").
 * - The full achievement list with its sublist titles.
 * - Horizontal strips of unlocked and locked achievements.
 * - A loading indicator.
 */
class AchievementsFragment : NetflixFragment() {

    companion object : LogTag("AchievementsFragment") {
        const val TAG = "AchievementsFragment"
        private const val ARG_KEY_RECENT_ACHIEVEMENT_IDS = "AchievementsFragment_ARG_KEY_RECENT_ACHIEVEMENT_IDS"

        /**
         * The view model that last received a fetch; a new process starts with none.
         */
        private var fetchedViewModel: WeakReference<AchievementsViewModel>? = null

        /**
         * Creates a new [AchievementsFragment] instance with optional recent achievement IDs.
         */
        fun newInstance(recentAchievementIds: ArrayList<String>? = null): AchievementsFragment {
            return AchievementsFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(
                        ARG_KEY_RECENT_ACHIEVEMENT_IDS,
                        recentAchievementIds,
                    )
                }
            }
        }

        private fun readRecentIds(bundle: Bundle): ArrayList<String>? {
            return bundle.getStringArrayList(ARG_KEY_RECENT_ACHIEVEMENT_IDS)
        }
    }

    private lateinit var binding: FragmentAchievementsBinding

    /**
     * This is null when no recent ids were passed to newInstance.
     */
    private var alreadySeenAchievements: Set<String>? = null

    private val repo: AchievementsRepo = AchievementsRepoProvider.getRepo()
    private lateinit var viewModel: AchievementsViewModel

    private var loadingView: ProgressBar? = null

    /**
     * Reads the offline opacity from resources.
     */
    private val offlineOpacity: Float by lazy {
        // The lookup is lazy because resources need an attached fragment. It is read only when a
        // title is first bound.
        readOfflineOpacity(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // newInstance always sets a Bundle, so `!!` holds for instances built through it. A null
        // id list stays null. Otherwise the ids go into a HashSet so per-card lookups stay
        // constant time.
        alreadySeenAchievements = readRecentIds(arguments!!)?.toHashSet()
        binding = FragmentAchievementsBinding.inflate(inflater, container)

        loadingView = binding.root.findViewById(R.id.loading_view)

        // The view model is scoped to the activity, so it outlives this view and keeps its data
        // across recreation. Every later step reads viewModel, so this must run while the fragment
        // is attached.
        activity?.let { activity ->
            viewModel = ViewModelProvider(
                activity,
                AchievementsViewModelFactory(repo),
            )[AchievementsViewModel::class.java]
        }

        // Back button handling
        binding.backButton.setOnClickListener {
            goBack(this, it)
        }
        // Loading state events
        viewModel.navigateTo.observe(viewLifecycleOwner) { applyEvent(this, it) }

        // Achievement count summary
        viewModel.achievementCount.observe(viewLifecycleOwner) { count ->
            updateCount(this, count)
        }

        // Set up the all achievements list
        setupAllAchievements()

        // Offline banner
        binding.offlineGroup?.let { banner ->
            viewModel.allAchievements.observe(viewLifecycleOwner) { state ->
                toggleOffline(banner, state)
            }
        }

        // Sublist section titles
        binding.listTitleUnlocked?.title?.let { title ->
            title.text = getString(R.string.achievement_list_title_unlocked)
            title.contentDescription = getString(R.string.achievement_list_title_unlocked_a11y)
        }
        binding.listTitleLocked?.title?.let { title ->
            title.text = getString(R.string.achievement_list_title_locked)
            title.contentDescription = getString(R.string.achievement_list_title_locked_a11y)
        }

        // Set up the unlocked achievements sublist
        setupUnlockedSublist()

        // Set up the locked achievements sublist
        setupLockedSublist()

        // Fetch data only if the ViewModel is fresh (first launch or restore after process death, not a config change)
        if (savedInstanceState == null || fetchedViewModel?.get() !== viewModel) {
            fetchedViewModel = WeakReference(viewModel)
            // The observers above are already registered, so after recreation they receive the
            // view model's last values without a new fetch.
            viewModel.fetchAchievements()
        }

        // Update the lists based on network state.
        onNetworkChange()

        return binding.root
    }

    // region onNetworkChange

    /**
     * Notifies the view model whether the device is currently offline.
     */
    fun onNetworkChange() {
        // The view model takes an "offline" flag, hence the negation of isConnected.
        viewModel.handleNetworkChange(!ConnectivityUtils.isConnected(requireActivity()))
    }

    /**
     * Creates the AchievementsEpoxyController for the full achievement list.
     */
    private fun setupAchievementsControl(): AchievementsEpoxyController {
        // Only the full list passes true as the third argument. The unlocked strip passes just the
        // seen ids, and the locked strip passes neither.
        return AchievementsEpoxyController(requireContext(), alreadySeenAchievements, true)
    }

    /**
     * Attaches the sublist titles controller to the full achievement list.
     */
    private fun setupSublistTitles(
        binding: FragmentAchievementsBinding,
        controller: SublistTitlesController.SublistWidthProvider,
    ) {
        binding.sublistTitlesContainer?.let { container ->
            SublistTitlesController(container, controller).also {
                // This is only reached from inside binding.allAchievementsRecyclerView?.let, so the `!!` cannot
                // fail here.
                it.attach(binding.allAchievementsRecyclerView!!)
            }
        }
    }

    /**
     * Sets up the main achievements RecyclerView with all achievements data.
     */
    private fun setupAllAchievements() {
        // Set up the achievements RecyclerView
        binding.allAchievementsRecyclerView?.let { recycler ->
            val controller = setupAchievementsControl()
            recycler.setAdapter(controller.getAdapter())
            // The glow decoration is added to the full list and the unlocked strip, not the locked
            // strip.
            recycler.addItemDecoration(GlowShadowItemDecoration(requireContext()))

            // Init the title controller
            setupSublistTitles(binding, controller)

            // Bind to view model
            viewModel.allAchievements.observe(viewLifecycleOwner) { data ->
                bindAll(controller, this, recycler, data)
            }
        }
    }

    /**
     * Sets up the horizontal strip of unlocked achievements.
     */
    private fun setupUnlockedSublist() {
        // The unlocked achievements horizontal strip
        binding.unlockedAchievementsRecyclerView?.let { unlockedSubList ->
            unlockedSubList.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false,
            )

            // Init the controller
            val unlockedController = AchievementsEpoxyController(
                requireContext(),
                alreadySeenAchievements,
            )

            // Set its adapter
            unlockedSubList.adapter = unlockedController.getAdapter()
            unlockedSubList.addItemDecoration(GlowShadowItemDecoration(requireContext()))

            // Bind to view model
            viewModel.unlockedAchievements.observe(viewLifecycleOwner) { unlockedData ->
                bindUnlocked(unlockedController, this, unlockedSubList, unlockedData)
            }
        }
    }

    /**
     * Sets up the horizontal strip of locked achievements, bound to lockedAchievements.
     */
    private fun setupLockedSublist() {
        // The locked achievements horizontal strip
        binding.lockedAchievementsRecyclerView?.let { lockedSubList ->
            lockedSubList.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false,
            )

            // Init the controller
            val lockedController = AchievementsEpoxyController(
                requireContext(),
            )

            // Set its adapter
            lockedSubList.adapter = lockedController.getAdapter()

            // Bind to view model
            viewModel.lockedAchievements.observe(viewLifecycleOwner) { lockedData ->
                bindLocked(lockedController, this, lockedSubList, lockedData)
            }
        }
    }

    /**
     * Applies visibility logic to the achievements list and its section title.
     */
    private fun applyVisibility(
        data: AchievementsState,
        recycler: RecyclerView?,
        title: View?,
    ) {
        title?.let {
            // A title is shown only when its list has items and dims to offlineOpacity while
            // offline. For example, an empty locked list hides both the strip and its "locked"
            // title.
            it.visibility = if (data.achievements.isNotEmpty()) View.VISIBLE else View.GONE
            it.alpha = if (data.offline) offlineOpacity else 1.0f
        }

        recycler?.visibility = if (data.achievements.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Binds all achievements to the controller and RecyclerView.
     */
    private fun bindAll(
        controller: AchievementsEpoxyController,
        fragment: AchievementsFragment,
        recycler: EpoxyRecyclerView,
        data: AchievementsState,
    ) {
        controller.setData(data)
        // The full list uses the sublist title container as its title, so those titles hide with
        // an empty list and dim while offline.
        fragment.applyVisibility(data, recycler, fragment.binding.sublistTitlesContainer)
    }

    /**
     * Binds the unlocked achievements to the controller and RecyclerView.
     */
    private fun bindUnlocked(
        controller: AchievementsEpoxyController,
        fragment: AchievementsFragment,
        recycler: EpoxyRecyclerView,
        data: AchievementsState,
    ) {
        controller.setData(data)
        fragment.applyVisibility(data, recycler, fragment.binding.listTitleUnlocked?.title)
    }

    /**
     * Binds the locked achievements to the controller and RecyclerView.
     */
    private fun bindLocked(
        controller: AchievementsEpoxyController,
        fragment: AchievementsFragment,
        recycler: EpoxyRecyclerView,
        data: AchievementsState,
    ) {
        controller.setData(data)
        fragment.applyVisibility(data, recycler, fragment.binding.listTitleLocked?.title)
    }

    /**
     * Reads the offline opacity from resources.
     */
    private fun readOfflineOpacity(fragment: AchievementsFragment): Float {
        // getValue with resolveRefs = true follows resource references. TypedValue.float
        // reinterprets the raw data bits as a float, so this resource must hold a float-formatted
        // value even though it is declared under R.integer.
        val value = TypedValue()
        fragment.resources.getValue(
            R.integer.achievement_card_offline_opacity,
            value,
            true,
        )
        return value.float
    }

    /**
     * Updates the achievement count summary.
     */
    private fun updateCount(
        fragment: AchievementsFragment,
        count: AchievementCount,
    ) {
        fragment.binding.achievementCount.apply {
            // A total of 0 hides the summary entirely instead of showing zero out of zero.
            if (count.total > 0) {
                visibility = View.VISIBLE
                // ICU MessageFormat fills named arguments from the map, so the string patterns
                // must use the names "unlocked" and "total". For example, 3 and 10 fill
                // "{unlocked} out of {total}".
                text = MessageFormat.format(
                    fragment.getString(R.string.achievement_count_unlock_over_total),
                    mapOf("unlocked" to count.unlocked, "total" to count.total),
                )
                contentDescription = MessageFormat.format(
                    fragment.getString(R.string.achievement_count_unlock_over_total_a11y),
                    mapOf("unlocked" to count.unlocked, "total" to count.total),
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Toggles the offline warning banner based on current state.
     */
    private fun toggleOffline(
        banner: LinearLayout,
        state: AchievementsState,
    ) {
        banner.visibility = if (state.offline) View.VISIBLE else View.GONE
    }

    /**
     * Navigates back to the previous screen.
     */
    private fun goBack(
        fragment: AchievementsFragment,
        view: View,
    ) {
        // Routing through the dispatcher lets registered back callbacks handle the press before
        // default back behaviour.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Dims and disables the lists and toggles the loading indicator based on the event.
     */
    private fun applyEvent(
        fragment: AchievementsFragment,
        event: AchievementsViewModel.Event,
    ) {
        // Events other than Loading and Loaded leave the views unchanged.
        when {
            event == AchievementsViewModel.Event.Loading -> {
                fragment.binding.allAchievementsRecyclerView?.apply {
                    // While loading, every list and the title container are dimmed to 0.4 alpha
                    // and disabled. Loaded restores 1.0 alpha and re-enables them.
                    alpha = 0.4f
                    isEnabled = false
                }
                fragment.binding.unlockedAchievementsRecyclerView?.apply {
                    alpha = 0.4f
                    isEnabled = false
                }
                fragment.binding.lockedAchievementsRecyclerView?.apply {
                    alpha = 0.4f
                    isEnabled = false
                }
                fragment.binding.sublistTitlesContainer?.apply {
                    alpha = 0.4f
                    isEnabled = false
                }
                // loadingView is null when the layout has no loading_view, in which case only the
                // dimming applies.
                fragment.loadingView?.visibility = View.VISIBLE
            }

            event == AchievementsViewModel.Event.Loaded -> {
                fragment.binding.allAchievementsRecyclerView?.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
                fragment.binding.unlockedAchievementsRecyclerView?.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
                fragment.binding.lockedAchievementsRecyclerView?.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
                fragment.binding.sublistTitlesContainer?.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
                fragment.loadingView?.visibility = View.GONE
            }
        }
    }
}
