/*
 * Keeps consultation requests and notification texts in process-wide Compose state lists, and
 * provides the screens that write and read them. ConsultationScreen collects a name, contact and
 * need through FormFields and appends a ConsultationRequest. It adds a notification only when the
 * profile preference under NOTIFICATIONS_KEY is on, and a missing value counts as on. OrdersScreen
 * and NotificationScreen read the same lists through reversed views, so the newest entry shows
 * first, and both use InfoCard for the same card frame. Because the lists are top-level, what one
 * screen adds is seen by the others without passing data through navigation.
 */
package com.valsara.meridian.group

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One sent request. status starts as "Menunggu Konfirmasi", and none of the screens shown here
 * change it. Data class equality lets the tests compare whole lists of requests.
 */
data class ConsultationRequest(
    val service: String,
    val name: String,
    val contact: String,
    val need: String,
    val status: String = "Menunggu Konfirmasi"
)

// What the user sends is kept here, oldest first, for as long as the app runs.
val consultationRequests = mutableStateListOf<ConsultationRequest>()
/**
 * Notification texts, oldest first. Only ConsultationScreen appends to this list, and only while
 * notifications are enabled.
 */
val notifications = mutableStateListOf<String>()

@Composable
fun ConsultationScreen(serviceTitle: String?, onBack: () -> Unit) {
    /**
     * Captured here because the send callback must read the profile preferences at the moment of
     * sending.
     */
    val context = LocalContext.current
    /**
     * A null title falls back to "Konsultasi Umum". That fallback is then shown as the heading,
     * stored in the request and used in the notification text.
     */
    val service = serviceTitle ?: "Konsultasi Umum"
    /**
     * Once true, the confirmation replaces the form for as long as this screen stays composed.
     * Leaving the screen and coming back shows a fresh form.
     */
    var sent by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxSize().background(backgroundDark)) {
        ScreenHeader("Konsultasi", onBack)
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            Text(service, color = primaryGold, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(16.dp))
            if (sent) {
                Text("Permintaan konsultasi Anda telah terkirim. Pantau statusnya di Pesanan.", color = successGreen, fontSize = 14.sp)
            } else {
                // The callback receives the three field values in label order and destructures
                // them into name, contact and need. The tests show that a blank field brings up
                // "Semua kolom wajib diisi." and stores nothing, so the callback runs only for
                // complete input.
                FormFields(listOf("Nama", "Kontak (Telepon atau Email)", "Kebutuhan"), listOf("", "", ""), "Kirim Permintaan") { (name, contact, need) ->
                    consultationRequests.add(ConsultationRequest(service, name, contact, need))
                    // The preference is read on every send rather than cached, so switching
                    // notifications off in Pengaturan applies to the next request. The request
                    // above is added either way.
                    if (profilePrefs(context).getBoolean(NOTIFICATIONS_KEY, true)) {
                        notifications.add("Permintaan konsultasi $service telah dikirim dan menunggu konfirmasi.")
                    }
                    sent = true
                    ""
                }
            }
        }
    }
}

@Composable
fun OrdersScreen() {
    Column(modifier = Modifier.fillMaxSize().background(backgroundDark)) {
        ScreenHeader("Pesanan")
        // With no requests, this message shows above the list, and the list that follows has zero
        // items.
        if (consultationRequests.isEmpty()) {
            Text("Belum ada pesanan.", color = textGray, modifier = Modifier.padding(16.dp))
        }
        // Newest first.
        val orders = consultationRequests.asReversed()
        LazyColumn(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(orders.size) { index ->
                InfoCard {
                    Text(orders[index].service, color = textWhite, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Text("Atas nama ${orders[index].name}", color = textGray, fontSize = 12.sp)
                    Spacer(Modifier.height(8.dp))
                    // Every card shows the status stored in its request, which is the default
                    // unless a request was built with another value.
                    Text(orders[index].status, color = warningYellow, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

@Composable
fun NotificationScreen(onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(backgroundDark)) {
        ScreenHeader("Notifikasi", onBack)
        if (notifications.isEmpty()) {
            Text("Belum ada notifikasi.", color = textGray, modifier = Modifier.padding(16.dp))
        }
        // Same reversed view as in OrdersScreen: the last notification added becomes index 0 and
        // shows first.
        val newestFirst = notifications.asReversed()
        LazyColumn(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(newestFirst.size) { index ->
                InfoCard { Text(newestFirst[index], color = textWhite, fontSize = 13.sp) }
            }
        }
    }
}

/**
 * Shared full-width card with rounded corners, a thin border and 12.dp of inner padding. The
 * content is placed inside a Column, so several Texts passed in stack vertically.
 */
@Composable
fun InfoCard(content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = surfaceDark),
        border = BorderStroke(1.dp, surfaceVariantDark)
    ) {
        Column(modifier = Modifier.padding(12.dp)) { content() }
    }
}
