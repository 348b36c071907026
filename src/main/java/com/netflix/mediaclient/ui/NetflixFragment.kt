package com.netflix.mediaclient.ui

import androidx.fragment.app.Fragment

/** The base of the SDK's fragments, hosted by a [NetflixActivity]. */
abstract class NetflixFragment : Fragment()
