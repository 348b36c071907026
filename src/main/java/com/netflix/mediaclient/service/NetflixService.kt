package com.netflix.mediaclient.service

/** A service of the platform whose init ends by publishing the status it came up with. */
interface NetflixService {
    fun evaluate()
}
