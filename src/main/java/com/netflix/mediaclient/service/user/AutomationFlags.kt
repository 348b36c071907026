/*
 * Reads automation test switches for guest mode from string preferences, each as a separate
 * boolean check read fresh on every call, with nothing cached between calls.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

class AutomationFlags {
    companion object {
        /**
         * A flag is on only when the stored string equals "true" exactly and case-sensitively, so
         * "TRUE", "1" or a missing key (default "false") all give false; the other checks follow
         * the same rule.
         */
        fun isFailProfileSelection(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_profile_selection", "false") == "true"
        }

        fun isFailCreate(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_create", "false") == "true"
        }

        /**
         * Uses the same string comparison as the failure switches, so guest mode stays off unless
         * the stored value is exactly "true".
         */
        fun isGuestModeEnabled(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_enable", "false") == "true"
        }

        fun isFailRegistration(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_registration", "false") == "true"
        }

        fun isFailTransferCall(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_transfer_call", "false") == "true"
        }

        fun isFailHandleSelection(context: Context): Boolean {
            return PreferenceUtils.getStringPref(context, "automation_guest_mode_fail_handle_selection", "false") == "true"
        }
    }
}
