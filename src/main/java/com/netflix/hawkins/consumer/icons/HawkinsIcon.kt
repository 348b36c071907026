/*
 * Defines a closed catalogue of icons. Each icon is a singleton object that pairs a string name
 * and a category with four Android drawable resource IDs, one for each size. Callers pick an icon
 * object, read whichever size field fits the space, and pass that ID to the Android resource
 * system. Nothing here loads or checks the drawables. Every field is a val set once through the
 * constructor, so nothing changes after the class initialises. Several objects point at the same
 * drawables under different names, so two icons can render identically while remaining distinct
 * objects.
 */
package com.netflix.hawkins.consumer.icons

import com.netflix.nfgsdk.R

/**
 * The class is sealed, so the compiler knows every direct subclass, and a when over icons can be
 * exhaustive without an else branch. Adding an object here makes any such when without an else
 * fail to compile until it handles the new icon. The constructor has no defaults, so each icon
 * must supply all four sizes. Nothing ties the four IDs to the same artwork or checks that they
 * differ, so a wrong ID only shows up as a wrong glyph when drawn. The name is not checked for
 * uniqueness either.
 */
public sealed class HawkinsIcon(
    public val name: String,
    public val category: Category,
    public val small: Int,
    public val standard: Int,
    public val large: Int,
    public val jumbo: Int,
) {
    /**
     * The companion is empty, but it gives other code a HawkinsIcon.Companion receiver. Extension
     * functions and properties declared on that receiver can then be called as
     * HawkinsIcon.something without an instance.
     */
    public companion object {}

    /**
     * Most icons follow this pattern: the name is a lowercase hyphenated key, and the drawables
     * are named ic_hawkins_ plus the key in underscores plus the size. Each icon is an object and
     * does not override equals, so it compares equal only to itself, and checks such as icon ==
     * Backspace work by identity.
     */
    public object Backspace : HawkinsIcon(
        name = "backspace",
        category = Category.FORMATTING,
        small = R.drawable.ic_hawkins_backspace_small,
        standard = R.drawable.ic_hawkins_backspace_standard,
        large = R.drawable.ic_hawkins_backspace_large,
        jumbo = R.drawable.ic_hawkins_backspace_jumbo
    )

    /**
     * Checkmark is the bare glyph in STATUS; the circled outline and filled variants further down
     * are separate objects with their own drawables.
     */
    public object Checkmark : HawkinsIcon(
        name = "checkmark",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_checkmark_small,
        standard = R.drawable.ic_hawkins_checkmark_standard,
        large = R.drawable.ic_hawkins_checkmark_large,
        jumbo = R.drawable.ic_hawkins_checkmark_jumbo
    )

    /**
     * ChevronDown and Chevron below reference the same four drawables and share a category. They
     * differ only in their name string, so they draw the same art but are unequal objects.
     */
    public object ChevronDown : HawkinsIcon(
        name = "chevron-down",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_chevron_down_small,
        standard = R.drawable.ic_hawkins_chevron_down_standard,
        large = R.drawable.ic_hawkins_chevron_down_large,
        jumbo = R.drawable.ic_hawkins_chevron_down_jumbo
    )

    /** The chevron beside a name that opens a choice: the down chevron's glyphs. */
    public object Chevron : HawkinsIcon(
        name = "chevron",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_chevron_down_small,
        standard = R.drawable.ic_hawkins_chevron_down_standard,
        large = R.drawable.ic_hawkins_chevron_down_large,
        jumbo = R.drawable.ic_hawkins_chevron_down_jumbo
    )

    /**
     * Unlike the up and down chevrons, every size of this icon's drawables carries an
     * _automirrored suffix, and so does its name string. A lookup for the exact string
     * "chevron-right" therefore matches nothing.
     */
    public object ChevronRightAutomirrored : HawkinsIcon(
        name = "chevron-right-automirrored",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_chevron_right_small_automirrored,
        standard = R.drawable.ic_hawkins_chevron_right_standard_automirrored,
        large = R.drawable.ic_hawkins_chevron_right_large_automirrored,
        jumbo = R.drawable.ic_hawkins_chevron_right_jumbo_automirrored
    )

    /**
     * This icon has its own drawables rather than reusing ChevronDown's, so changing the down art
     * leaves this one untouched.
     */
    public object ChevronUp : HawkinsIcon(
        name = "chevron-up",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_chevron_up_small,
        standard = R.drawable.ic_hawkins_chevron_up_standard,
        large = R.drawable.ic_hawkins_chevron_up_large,
        jumbo = R.drawable.ic_hawkins_chevron_up_jumbo
    )

    /**
     * CircleCheckmark and CircleCheckmarkFill form an outline and fill pair with separate
     * drawables. No icon carries a filled flag, so code choosing between them must pick the other
     * object.
     */
    public object CircleCheckmark : HawkinsIcon(
        name = "circle-checkmark",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_checkmark_small,
        standard = R.drawable.ic_hawkins_circle_checkmark_standard,
        large = R.drawable.ic_hawkins_circle_checkmark_large,
        jumbo = R.drawable.ic_hawkins_circle_checkmark_jumbo
    )

    public object CircleCheckmarkFill : HawkinsIcon(
        name = "circle-checkmark-fill",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_checkmark_fill_small,
        standard = R.drawable.ic_hawkins_circle_checkmark_fill_standard,
        large = R.drawable.ic_hawkins_circle_checkmark_fill_large,
        jumbo = R.drawable.ic_hawkins_circle_checkmark_fill_jumbo
    )

    /**
     * The circle-prefixed STATUS icons from here to CircleX keep the circle prefix in both the
     * name string and the drawable keys.
     */
    public object CircleExclamationPoint : HawkinsIcon(
        name = "circle-exclamation-point",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_exclamation_point_small,
        standard = R.drawable.ic_hawkins_circle_exclamation_point_standard,
        large = R.drawable.ic_hawkins_circle_exclamation_point_large,
        jumbo = R.drawable.ic_hawkins_circle_exclamation_point_jumbo
    )

    public object CircleQuestionMark : HawkinsIcon(
        name = "circle-question-mark",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_question_mark_small,
        standard = R.drawable.ic_hawkins_circle_question_mark_standard,
        large = R.drawable.ic_hawkins_circle_question_mark_large,
        jumbo = R.drawable.ic_hawkins_circle_question_mark_jumbo
    )

    public object CircleSlash : HawkinsIcon(
        name = "circle-slash",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_slash_small,
        standard = R.drawable.ic_hawkins_circle_slash_standard,
        large = R.drawable.ic_hawkins_circle_slash_large,
        jumbo = R.drawable.ic_hawkins_circle_slash_jumbo
    )

    public object CircleX : HawkinsIcon(
        name = "circle-x",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_circle_x_small,
        standard = R.drawable.ic_hawkins_circle_x_standard,
        large = R.drawable.ic_hawkins_circle_x_large,
        jumbo = R.drawable.ic_hawkins_circle_x_jumbo
    )

    /**
     * Eye and EyeOff are a TOGGLE pair. Showing the other state means swapping the whole object,
     * since no icon holds an on or off field.
     */
    public object Eye : HawkinsIcon(
        name = "eye",
        category = Category.TOGGLE,
        small = R.drawable.ic_hawkins_eye_small,
        standard = R.drawable.ic_hawkins_eye_standard,
        large = R.drawable.ic_hawkins_eye_large,
        jumbo = R.drawable.ic_hawkins_eye_jumbo
    )

    public object EyeOff : HawkinsIcon(
        name = "eye-off",
        category = Category.TOGGLE,
        small = R.drawable.ic_hawkins_eye_off_small,
        standard = R.drawable.ic_hawkins_eye_off_standard,
        large = R.drawable.ic_hawkins_eye_off_large,
        jumbo = R.drawable.ic_hawkins_eye_off_jumbo
    )

    /**
     * GameController and SignalWifiOff are the TECHNOLOGY entries, so grouping by category puts
     * these two together.
     */
    public object GameController : HawkinsIcon(
        name = "game-controller",
        category = Category.TECHNOLOGY,
        small = R.drawable.ic_hawkins_game_controller_small,
        standard = R.drawable.ic_hawkins_game_controller_standard,
        large = R.drawable.ic_hawkins_game_controller_large,
        jumbo = R.drawable.ic_hawkins_game_controller_jumbo
    )

    public object LinkOut : HawkinsIcon(
        name = "link-out",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_link_out_small,
        standard = R.drawable.ic_hawkins_link_out_standard,
        large = R.drawable.ic_hawkins_link_out_large,
        jumbo = R.drawable.ic_hawkins_link_out_jumbo
    )

    /**
     * Lock sits in TOGGLE with Eye, EyeOff and Warning rather than in STATUS.
     */
    public object Lock : HawkinsIcon(
        name = "lock",
        category = Category.TOGGLE,
        small = R.drawable.ic_hawkins_lock_small,
        standard = R.drawable.ic_hawkins_lock_standard,
        large = R.drawable.ic_hawkins_lock_large,
        jumbo = R.drawable.ic_hawkins_lock_jumbo
    )

    public object Pencil : HawkinsIcon(
        name = "pencil",
        category = Category.FORMATTING,
        small = R.drawable.ic_hawkins_pencil_small,
        standard = R.drawable.ic_hawkins_pencil_standard,
        large = R.drawable.ic_hawkins_pencil_large,
        jumbo = R.drawable.ic_hawkins_pencil_jumbo
    )

    public object Play : HawkinsIcon(
        name = "play",
        category = Category.MEDIA_PLAYER_CONTROLS,
        small = R.drawable.ic_hawkins_play_small,
        standard = R.drawable.ic_hawkins_play_standard,
        large = R.drawable.ic_hawkins_play_large,
        jumbo = R.drawable.ic_hawkins_play_jumbo
    )

    /**
     * The object is named ProfilesIcon but its name string is "profiles", so code matching by
     * string must use the latter.
     */
    public object ProfilesIcon : HawkinsIcon(
        name = "profiles",
        category = Category.USER,
        small = R.drawable.ic_hawkins_profiles_small,
        standard = R.drawable.ic_hawkins_profiles_standard,
        large = R.drawable.ic_hawkins_profiles_large,
        jumbo = R.drawable.ic_hawkins_profiles_jumbo
    )

    /**
     * UserFill takes its drawables from the profiles_fill set, not a user_fill set. Its name
     * string therefore does not match its drawable keys, and changing the profiles fill drawables
     * changes this icon.
     */
    public object UserFill : HawkinsIcon(
        name = "user-fill",
        category = Category.USER,
        small = R.drawable.ic_hawkins_profiles_fill_small,
        standard = R.drawable.ic_hawkins_profiles_fill_standard,
        large = R.drawable.ic_hawkins_profiles_fill_large,
        jumbo = R.drawable.ic_hawkins_profiles_fill_jumbo,
    )

    public object Settings : HawkinsIcon(
        name = "settings",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_settings_small,
        standard = R.drawable.ic_hawkins_settings_standard,
        large = R.drawable.ic_hawkins_settings_large,
        jumbo = R.drawable.ic_hawkins_settings_jumbo
    )

    public object ShareAndroid : HawkinsIcon(
        name = "share-android",
        category = Category.FILE,
        small = R.drawable.ic_hawkins_share_android_small,
        standard = R.drawable.ic_hawkins_share_android_standard,
        large = R.drawable.ic_hawkins_share_android_large,
        jumbo = R.drawable.ic_hawkins_share_android_jumbo
    )

    /**
     * SignalWifiOff (TECHNOLOGY) and SystemWifiOff further down (STATUS) are distinct icons with
     * distinct drawables despite their similar names. Neither the category nor a partial name
     * tells them apart reliably; match the full name string.
     */
    public object SignalWifiOff : HawkinsIcon(
        name = "signal-wifi-off",
        category = Category.TECHNOLOGY,
        small = R.drawable.ic_hawkins_signal_wifi_off_small,
        standard = R.drawable.ic_hawkins_signal_wifi_off_standard,
        large = R.drawable.ic_hawkins_signal_wifi_off_large,
        jumbo = R.drawable.ic_hawkins_signal_wifi_off_jumbo
    )

    public object Trophy : HawkinsIcon(
        name = "trophy",
        category = Category.OBJECT,
        small = R.drawable.ic_hawkins_trophy_small,
        standard = R.drawable.ic_hawkins_trophy_standard,
        large = R.drawable.ic_hawkins_trophy_large,
        jumbo = R.drawable.ic_hawkins_trophy_jumbo
    )

    public object User : HawkinsIcon(
        name = "user",
        category = Category.USER,
        small = R.drawable.ic_hawkins_user_small,
        standard = R.drawable.ic_hawkins_user_standard,
        large = R.drawable.ic_hawkins_user_large,
        jumbo = R.drawable.ic_hawkins_user_jumbo
    )

    public object UserAdd : HawkinsIcon(
        name = "user-add",
        category = Category.USER,
        small = R.drawable.ic_hawkins_user_add_small,
        standard = R.drawable.ic_hawkins_user_add_standard,
        large = R.drawable.ic_hawkins_user_add_large,
        jumbo = R.drawable.ic_hawkins_user_add_jumbo
    )

    public object UserList : HawkinsIcon(
        name = "user-list",
        category = Category.USER,
        small = R.drawable.ic_hawkins_user_list_small,
        standard = R.drawable.ic_hawkins_user_list_standard,
        large = R.drawable.ic_hawkins_user_list_large,
        jumbo = R.drawable.ic_hawkins_user_list_jumbo
    )

    public object Users3 : HawkinsIcon(
        name = "users-3",
        category = Category.USER,
        small = R.drawable.ic_hawkins_users_3_small,
        standard = R.drawable.ic_hawkins_users_3_standard,
        large = R.drawable.ic_hawkins_users_3_large,
        jumbo = R.drawable.ic_hawkins_users_3_jumbo
    )

    /**
     * Warning is filed under TOGGLE, so grouping by category places it with Eye, EyeOff and Lock,
     * not with the circle icons in STATUS.
     */
    public object Warning : HawkinsIcon(
        name = "warning",
        category = Category.TOGGLE,
        small = R.drawable.ic_hawkins_warning_small,
        standard = R.drawable.ic_hawkins_warning_standard,
        large = R.drawable.ic_hawkins_warning_large,
        jumbo = R.drawable.ic_hawkins_warning_jumbo
    )

    /**
     * X and Close below are both NAVIGATION icons with separate drawables, so their art can differ
     * even though both show a close mark.
     */
    public object X : HawkinsIcon(
        name = "x",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_x_small,
        standard = R.drawable.ic_hawkins_x_standard,
        large = R.drawable.ic_hawkins_x_large,
        jumbo = R.drawable.ic_hawkins_x_jumbo
    )

    /** The profile settings sheet's glyphs (menu2); their art is a placeholder. */
    public object Close : HawkinsIcon(
        name = "close",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_close_small,
        standard = R.drawable.ic_hawkins_close_standard,
        large = R.drawable.ic_hawkins_close_large,
        jumbo = R.drawable.ic_hawkins_close_jumbo
    )

    /**
     * OnlineVisibility is one of the SOCIAL entries, together with BlockedPlayers and
     * CommunityGuidelines.
     */
    public object OnlineVisibility : HawkinsIcon(
        name = "online-visibility",
        category = Category.SOCIAL,
        small = R.drawable.ic_hawkins_online_visibility_small,
        standard = R.drawable.ic_hawkins_online_visibility_standard,
        large = R.drawable.ic_hawkins_online_visibility_large,
        jumbo = R.drawable.ic_hawkins_online_visibility_jumbo
    )

    /** The @ before a game handle: the game handle's glyphs. */
    public object AtHandle : HawkinsIcon(
        name = "at-handle",
        category = Category.NAVIGATION,
        small = R.drawable.ic_hawkins_game_handle_small,
        standard = R.drawable.ic_hawkins_game_handle_standard,
        large = R.drawable.ic_hawkins_game_handle_large,
        jumbo = R.drawable.ic_hawkins_game_handle_jumbo
    )

    /**
     * This icon uses the same four drawables as AtHandle but is filed under USER instead of
     * NAVIGATION. Grouping by category therefore separates two icons that draw identically.
     */
    public object GameHandle : HawkinsIcon(
        name = "game-handle",
        category = Category.USER,
        small = R.drawable.ic_hawkins_game_handle_small,
        standard = R.drawable.ic_hawkins_game_handle_standard,
        large = R.drawable.ic_hawkins_game_handle_large,
        jumbo = R.drawable.ic_hawkins_game_handle_jumbo
    )

    /**
     * The name string and drawable keys use "system" rather than "signal", which is what separates
     * this icon from SignalWifiOff.
     */
    public object SystemWifiOff : HawkinsIcon(
        name = "system-wifi-off",
        category = Category.STATUS,
        small = R.drawable.ic_hawkins_system_wifi_off_small,
        standard = R.drawable.ic_hawkins_system_wifi_off_standard,
        large = R.drawable.ic_hawkins_system_wifi_off_large,
        jumbo = R.drawable.ic_hawkins_system_wifi_off_jumbo
    )

    /**
     * BlockedPlayers has its own drawable set; it does not reuse the user or profiles glyphs.
     */
    public object BlockedPlayers : HawkinsIcon(
        name = "blocked-players",
        category = Category.SOCIAL,
        small = R.drawable.ic_hawkins_blocked_players_small,
        standard = R.drawable.ic_hawkins_blocked_players_standard,
        large = R.drawable.ic_hawkins_blocked_players_large,
        jumbo = R.drawable.ic_hawkins_blocked_players_jumbo
    )

    /**
     * Account is another USER entry, beside User, UserAdd, UserList, Users3, ProfilesIcon,
     * UserFill, GameHandle and SignOut.
     */
    public object Account : HawkinsIcon(
        name = "account",
        category = Category.USER,
        small = R.drawable.ic_hawkins_account_small,
        standard = R.drawable.ic_hawkins_account_standard,
        large = R.drawable.ic_hawkins_account_large,
        jumbo = R.drawable.ic_hawkins_account_jumbo
    )

    public object CommunityGuidelines : HawkinsIcon(
        name = "community-guidelines",
        category = Category.SOCIAL,
        small = R.drawable.ic_hawkins_community_guidelines_small,
        standard = R.drawable.ic_hawkins_community_guidelines_standard,
        large = R.drawable.ic_hawkins_community_guidelines_large,
        jumbo = R.drawable.ic_hawkins_community_guidelines_jumbo
    )

    /**
     * This is the only BRAND-category icon in the class. Its drawables follow the usual
     * ic_hawkins_ key and size pattern.
     */
    public object NetflixSymbolClose : HawkinsIcon(
        name = "netflix-symbol-close",
        category = Category.BRAND,
        small = R.drawable.ic_hawkins_netflix_symbol_close_small,
        standard = R.drawable.ic_hawkins_netflix_symbol_close_standard,
        large = R.drawable.ic_hawkins_netflix_symbol_close_large,
        jumbo = R.drawable.ic_hawkins_netflix_symbol_close_jumbo
    )

    /**
     * SignOut is filed under USER, not NAVIGATION, even though it leaves the current account.
     */
    public object SignOut : HawkinsIcon(
        name = "sign-out",
        category = Category.USER,
        small = R.drawable.ic_hawkins_sign_out_small,
        standard = R.drawable.ic_hawkins_sign_out_standard,
        large = R.drawable.ic_hawkins_sign_out_large,
        jumbo = R.drawable.ic_hawkins_sign_out_jumbo
    )

    /**
     * Each icon carries exactly one of these categories. The entries are declared in alphabetical
     * order, and values() and ordinal follow declaration order. Inserting a new entry shifts the
     * ordinal of every later one, so a stored ordinal would then map to a different category,
     * while a stored name would still resolve.
     */
    public enum class Category {
        // BRAND has ordinal 0. With sixteen entries, USER, the last, has ordinal 15.
        BRAND,
        COMMERCE,
        ENVIRONMENT,
        FILE,
        FILM,
        FORMATTING,
        MEDIA_PLAYER_CONTROLS,
        NAVIGATION,
        OBJECT,
        OPERATIONS,
        SOCIAL,
        STATUS,
        TECHNOLOGY,
        TIME,
        TOGGLE,
        USER
    }
}
