package com.netflix.b

/** The portrait profile gate preview's name for the profile ids' factory. */
typealias diff = com.netflix.model.IdFactory
