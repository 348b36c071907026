/*
 * Builds the in-game menu screen. It inflates the layout, gets a MenuSettingsViewModel scoped to
 * the host activity, and observes its profile list, about-game info and achievement count to fill
 * the header, the about section and the achievements button. Button clicks go to
 * MenuActionHandler, which also receives this fragment's showLoadingScreen and hideLoadingScreen
 * so it can dim the menu while an action runs; a profile update always clears that overlay.
 * viewModel must be assigned before actionHandler is first read, because the handler is built from
 * it.
 */
package com.netflix.mediaclient.ui.menu

import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged

import com.netflix.games.progression.achievements.AchievementsFeature
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.mediaclient.LogTagProvider as TaggedLogger
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.CloseButtonIcons
import com.netflix.mediaclient.util.ConnectivityUtils as NetworkUtils
import com.netflix.mediaclient.util.l10n.LocaleContextHelper as LocalizationUtils
import com.netflix.mediaclient.util.b.set.putMetric as StringFormatter
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.FragmentMenuBinding
import com.netflix.nfgsdk.databinding.MenuAchievementsButtonBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReporter

/**
 * Menu fragment.
 *
 * @see MenuActionHandler
 */
class MenuFragment : NetflixFragment(), MenuActivityCallbacks {
    companion object : TaggedLogger("MenuFragment") {
        const val TAG = "MenuFragment"

        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }

    // ViewModels
    private lateinit var viewModel: MenuSettingsViewModel
    /**
     * Lazy, so the provider is first asked for the repo when the ViewModel factory is built in
     * onCreateView.
     */
    private val achievementsRepo: AchievementsRepo by lazy { createAchievementsRepo() }
    /**
     * Unlike achievementsRepo, this is obtained eagerly when the fragment object is constructed.
     */
    private val socialRepo = SocialRepoProvider.provideSocialRepo()

    // Bindings
    private lateinit var binding: FragmentMenuBinding

    // Loading Component
    private var loadingView: ProgressBar? = null

    // General
    private val menuCl = MenuCL(NetflixPlatformProvider.gamePlaySessionId)
    /**
     * Stays false until the first onPause and is never reset. The fetch in onCreateView covers the
     * first resume, and every resume after a pause refetches.
     */
    private var wasPaused = false

    /**
     * Lazy because createActionHandler reads viewModel and requireActivity(), which are only ready
     * after the ViewModel step in onCreateView; the first read is the observe call there.
     */
    private val actionHandler: MenuActionHandler by lazy { createActionHandler(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Build binding
        binding = FragmentMenuBinding.inflate(inflater, container)

        // Set loading view
        loadingView = binding.root.findViewById(R.id.loading_view)

        // Retrieve ViewModel if we have a valid activity
        activity?.let {
            // Using the activity as the ViewModelStoreOwner shares one ViewModel with the
            // activity, so it outlives this fragment's view. It is only assigned when an activity
            // is attached, and the lateinit reads below need that.
            viewModel =
                ViewModelProvider(it, MenuSettingsViewModelFactory(achievementsRepo, socialRepo, requireActivity().application))
                    .get(MenuSettingsViewModel::class.java)
        }

        // Listen for data changes
        viewModel.profiles.observe(viewLifecycleOwner) { onProfileListReceived(this, it) }
        // Both requests report back through the profiles observer registered above, which binds
        // the header and hides the loading overlay.
        fetchProfilesList()
        viewModel.refreshProfilesListAsync()

        // Profile selection header
        binding.headerContainer.setOnClickListener { openProfileSelector(this, it) }

        // Method references hand the overlay toggles to the handler, so it can dim and restore
        // this menu around its own work.
        actionHandler.observeMenuSettingsViewModelEvents(
            this,
            menuCl,
            this::showLoadingScreen,
            this::hideLoadingScreen
        )

        // Close button icon
        activity?.let {
            // The close icon resource is chosen per activity by CloseButtonIcons.
            val closeButtonDrawable = CloseButtonIcons.getIconRes(it)
            binding.closeMenuButton.setImageResource(closeButtonDrawable)
        }

        // Buttons
        binding.closeMenuButton.setOnClickListener { closeMenu(this, it) }
        binding.changeGameHandleButton.setOnClickListener { openGameIdentity(this, it) }
        binding.communityGuidelinesButton.setOnClickListener { openCommunityGuidelines(this, it) }
        binding.accountSettingsButton.setOnClickListener { openAccountSettings(this, it) }
        binding.helpButton.setOnClickListener { openHelp(this, it) }
        binding.signOutButton.setOnClickListener { openSignOut(this, it) }

        // About game information
        viewModel.fetchAboutGameInfo(requireContext())
        viewModel.aboutGame.observe(viewLifecycleOwner) {bindAboutGame(this, it) }
        // A long press on the SDK version line reveals the hidden about fields; see
        // showAboutDetails.
        binding.about.sdkVersion.setOnLongClickListener { showAboutDetails(this, it) }

        // When the feature is off, no listener, role or observer is attached and the button keeps
        // its layout defaults.
        if (AchievementsFeature.isEnabled()) {
            AccessibilityUtils.setAccessibilityRoleDescription(
                binding.achievementsButton.achievementsButton,
                AccessibilityUtils.RoleDescription.BUTTON
            )
            binding.achievementsButton.achievementsButton.setOnClickListener { openAchievements(this, it) }
            val achievementsButtonBinding = binding.achievementsButton
            // distinctUntilChanged drops emissions equal to the previous one, so the button is
            // rebound only when the count really changes.
            viewModel.achievementCount
                .distinctUntilChanged()
                .observe(viewLifecycleOwner) {
                bindAchievementCount(achievementsButtonBinding, this, it)
            }
            viewModel.fetchAchievementCount()
        }

        // Sets the initial enabled state from connectivity; onNetworkChange repeats it whenever
        // the activity reports a change.
        updateSignInState()

        // Done!
        return binding.root
    }

    override fun onNetworkChange() {
        updateSignInState()
    }

    override fun onResume() {
        super.onResume()

        // Re-fetch the profile list after the fragment was paused.
        if (wasPaused) {
            fetchProfilesList()
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    override fun refreshProfilesList() {
        viewModel.refreshProfilesList()
    }

    override fun showLoadingScreen() {
        // Dim the menu content.
        binding.fragmentContainer.alpha = 0.4f
        // Disable touch events.
        binding.fragmentContainer.isEnabled = false
        // Show loading screen.
        loadingView?.visibility = View.VISIBLE
    }

    override fun hideLoadingScreen() {
        // Restore the menu content.
        binding.fragmentContainer.alpha = 1.0f
        // Enable user interaction.
        binding.fragmentContainer.isEnabled = true
        // Hide loading screen.
        loadingView?.visibility = View.GONE
    }

    /**
     * The answer comes from the action handler's check, not from any state kept in this fragment.
     */
    override fun willStartHandleCreationFlow(): Boolean {
        return actionHandler.checkForceHandleCreation()
    }

    /**
     * A null list skips all binding but still hides the overlay. A non-null list, even an empty
     * one, is not read: the header is bound from viewModel.currentProfile, and nothing is bound if
     * that is null.
     */
    private fun onProfileListReceived(
        fragment: MenuFragment,
        profiles: List<UserProfile>?
    ) {
        if (profiles != null) {
            // Resources & context
            val context = fragment.binding.root.context
            // Strings for the accessibility descriptions come from the context returned by
            // LocaleContextHelper.wrap rather than the view's own context.
            val unwrappedContext = LocalizationUtils.wrap(context)
            val resources = unwrappedContext.resources

            // Fetch the user profile
            val controlModel = fragment.viewModel
            val selectedProfile = controlModel.currentProfile
            if (selectedProfile != null) {
                // Retrieve view & set avatar
                val header = fragment.binding.headerComponent
                header.avatar.showImage(
                    selectedProfile.avatarUrl,
                    listener = object : RenderCompletionListener {
                        // Render completion is reported only while the fragment is still attached
                        // to an activity; after detach the result is dropped.
                        override fun onRenderEnded(reason: RenderCompletionReason) {
                            val activity = fragment.activity
                            if (activity != null) {
                                RenderCompletionReporter.report(activity, reason)
                            }
                        }
                    }
                )

                // If we have a valid game handle
                val fullHandle = selectedProfile.fullHandle
                // A null or empty handle takes the else branch, which shows a hint and an edit
                // icon instead of the handle.
                if (!fullHandle.isNullOrEmpty()) {
                    header.contentDescription = resources.getString(
                        R.string.accessibility_select_profile_with_handle_formatter,
                        selectedProfile.profileName, selectedProfile.fullHandle)
                    header.profileHandle.text = selectedProfile.fullHandle
                    header.profileHandleIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(header.resources, R.drawable.ic_icon_game_controller, null)
                    )
                    header.profileHandleContainer.visibility = View.VISIBLE
                }
                else {
                    header.contentDescription = resources.getString(
                        R.string.accessibility_select_profile_formatter,
                        selectedProfile.profileName)
                    header.profileHandle.text = fragment.getText(R.string.game_handle_hint)
                    header.profileHandleIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(header.resources, R.drawable.ic_icon_edit, null)
                    )

                    // With no handle, the handle row stays hidden for kids profiles.
                    header.profileHandleContainer.visibility = if (selectedProfile.isKidsProfile) View.GONE else View.VISIBLE
                }
                header.profileName.text = selectedProfile.profileName
                // The name is hidden from accessibility because the header's contentDescription
                // already announces it, which avoids reading it twice.
                header.profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                header.pinLock.visibility = if (selectedProfile.isProfilePinLocked) View.VISIBLE else View.GONE
                // The button text follows the same null-or-empty handle test as the header, so the
                // two always agree.
                fragment.binding.changeGameHandleButton.text = if (!selectedProfile.fullHandle.isNullOrEmpty())
                    fragment.getText(R.string.menu_manage_game_handle_button)
                else
                    fragment.getText(R.string.menu_create_game_handle_button)
            }
        }

        // Hide loading overlay
        fragment.hideLoadingScreen()
    }

    /**
     * requireActivity throws if the fragment is detached, so this must only run while attached.
     * Offline, the sign-out button and the profile header are disabled, and the loading overlay
     * does not override this.
     */
    private fun updateSignInState() {
        val activity = requireActivity()
        val isNetworkAvailable = NetworkUtils.isConnected(activity)
        binding.signOutButton.isEnabled = isNetworkAvailable
        binding.headerContainer.isEnabled = isNetworkAvailable
    }

    /**
     * This and the click helpers below ignore the clicked view and only forward to the action
     * handler.
     */
    private fun openCommunityGuidelines(fragment: MenuFragment, view: View) {
        fragment.actionHandler.openCommunityGuidelines()
    }

    private fun openGameIdentity(fragment: MenuFragment, view: View) {
        fragment.actionHandler.openGameIdentity()
    }

    private fun openAccountSettings(fragment: MenuFragment, view: View) {
        // Only this action and openAchievements pass data along: the fragment here, and the menuCl
        // session object below.
        fragment.actionHandler.openAccountSetting(fragment)
    }

    private fun openHelp(fragment: MenuFragment, view: View) {
        fragment.actionHandler.openHelp()
    }

    private fun openSignOut(fragment: MenuFragment, view: View) {
        fragment.actionHandler.openSignOut()
    }

    private fun closeMenu(fragment: MenuFragment, view: View) {
        fragment.actionHandler.closeMenu()
    }

    private fun openProfileSelector(fragment: MenuFragment, view: View) {
        fragment.actionHandler.openProfileSelector()
    }

    private fun openAchievements(fragment: MenuFragment, view: View) {
        fragment.actionHandler.openAchievements(fragment.menuCl)
    }

    private fun createActionHandler(fragment: MenuFragment): MenuActionHandler {
        // The host activity must be a NetflixActivity, or this cast throws when the handler is
        // first needed.
        return MenuActionHandler(fragment.viewModel, fragment.requireActivity() as NetflixActivity)
    }

    private fun createAchievementsRepo(): AchievementsRepo {
        return AchievementsRepoProvider.getRepo()
    }

    private fun bindAchievementCount(
        binding: MenuAchievementsButtonBinding,
        fragment: MenuFragment,
        achievementCount: AchievementCount
    ) {
        // A total of zero hides the button entirely. For example, unlocked 3 and total 12 shows
        // the button with both numbers filled into the label and the accessibility text.
        if (achievementCount.total > 0) {
            binding.achievementsButton.visibility = View.VISIBLE

            // android.icu MessageFormat fills the named placeholders from the map, so the resource
            // string must use the names "unlocked" and "total".
            binding.achievementsButton.contentDescription =
                MessageFormat.format(
                    fragment.getString(R.string.achievement_count_label_with_count_a11y),
                    mapOf(
                        "unlocked" to achievementCount.unlocked,
                        "total" to achievementCount.total
                    )
                )

            // The visible label passes both counts as strings under the same two names as the
            // accessibility text.
            binding.achievementsLabel.text =
                StringFormatter.set(
                    R.string.achievement_count_unlock_over_total,
                    fragment.requireContext(),
                    "unlocked" to achievementCount.unlocked.toString(),
                    "total" to achievementCount.total.toString()
                )
        } else {
            binding.achievementsButton.visibility = View.GONE
        }
    }

    private fun bindAboutGame(fragment: MenuFragment, aboutGame: MenuAboutGame) {
        fragment.binding.about.esn.text =
            fragment.getString(R.string.label_help_esn, aboutGame.esn)
        fragment.binding.about.sdkVersion.text =
            fragment.getString(R.string.label_help_sdk_version, aboutGame.sdkVersion)
        fragment.binding.about.versionCode.text =
            fragment.getString(R.string.label_help_game_app_version, aboutGame.gameVersion)
        // When gameBuildVersion is null the view keeps whatever text it already had, and it stays
        // hidden until a long press.
        aboutGame.gameBuildVersion?.let {
            fragment.binding.about.gameBuildVersion.text =
                fragment.getString(R.string.label_help_game_build_version, it)
        }
        fragment.binding.about.messagingOnboardingInfo.text =
            aboutGame.messagingOnboardingInfo
    }

    /**
     * Nothing in this class hides these fields again, so they stay visible for the life of this
     * view. Returning true marks the long click as handled.
     */
    private fun showAboutDetails(fragment: MenuFragment, view: View): Boolean {
        fragment.binding.about.versionCode.visibility = View.VISIBLE
        fragment.binding.about.gameBuildVersion.visibility = View.VISIBLE
        fragment.binding.about.esn.visibility = View.VISIBLE
        fragment.binding.about.messagingOnboardingInfo.visibility = View.VISIBLE
        return true
    }
}
