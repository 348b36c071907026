package com.netflix.profile

/** The profile gate's name for the profile ids' factory. */
typealias ProfileFactory = com.netflix.model.IdFactory

/** The portrait toolbar preview's name for the profile ids' factory. */
typealias ProfileIdFactory = com.netflix.model.IdFactory
