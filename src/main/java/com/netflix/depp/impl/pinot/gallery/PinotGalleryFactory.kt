package com.netflix.depp.impl.pinot.gallery

import com.netflix.depp.impl.RoutedSectionView

/** The view of gallery sections. */
class PinotGalleryFactory : RoutedSectionView()
