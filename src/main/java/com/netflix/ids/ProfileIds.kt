package com.netflix.ids

/** The confirmed profile card's name for the profile ids' factory. */
typealias ProfileIds = com.netflix.model.IdFactory
