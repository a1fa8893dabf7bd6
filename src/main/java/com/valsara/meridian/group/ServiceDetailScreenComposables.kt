/*
 * Defines reusable composable lambdas for the service detail screen: a white back-arrow icon, a
 * lazy-list item that shows a heading above a fixed checklist of service names, and the text for a
 * consult button. The receiver types (LazyItemScope, RowScope) mean each lambda can only be passed
 * where a lazy-list item or a row body is expected. The colours textWhite and primaryGold are read
 * from elsewhere in the package.
 */
package com.valsara.meridian.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Back arrow icon, tinted white.
 */
val backIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Filled.ArrowBack,
        contentDescription = "Back",
        tint = Color.White
    )
}

/**
 * List item: List of available services offered.
 * Each line has a gold checkmark (✓) on the left and service description on the right.
 *
 * Services:
 * - Website & Web Application
 * - Mobile App (iOS & Android)
 * - Sistem Internal & ERP
 * - API Integration
 * - Maintenance & Support
 */
val availableServicesLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Layanan yang Tersedia",
            color = textWhite,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // A 12 dp gap separates the heading from the first checklist row.
        Spacer(Modifier.height(12.dp))

        // The list is built again on every recomposition of this item, and its order is the order
        // shown on screen.
        val services = listOf(
            "Website & Web Application",
            "Mobile App (iOS & Android)",
            "Sistem Internal & ERP",
            "API Integration",
            "Maintenance & Support"
        )
        // Each string becomes one row, so five rows are drawn; adding a service only needs a new
        // entry in the list.
        services.forEach { service ->
            Row(
                modifier = Modifier
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null contentDescription, the checkmark is skipped by accessibility
                // services, and the text beside it is what gets read.
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = primaryGold
                )
                // The 12 dp width keeps the 16 dp icon apart from the service text.
                Spacer(Modifier.width(12.dp))
                Text(
                    service,
                    color = textWhite,
                    fontSize = 13.sp
                )
            }
        }

        // The trailing 24 dp spacer adds room before whatever lazy item follows.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Row content for the consult button.
 * Displays the button text.
 */
val consultButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        "Konsultasikan Kebutuhan ->",
        color = Color.Black,
        fontWeight = FontWeight.Medium
    )
}
