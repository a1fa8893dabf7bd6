package com.valsara.meridian.group

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Search field placeholder.
 * Displays gray text hint for search input field.
 *
 * Text: "Cari layanan yang Anda butuhkan..."
 */
val searchPlaceholderLambda: @Composable () -> Unit = {
    Text("Cari layanan yang Anda butuhkan...", color = textGray)
}

/**
 * Search field leading icon.
 *
 * Icon: Search
 * Color: textGray
 */
val searchIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.Search, contentDescription = "Search", tint = textGray)
}

/**
 * Search field trailing icon (filter/list).
 *
 * Icon: List
 * Color: textWhite
 */
val filterIconLambda: @Composable () -> Unit = {
    Icon(Icons.Filled.List, contentDescription = "Filter", tint = textWhite)
}
