package com.netflix.depp.impl

import com.netflix.depp.api.DeppHost
import com.netflix.depp.api.EntityRenderer
import com.netflix.depp.api.SectionRenderer
import com.netflix.depp.impl.pinot.treatment.PinotEntityRenderer

/** The renderers of a Pinot page: its sections through [SectionFactory], their entities through [PinotEntityRenderer]. */
object DeppDefaults {
    private val registry =
        object : DeppHost {
            private val sections by lazy { SectionFactory.createMetrics() }
            private val entities by lazy { PinotEntityRenderer() }

            override fun sectionRenderer(): SectionRenderer = sections

            override fun entityRenderer(): EntityRenderer = entities
        }

    fun registry(): DeppHost = registry
}
