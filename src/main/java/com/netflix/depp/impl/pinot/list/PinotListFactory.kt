package com.netflix.depp.impl.pinot.list

import com.netflix.depp.impl.RoutedSectionView

/** The view of list sections. */
class PinotListFactory : RoutedSectionView()
