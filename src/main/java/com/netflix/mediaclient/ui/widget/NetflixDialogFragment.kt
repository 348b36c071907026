package com.netflix.mediaclient.ui.widget

import androidx.fragment.app.DialogFragment

/** The base of the SDK's dialogs (the sign-in and sign-up dialogs extend it). */
open class NetflixDialogFragment : DialogFragment()
