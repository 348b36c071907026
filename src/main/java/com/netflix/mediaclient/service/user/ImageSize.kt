/*
 * Five square image sizes, each carrying its own string value.
 */
package com.netflix.mediaclient.service.user

enum class ImageSize(val value: String) {
    SIZE_32("SQUARE_32"),
    SIZE_64("SQUARE_64"),
    SIZE_100("SQUARE_100"),
    SIZE_200("SQUARE_200"),
    SIZE_320("SQUARE_320")
}
