package com.netflix.nfgsdk.internal.graphql.data.fragment

/** The Pinot page fragments under the names the page model and its renderers use. */
typealias PageFragment = ParseError
typealias PinotPageFragment = ParseError
typealias SectionFragment = PinotSectionData
typealias PinotSectionFragment = PinotSectionData
typealias PinotGalleryFragment = PinotGallerySection
typealias EntityTreatmentFragment = PinotUIEntity
