package com.netflix.nfgsdk.internal.graphql.data.type

/** A screen orientation, as the multi-headline section reads a headline's layouts. */
typealias LayoutOrientation = Orientation
