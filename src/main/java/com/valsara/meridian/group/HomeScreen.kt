/*
 * Builds a dark-themed home screen as one vertically scrolling LazyColumn: a header with a profile
 * avatar, a greeting and a notification bell, then a horizontal banner carousel, then four
 * quick-action tiles, then a grid of investment categories. The screen keeps no state of its own.
 * Taps go back to the caller through onNavigateToTab, which gets a tab index, and through
 * onNotificationClick. QuickActionItem, CategoryItem, CarouselBanners and SectionHeader are
 * stateless pieces, and the gaps between sections come from Spacers placed inside the same list
 * items. Colors come from package-level values such as backgroundDark and primaryGold.
 */
package com.valsara.meridian.group

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsara.meridian.R

/**
 * The opt-in is needed because FlowRow, used for the category grid below, is marked with
 * ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HomeScreen(
    onNavigateToTab: (Int) -> Unit, 
    onNotificationClick: () -> Unit
) {
    // The background comes before the padding, so the dark color fills the whole area while every
    // item is inset 16dp on each side.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
            .padding(16.dp)
    ) {
        // Header (Avatar, Greeting, Notification)
        item {
            // SpaceBetween pushes the avatar-and-greeting group to the start and the bell to the
            // far end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // The clip comes before the background, so the 48dp fill is drawn as a circle.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(surfaceVariantDark),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Person,
                            contentDescription = "Profile",
                            tint = primaryGold
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(text = "Selamat Pagi,", color = textGray, fontSize = 12.sp)
                        Text(text = "Investor", color = textWhite, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                }

                // Only this Box is clickable, so the tap target is about the size of the 24dp bell
                // icon rather than the whole header row.
                Box(
                    modifier = Modifier.clickable(onClick = onNotificationClick),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(imageVector = Icons.Filled.Notifications, contentDescription = "Notifikasi", modifier = Modifier.size(24.dp), tint = textWhite)
                }
            }
            // The Spacer sits in the same item as the header, so the gap scrolls with it.
            Spacer(modifier = Modifier.height(24.dp))
        }

        // Featured Carousel
        item {
            CarouselBanners()
        }

        // Quick Actions (Konsultasi, Pesan Layanan, Status, Chat)
        item {
            // Each tile is a fixed 72dp wide, and SpaceBetween splits the leftover width into
            // three equal gaps; for example, 328dp of content width minus 4 × 72dp leaves 40dp, or
            // about 13.3dp per gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Konsultasi and Pesan Layanan both send index 1, so they lead to the same tab;
                // what each index opens is up to the caller.
                QuickActionItem(
                    title = "Konsultasi", 
                    icon = Icons.Filled.Build,
                    onClick = { onNavigateToTab(1) }
                )
                QuickActionItem(
                    title = "Pesan\nLayanan", 
                    icon = Icons.Filled.ShoppingCart,
                    onClick = { onNavigateToTab(1) }
                )
                QuickActionItem(
                    title = "Status\nPesanan", 
                    icon = Icons.Filled.List,
                    onClick = { onNavigateToTab(2) }
                )
                QuickActionItem(
                    title = "Chat", 
                    icon = Icons.Filled.Email,
                    onClick = { onNavigateToTab(3) }
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }

        // Kategori Investasi (Grid)
        item {
            SectionHeader(title = "Kategori Investasi")
        }

        item {
            val categories = listOf(
                Pair("Emas", R.drawable.ic_cat_emas),
                Pair("Deposito &\nReksadana", R.drawable.ic_cat_reksadana),
                Pair("Saham & Surveyor", R.drawable.ic_cat_saham),
                Pair("Obligasi (SBN)", R.drawable.ic_cat_obligasi),
                Pair("P2P Lending", R.drawable.ic_cat_emas)
            )

            // With maxItemsInEachRow = 3, the five categories wrap into a row of three and a row
            // of two; because each item has weight 1f, the two items in the second row split the
            // full width and so come out wider, and their square tiles taller, than those above.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalArrangement = Arrangement.spacedBy(12.dp),
                maxItemsInEachRow = 3
            ) {
                // Modifier.weight here comes from the FlowRow scope, which is why it can only be
                // built inside this lambda.
                categories.forEach { category ->
                    CategoryItem(
                        title = category.first, 
                        iconResId = category.second, 
                        modifier = Modifier.weight(1f) // Each takes equal space in the row, allowing 3 per row
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The whole 72dp column is clickable, label included; onClick defaults to a no-op, so a tile drawn
 * without a handler shows but does nothing.
 */
@Composable
fun QuickActionItem(title: String, icon: ImageVector, onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .width(72.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clip and border use the same 16dp rounded shape, so the 1dp outline follows the rounded
        // corners of the fill.
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(surfaceDark)
                .border(1.dp, surfaceVariantDark, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The title doubles as the icon's content description, so screen readers announce the
            // same label shown under the tile.
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier.size(24.dp),
                tint = primaryGold
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title, 
            color = textWhite, 
            fontSize = 11.sp, 
            textAlign = TextAlign.Center,
            lineHeight = 14.sp
        )
    }
}

/**
 * The caller's modifier, which carries the row weight, comes first and the 4dp horizontal padding
 * is added after it, so the padding eats into the weighted width. The Box uses fillMaxWidth with
 * aspectRatio(1f) to make a square as wide as what remains; for example, 328dp / 3 ≈ 109.3dp per
 * cell, minus 8dp of padding, gives a square of about 101.3dp. painterResource loads the drawable
 * by its id, and tint repaints it in primaryGold.
 */
@Composable
fun CategoryItem(title: String, iconResId: Int, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 4.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(surfaceDark)
                .border(1.dp, surfaceVariantDark, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = title,
                modifier = Modifier.size(28.dp),
                tint = primaryGold
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title, 
            color = textWhite, 
            fontSize = 10.sp, 
            textAlign = TextAlign.Center,
            lineHeight = 12.sp
        )
    }
}

/**
 * Shows three fixed 260 × 120dp cards in a horizontally scrolling LazyRow, 12dp apart, and adds a
 * 24dp Spacer after the row so the quick actions start below it.
 */
@Composable
fun CarouselBanners() {
    // Each pair is a banner's headline and its line of supporting text.
    val banners = listOf(
        Pair("Investasi Emas Aman", "Mulai dari nominal kecil dengan harga transparan."),
        Pair("Konsultasi Gratis", "Diskusikan kebutuhan bisnis Anda bersama tim ahli kami."),
        Pair("Layanan Terpadu", "Keuangan, teknologi, kendaraan, dan properti dalam satu aplikasi.")
    )
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Items are generated by index, and each index reads the headline and supporting text from
        // the same pair in banners.
        items(banners.size) { index ->
            Column(
                modifier = Modifier
                    .width(260.dp)
                    .height(120.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(surfaceVariantDark)
                    .border(1.dp, primaryGold, RoundedCornerShape(16.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(text = banners[index].first, color = primaryGold, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = banners[index].second, color = textWhite, fontSize = 12.sp, lineHeight = 16.sp)
            }
        }
    }
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Puts a bold 16sp title above a 12dp gap; both are emitted into the caller's layout, so the grid
 * item that follows starts 12dp lower.
 */
@Composable
fun SectionHeader(title: String) {
    Text(text = title, color = textWhite, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    Spacer(modifier = Modifier.height(12.dp))
}
