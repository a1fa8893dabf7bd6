/*
 * Builds a dark-themed Compose UI in one activity and picks each screen from a few remembered
 * state values in AlmerApp instead of a navigation library. The state holds the tab index, the
 * selected service, two overlay flags and a profile menu key. The bottom bar sets the tab and
 * clears every other value. The content area checks the overlays in a fixed order before falling
 * back to the tab's own screen. Child screens get lambdas that write back into this state, and
 * those writes cause recomposition.
 */
package com.valsara.meridian.group

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Public top-level values, so other files in the package can use them; this file feeds
 * primaryGold, backgroundDark and surfaceDark into the theme and uses textGray for unselected bar
 * items.
 */
val primaryGold = Color(0xFFD9A441)
val goldLight = Color(0xFFF2C66D)
val goldDark = Color(0xFFA97828)
val backgroundDark = Color(0xFF061017)
val surfaceDark = Color(0xFF0B1820)
val surfaceVariantDark = Color(0xFF10232D)
val borderDark = Color(0xFF1C3440)
val textWhite = Color(0xFFF5F1E8)
val textGray = Color(0xFFA8B4BA)
val textMuted = Color(0xFF687980)
val successGreen = Color(0xFF35C98B)
val warningYellow = Color(0xFFE9B44C)
val errorRed = Color(0xFFE56B6F)
val infoBlue = Color(0xFF5BA7D1)

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(
                colorScheme = darkColorScheme(primary = primaryGold, background = backgroundDark, surface = surfaceDark)
            ) {
                // There is no sign-in screen to return to, so logging out closes the app.
                AlmerApp(onLogout = { finish() })
            }
        }
    }
}

@Composable
fun AlmerApp(
    onLogout: () -> Unit
) {
    // Index into the bar's items list, 0 to 4; the when below has no else branch, so any other
    // value draws nothing in the content area.
    var selectedTab by remember { mutableStateOf(0) }
    // Read only by the Layanan tab and by the consultation title; null means that tab shows its
    // list.
    var selectedService by remember { mutableStateOf<ServiceItem?>(null) }
    var showConsultation by remember { mutableStateOf(false) }
    var showNotification by remember { mutableStateOf(false) }
    // "Notifikasi" opens NotificationScreen, and any other non-null string is passed to
    // SubProfileScreen.
    var selectedProfileMenu by remember { mutableStateOf<String?>(null) }
    
    Scaffold(
        bottomBar = {
            NavigationBar(
                modifier = Modifier.clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = primaryGold
            ) {
                // Items and icons are matched by index, so both lists must keep the same length
                // and order or icons[index] throws.
                val items = listOf("Beranda", "Layanan", "Pesanan", "Chat", "Akun")
                val icons = listOf(Icons.Filled.Home, Icons.Filled.Build, Icons.Filled.ShoppingCart, Icons.Filled.Email, Icons.Filled.Person)
                
                // Every tap clears all overlays and the selected service, so a tab always opens at
                // its root; tapping Layanan while a service detail is open goes back to the list.
                items.forEachIndexed { index, item ->
                    NavigationBarItem(
                        selected = selectedTab == index,
                        onClick = { 
                            selectedTab = index
                            selectedService = null
                            showConsultation = false
                            showNotification = false
                            selectedProfileMenu = null
                        },
                        icon = { Icon(icons[index], contentDescription = item) },
                        label = { Text(item, fontSize = 10.sp) },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = primaryGold,
                            selectedTextColor = primaryGold,
                            indicatorColor = Color.Transparent,
                            unselectedIconColor = textGray,
                            unselectedTextColor = textGray
                        )
                    )
                }
            }
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Checked in this order: notification, profile menu, consultation, then tab. If
            // showConsultation and showNotification are both true, the notification screen shows,
            // and closing it shows the consultation.
            if (showNotification) {
                NotificationScreen { showNotification = false }
            } else if (selectedProfileMenu != null) {
                if (selectedProfileMenu == "Notifikasi") {
                    NotificationScreen { selectedProfileMenu = null }
                } else {
                    SubProfileScreen(selectedProfileMenu!!) { selectedProfileMenu = null }
                }
            } else if (showConsultation) {
                // Passes null as the title when no service is selected.
                ConsultationScreen(selectedService?.title) { showConsultation = false }
            } else {
                when (selectedTab) {
                    // Jumping from home also clears the service, so a jump to tab 1 lands on the
                    // list rather than an old detail.
                    0 -> HomeScreen({ tab ->
                        selectedTab = tab
                        selectedService = null
                    }, { showNotification = true })
                    1 -> {
                        // Tab 1 has two levels: the list sets selectedService, and the detail's
                        // back action clears it.
                        if (selectedService == null) {
                            ServicesScreen { selectedService = it }
                        } else {
                            ServiceDetailScreen(
                                service = selectedService!!,
                                onBack = { selectedService = null },
                                onConsult = { showConsultation = true }
                            )
                        }
                    }
                    2 -> OrdersScreen()
                    3 -> ChatScreen()
                    // The third lambda lets the profile screen send the user back to the home tab.
                    4 -> ProfileScreen(onLogout, { selectedProfileMenu = it }, { selectedTab = 0 })
                }
            }
        }
    }
}
