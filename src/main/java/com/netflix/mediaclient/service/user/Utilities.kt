/*
 * Holds the signed-in account's state in memory (user, profile list, current profile and an
 * activation flag) and mirrors the user and profiles to preference storage as JSON. On a cold
 * start, restoreUser reads that JSON back and activates the saved profile only if MSL knows it.
 * Logins, profile refreshes and profile switches replace or merge the list and then pick the
 * current profile through activateProfile. The profile list must be loaded before activateProfile
 * runs, because a missing list or an unmatched id leaves no current profile. getUserState and the
 * checks built on it derive the sign-in state from the current profile, its PIN lock, its game
 * credentials and the activation flag.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.ProfileGuid
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRegistry as AgentManager
import com.netflix.mediaclient.service.deviceauth.StoreHelper as DeviceAuthStore
import com.netflix.mediaclient.service.msl.MslService as MslAgent
import com.netflix.mediaclient.service.webclient.model.leafs.UserData
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PreferenceUtils as CoreStats
import com.netflix.mediaclient.util.StoredDataCleaner
import com.netflix.mediaclient.util.StringUtils as StringHelper
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A coroutine scope that runs on the IO dispatcher by default; the launch calls in
 * updateUserProfiles start the UI controller's flows in this context.
 */
class Utilities(

    private val platformContext: PlatformClientContext,
    private val handler: Handler,
    private val agentManager: AgentManager,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("UserManager")

) : CoroutineScope  {
    /**
     * Becomes true only in activateProfile for a qualifying source and goes back to false in
     * onLogout. While it is false, a PIN-locked current profile makes getUserState report
     * SignedInForceSelectProfile.
     */
    private var profileActivated = false
    /**
     * Null means NotSignedIn for getUserState. activateProfile, updateUserProfiles and
     * onProfileDataFetched set it, and onLogout clears it.
     */
    private var currentProfile: UserProfile? = null
    /**
     * Null until a login, restoreUser or addOrUpdateUserProfile fills it; activateProfile needs it
     * to be non-null.
     */
    private var userProfiles: MutableList<UserProfile>? = null
    private var user: User? = null

    private val context: Context = platformContext.getContext()
    private val userStore = CurrentUserStore.getInstance(platformContext.getContext())
    private val profilePinStore = ProfilePinStore(context)
    private val userIdStore = MslUserIdStore(context, agentManager)
    /**
     * Read once when the object is built, so getCurrentProfileId and restoreUser use this snapshot
     * rather than the live preference.
     */
    private val currentProfileId = CoreStats.getStringPref(context, USERAGENT_CURRENT_PROFILE_ID, null)
    /**
     * The agent is looked up on first use (isKnownToMsl or restoreUser); the `as` cast throws if
     * the registry returns a different type.
     */
    private val mslAgent: MslAgent by lazy { agentManager.getAgent(
        "MSLAgent") as MslAgent}

    /**
     * Preference keys and log tags; the three data keys are the ones clearStoredData removes.
     */
    companion object {
        private const val USERAGENT_METRIC = "nf_userAgent_manager"
        private const val USER_AGENT = "nf_service_user_agent"
        private const val USERAGENT_CURRENT_PROFILE_ID = "useragent_current_profile_id"
        private const val USERPROFILES_DATA = "useragent_userprofiles_data"
        private const val USER_DATA = "useragent_user_data"
    }

    /**
     * Records the guest record only when the user is a NON_REGISTERED_MEMBER, the profile is
     * primary and the profile guid equals the user guid. For example, user guid "A" with primary
     * profile "A" is stored, but a secondary profile or profile "B" only logs an error and leaves
     * any stored guest data as it was.
     */
    private fun saveGuestAccountData(profile: UserProfile?) {
        if (profile == null || user == null || profile.gamerProfileId == null) {
            Log.e(USERAGENT_METRIC, "User profile is null")
            return
        }
        if ((user?.membershipStatus == MembershipStatus.NON_REGISTERED_MEMBER) &&
            profile.isPrimaryProfile &&
            (user?.userGuid ?: null) == profile.profileGuid) {

            userStore.guestAccountData = GuestAccountData(
                profile.ucid,
                profile.profileName,
                profile.avatarUrl,
                profile.fullHandle,
                null,
                profile.profileGuid
            )
            return
        }
        Log.e(USERAGENT_METRIC, "User profile is null")
    }

    fun getCurrentProfile(): UserProfile? {
        return currentProfile
    }

    /**
     * The PIN lock is tested first, so a profile that is both locked and incomplete yields
     * checkAccessProfileReselectionRequired.
     */
    fun getProfileGateReason(): ProfileGateReason {
        if (currentProfile?.isProfilePinLocked == true) {
            return ProfileGateReason.checkAccessProfileReselectionRequired
        } else if (UserProfileJson.isProfileIncomplete(currentProfile)) {
            return ProfileGateReason.currentProfileIncomplete
        } else {
            return ProfileGateReason.unknown
        }
    }


    fun getGuestAccountData() : GuestAccountData? {
        return userStore.guestAccountData
    }

    fun getCurrentProfileId(): String? {
        return currentProfileId
    }

    /** What the user workflows know the signed-in user by: the current profile's id, empty while none is set. */
    fun getIdentifier(): String = currentProfile?.profileGuid.orEmpty()

    /**
     * Removes the persisted profiles, user and current-profile id, marks the logged-in status key
     * and commits; the in-memory fields stay as they are, and onLogout is what clears those.
     */
    fun clearStoredData() {
        StoredDataCleaner(context).apply {
            remove(USERPROFILES_DATA)
            remove(USER_DATA)
            remove(USERAGENT_CURRENT_PROFILE_ID)
            mark("nf_user_status_loggedin")
            commit()
        }
    }

    fun getUserProfiles(): List<UserProfile>? {
        return userProfiles
    }

    fun getUser(): User? {
        return user
    }

    /**
     * A null guid is ignored, so the stored guid is kept.
     */
    fun setCurrentProfileGuid(currentProfileGuid: String?) {
        currentProfileGuid?.let {
            userStore.currentProfileGuid = currentProfileGuid
        }
    }


    /**
     * Replaces the profile list and finds the current profile by matching each guid against the
     * MSL user id. If the matching entry has no game profile id or access token, it takes them
     * from the previous current profile. For example, a previous profile with gamerProfileId "g1"
     * and a refreshed entry with a null id leaves the new entry with "g1". When nothing matches,
     * the user is sent to login or to the profile gate, and the list is persisted in every
     * non-null case.
     */
    fun updateUserProfiles(newUserProfiles: List<UserProfile>?) {
        if (newUserProfiles == null) {
            Log.e(USERAGENT_METRIC, "new userProfiles data is null")
            return
        }
        // Update local profiles data
        userProfiles = newUserProfiles.toMutableList()

        Log.d(USERAGENT_METRIC, "UserId for current profile: %s", userIdStore.getUserId())
        var currentProfileFound = false
        var currentGameProfileId: String? = null
        var currentGameAccessToken: String? = null
        for (profile in newUserProfiles!!) {
            if (profile.profileGuid != null && profile.profileGuid == userIdStore.getUserId()) {
                Log.d(USERAGENT_METRIC, "Current profile found: %s", profile)
                currentProfileFound = true
                // Carry over game profile ID and game access token from the previous current profile.
                currentProfile?.let {
                    // These values are read before currentProfile is replaced below, so they still
                    // come from the profile that was current before this update.
                    currentGameProfileId = it.gamerProfileId
                    currentGameAccessToken = it.gamerAccessToken
                }
                profile?.let {
                    if (it.gamerProfileId != null) {
                        Log.d(USERAGENT_METRIC, "New current profile game profile ID: %s", it.gamerProfileId)
                    } else {
                        Log.d(USERAGENT_METRIC, "Saving current profile game profile ID: %s", currentGameProfileId)
                        it.gamerProfileId = currentGameProfileId
                    }
                }
                profile?.let {
                    if (profile!!.gamerAccessToken != null) {
                        Log.d(USERAGENT_METRIC, "New current profile game access Token received")
                    } else {
                        Log.d(USERAGENT_METRIC, "Saving current profile game access Token")
                        it.gamerAccessToken = currentGameAccessToken
                    }
                }
                currentProfile = profile
                break
            }
        }
        // The stored user id matched no profile in the new list.
        if (currentProfileFound == false) {
            val currentUser = user
            if (currentUser == null) {
                Log.d(USERAGENT_METRIC, "handleCurrentProfileDeleted User not found.")

                // With no user to fall back on, the password login flow is completed.
                launch {
                    platformContext.getUiController().completeLoginPasswordUIFlow()
                }
            } else {
                // Current profile is deleted from the account, switch to primary profile as for login
                Log.w(USERAGENT_METRIC, "Current profile is deleted from account: %s", currentProfile)
                Log.d(USERAGENT_METRIC, "Switch to primary profile as for login: %s", currentUser.userGuid)
                // The id store is switched to the user guid before activation, so activateProfile
                // looks up that profile and the store agrees with the result.
                userIdStore.setUserId(currentUser.userGuid)
                Log.d(USERAGENT_METRIC, "After:: MSLUserCredentialRegistry getUserId: %s ", userIdStore.getUserId())
                // The currentProfileDeleted source always marks the profile activated, whatever
                // its PIN lock.
                activateProfile(userIdStore.getUserId(), ProfileActivatedSource.currentProfileDeleted)
                Log.d(USERAGENT_METRIC, "Display profile gate, so user can select profile they want")
                launch {
                    platformContext.getUiController().completeShowProfileGateFlow(ProfileGateReason.currentProfileDeletedElsewhere)
                }
            }
        }
        // Persist profiles data
        UserProfileJson.save(context, userProfiles)
    }

    fun setFlag(flag: Boolean) {
        userStore.flag = flag
    }

    /**
     * Null when there is no user or no membership status.
     */
    fun getUserType(): UserType? {
       return user?.membershipStatus?.let { UserType.fromMembershipStatus(it) }

    }

    /**
     * Decision order: no current profile gives NotSignedIn; a locked profile that is not yet
     * activated gives SignedInForceSelectProfile; a profile with both a game profile id and an
     * access token gives SignedIn; anything else, such as a missing token, gives
     * SignedInForceSelectProfile.
     */
    fun getUserState(): UserAgent.UserState {
        return if(currentProfile == null) {
            UserAgent.UserState.NotSignedIn
        } else  if (currentProfile?.isProfilePinLocked == true && !profileActivated) {
            UserAgent.UserState.SignedInForceSelectProfile
        } else if (currentProfile?.gamerProfileId != null &&
            currentProfile?.gamerAccessToken != null) {
            UserAgent.UserState.SignedIn
        } else {
            UserAgent.UserState.SignedInForceSelectProfile
        }
    }

    fun getPackageName(): String {
        return context.packageName
    }

    /**
     * A null user is ignored and the previous one is kept. The user's toString output is what gets
     * persisted, and restoreUser later parses it back with UserData.
     */
    fun setUser(newUser: User?) {
        if (newUser == null) {
            Log.e(USERAGENT_METRIC, "new user data is null")
            return
        }
        user = newUser
        val json = newUser.toString()
        if (Log.isEnabled()) {
            Log.d(USER_AGENT, "persistUser $json")
        }
        // Persist user data
        CoreStats.putStringPref(context, USER_DATA, json)
    }

    /**
     * Loads the list from preferences if it is not in memory yet, starting with an empty list when
     * nothing usable is stored. It then replaces the entry whose guid matches by isSameGuid, or
     * appends the profile. For example, with profiles [A, B], updating B replaces the entry at
     * index 1, while a new profile C becomes the third entry; the result is persisted.
     */
    fun addOrUpdateUserProfile(profile: UserProfile) {
        if (userProfiles == null) {
            // If there is no list yet, try to parse it out of the CoreStats (persisted UserProfiles data)
            val data = CoreStats.getStringPref(context, USERPROFILES_DATA, null)
            if (StringHelper.isNotNullOrEmpty(data)) {
                // Only if we have some data try to parse it
                userProfiles = UserProfileJson.parse(data)
            }
            if (userProfiles == null) {
                userProfiles = ArrayList<UserProfile>()
            }
        }


        // idx counts loop positions, so after the break it holds the index of the matching entry.
        var idx = -1
        var found = false
        // userProfiles is non-null at this point because the block above fills it.
        for (p in userProfiles ?: throw IllegalArgumentException("Required value was null.")) {
            idx++
            if (StringHelper.isSameGuid(p.profileGuid, profile.profileGuid)) {
                found = true
                break
            }
        }
        if (found) {
            userProfiles?.set(idx, profile)
        } else {
            userProfiles?.add(profile)
        }
        // Persist profiles data
        UserProfileJson.save(context, userProfiles)
    }


    fun setProfilePin(guid: String, pin: String?) {
        profilePinStore.setPin(guid, pin)
    }
    /**
     * With no user loaded, this reports a non-member.
     */
    fun isNonMember(): Boolean {
        return user?.isNonMember ?: true
    }

    /**
     * True when the state is SignedInForceSelectProfile, or when it is SignedIn but the current
     * profile is incomplete.
     */
    fun needsProfileSelection(): Boolean {
        return ((getUserState() == UserAgent.UserState.SignedIn &&
                UserProfileJson.isProfileIncomplete(currentProfile)) ||
                getUserState() == UserAgent.UserState.SignedInForceSelectProfile)
    }

    /**
     * Without a current profile this returns false and never touches the MSL agent.
     */
    fun isKnownToMsl(): Boolean {
        val profile = currentProfile ?: return false
        return mslAgent.isProfileKnown(profile.profileGuid)
    }

    /**
     * The profiles are restored before activation, because activateProfile at the end searches
     * this list and would otherwise clear the current profile. A missing key leaves the in-memory
     * value as it was.
     */
    fun restoreUser() {
        // Restore Profile JSON objects
        val profilesAsJson = CoreStats.getStringPref(context, USERPROFILES_DATA, null)
        Log.d(USERAGENT_METRIC, "User profiles JSON: %s", profilesAsJson)
        if (profilesAsJson != null) {
            userProfiles = UserProfileJson.parse(profilesAsJson)
        } else {
            // No persisted data
            Log.d(USERAGENT_METRIC, "User profiles JSON not found!")
        }
        // Restore User JSON object
        val userAsJson = CoreStats.getStringPref(context, USER_DATA, null)
        Log.d(USERAGENT_METRIC, "User JSON: %s", userAsJson)
        if (userAsJson != null) {
            if (Log.isEnabled()) {
                Log.d(USER_AGENT, "populateUser with json $userAsJson")
            }
            var restoredUser: User? = null
            // An empty stored string leaves user null rather than parsing it.
            if (!StringHelper.isNullOrEmpty(userAsJson)) {
                restoredUser = UserData(userAsJson)
                if (Log.isEnabled()) {
                    Log.d(USER_AGENT, "has user $restoredUser")
                }
            }
            user = restoredUser
        } else {
            Log.d(USERAGENT_METRIC, "User JSON not found!")
        }
        val userProfileId = currentProfileId
        Log.d(USERAGENT_METRIC, "Current profile ID: %s, user is logged in.", userProfileId)
        // This uses the constructor-time snapshot of the current profile id. If MSL does not know
        // it, nothing is activated, currentProfile stays null and getUserState reports
        // NotSignedIn.
        if (!mslAgent.isProfileKnown(userProfileId)) {
            // If MSL does NOT know the user, the current profile must NOT be activated
            Log.d(USERAGENT_METRIC, "User is NOT know to MSL! Do NOT activate profile!")
            return
        }
        Log.d(USERAGENT_METRIC, "User is known to MSL, check restrictions....")
        // Activate previously selected profile
        userIdStore.setUserId(userProfileId)
        // With the restoreProfile source, the profile is marked activated only when it is not PIN
        // locked.
        activateProfile(userProfileId, ProfileActivatedSource.restoreProfile)
        return
    }


    fun getUserIdStore(): MslUserIdStore {
        return userIdStore
    }

    /** The account's MSL user id, as the offline profile switch reads it. */
    val credentials: Credentials get() = Credentials(userIdStore.getUserId())

    /**
     * A plain holder for the MSL user id, which may be null.
     */
    class Credentials(val userId: String?)

    /**
     * Delegates to getUserProfile, so guids are compared with exact string equality.
     */
    fun findProfile(guid: String?): UserProfile? = getUserProfile(guid)

    fun getPin(profile: UserProfile): String? = getProfilePin(profile)

    /** Makes [profile] the current one and activates it, as a profile switch does. */
    fun setCurrentProfile(guid: String, profile: UserProfile) = onProfileDataFetched(guid, profile)


    /*
     * Get user profile by guid
     */ fun getUserProfile(guid: String?): UserProfile? {
        // Matching here uses exact string equality, unlike the isSameGuid comparison in
        // addOrUpdateUserProfile; a null or empty guid returns null.
        if (userProfiles != null && !StringHelper.isNullOrEmpty(guid)) {
            for (profile in userProfiles!!) {
                if (guid == profile.profileGuid) {
                    return profile
                }
            }
        }
        return null
    }

    /**
     * For an unlocked profile this returns null without consulting the PIN store.
     */
    fun getProfilePin(profile: UserProfile): String? {
        return if (profile.isProfilePinLocked) {
            profilePinStore.getPin(profile.profileGuid)
        } else null
    }

    /**
     * Processes log out event.
     *
     * @param reason Reason for log out
     */
    fun onLogout(reason: UserAgent.LogoutReason) {
        // Clears the stored user id and every in-memory field, so getUserState becomes
        // NotSignedIn. The shared logout time is written for every reason except SharedLogout.
        Log.d(USERAGENT_METRIC, "onLogout:: %s", reason)
        // Remove user ID.
        userIdStore.clear()
        // Clear profiles list
        currentProfile = null
        userProfiles = null
        user = null
        profileActivated = false
        if (reason !== UserAgent.LogoutReason.SharedLogout) {
            Log.d(USERAGENT_METRIC, "onLogout:: updating shared logout time.")
            DeviceAuthStore.writeLogout(
                agentManager.getStoreApi(), context
            )
        } else {
            Log.d(USERAGENT_METRIC, "onLogout:: not writing shared logout time")
        }
    }

    /**
     * Handles newly switched profile data
     *
     * @param profileGuid New profile ID
     * @param profile     New profile data
     */
    fun onProfileDataFetched(profileGuid: String?, profile: UserProfile) {
        // Persist user ID
        userIdStore.setUserId(profileGuid)
        // Order matters: the user id is stored first, the profile is merged into the list, and
        // only then is it activated, because activateProfile finds the profile by guid in that
        // list.
        Log.d(USERAGENT_METRIC, "handleProfileDataFetched:: new profile %s, update...", profileGuid)
        // Add fetched profile data
        addOrUpdateUserProfile(profile)
        Log.d(USERAGENT_METRIC, "handleProfileDataFetched:: set language to %s ", profile.primaryLanguage)
        // The language is set here and then set again inside activateProfile.
        LanguageStore.getInstance(context).setPrimaryLanguage(profile.primaryLanguage)
        // Activate profile
        currentProfile = profile
        Log.d(USERAGENT_METRIC, "Set new profile %s", profile)
        // Activation uses profile.profileGuid, while the id store got the profileGuid argument;
        // these agree only if the caller passes matching values.
        activateProfile(profile.profileGuid, ProfileActivatedSource.switchProfile)
    }

    fun setSecondaryFlag(flag: Boolean) {
        userStore.secondaryFlag = flag
    }

    fun setCurrentUserId(userId: String?) {
        userId?.let { userStore.currentUserId = it }
    }

    /**
     * Activates the profile with the given ID.
     */
    fun activateProfile(newProfileId: String?, source: ProfileActivatedSource) {
        // With no list there is nothing to match, so the current profile is cleared.
        if (userProfiles == null) {
            currentProfile = null
            Log.e(USERAGENT_METRIC, "mListOfUserProfiles is null")
            return
        }
        var activatedProfile: UserProfile? = null
        for (profile in userProfiles!!) {
            if (profile.profileGuid == newProfileId) {
                Log.d(USERAGENT_METRIC, "profileActivated:: current user profile set to: %s", newProfileId)
                currentProfile = profile
                activatedProfile = profile
                break
            }
        }
        val profile = activatedProfile
        if (profile != null) {
            // Because && binds tighter than ||, this reads as: switchProfile, or restoreProfile on
            // an unlocked profile, or currentProfileDeleted.
            if (source === ProfileActivatedSource.switchProfile || source === ProfileActivatedSource.restoreProfile && !profile.isProfilePinLocked || source === ProfileActivatedSource.currentProfileDeleted) {
                // Mark current profile as activated
                Log.d(USERAGENT_METRIC, "ProfileActivatedSource is %s, mark current profile as activated", source)
                profileActivated = true
                // currentProfile was set to this same profile in the loop above, so the guest
                // check sees the newly activated profile.
                saveGuestAccountData(currentProfile)
                // The logging session is keyed by the requested id, which equals the matched
                // profile's guid.
                Logger.startSession(ProfileGuid(newProfileId))
                // The user agent's listeners hear which profile became the active one, on the handler's thread.
                (agentManager.findAgent(UserAgent::class.java) as? UserAgentImpl)
                    ?.let { UserStatusNotifier.notifyProfileActivated(handler, it.getUserStatusListeners(), profile) }

            } else {
                Log.d(
                    USERAGENT_METRIC, "%s, keep current profile as NOT activated. Current state: %b", source.name, profileActivated
                )
            }
            // Update profile language
            LanguageStore.getInstance(context).setPrimaryLanguage(profile.primaryLanguage)
            // Only the log output depends on the source and the lock here; the state was already
            // settled above.
            if (source === ProfileActivatedSource.restoreProfile) {
                Log.d(USERAGENT_METRIC, "Re-init existing user on cold start, send check in.")
                if (profile.isProfilePinLocked) {
                    Log.d(USERAGENT_METRIC, "Re-init existing user on cold start, profile is locked.")
                } else {
                    Log.d(USERAGENT_METRIC, "Re-init existing user on cold start, profile is NOT locked.")
                }
            } else {
                Log.d(USERAGENT_METRIC, "Login or switch profile, notify others...")
            }
        } else {
            // An id missing from the list clears the current profile, which makes getUserState
            // report NotSignedIn.
            currentProfile = null
            Log.e(USERAGENT_METRIC, "Activated ProfileId not found in list of user profiles: ")
        }
    }

    /**
     * Unlike updateUserProfiles, this replaces and persists the list without carrying over game
     * credentials and without changing or activating the current profile.
     */
    fun onNewLogin(newUserProfiles: List<UserProfile>?) {
        if (newUserProfiles == null) {
            Log.e(USERAGENT_METRIC, "new userProfiles data is null")
            return
        }
        // Update local profiles data
        userProfiles = newUserProfiles.toMutableList()

        Log.d(USERAGENT_METRIC, "UserId for current profile: %s", userIdStore.getUserId())
        Log.d(USERAGENT_METRIC, "New login there is no need to transfer anything.")

        // Persist profiles data
        UserProfileJson.save(context, userProfiles)
        return
    }


    fun isProfileActivated(): Boolean {
        return profileActivated
    }

    /**
     * Requires both the SignedIn state and a complete current profile; this is the opposite of the
     * incomplete-profile case in needsProfileSelection.
     */
    fun isSignedInWithCompleteProfile(): Boolean {
        return getUserState() == UserAgent.UserState.SignedIn &&
                !UserProfileJson.isProfileIncomplete(currentProfile)
    }

    /** Several profiles on the account are enough for the profile gate or menu (UserAgentImpl). */
    fun hasMultipleProfiles(): Boolean = (userProfiles?.size ?: 0) > 1

    /**
     * The guest's progress now belongs to a signed-in account: the guest record on the device goes. Whether the
     * server took the claim through its new identity protocol is only logged.
     */
    fun onGuestAccountClaimed(newIdpProtoAvailable: Boolean) {
        // Only the stored guest record is cleared; the flag is logged and has no other effect.
        Log.d(USERAGENT_METRIC, "onGuestAccountClaimed:: newIdpProtoAvailable=%b", newIdpProtoAvailable)
        userStore.guestAccountData = null
    }
}
