/*
 * Draws the profile area in Compose and keeps its data in the "profil" SharedPreferences.
 * ProfileScreen lists six menu entries and passes the tapped entry's title to onMenuClick.
 * SubProfileScreen takes such a title and chooses what to show: the FAQ list, a notifications
 * switch, or a FormFields form whose fields come from profileFields. Each field label is also its
 * preference key, so a label is read when the form opens and written on submit. The menu titles
 * must match the when branches and the profileFields keys exactly, or an entry falls through to
 * the form branch.
 */
package com.valsara.meridian.group

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// --- PROFILE SCREEN ---
@Composable
fun ProfileScreen(onLogout: () -> Unit, onMenuClick: (String) -> Unit, onBack: () -> Unit) {
    // The header sits outside the LazyColumn, so it stays fixed while the avatar, menu rows and
    // logout button scroll beneath it.
    Column(modifier = Modifier.fillMaxSize().background(backgroundDark)) {
        // Header
        ScreenHeader("Profil", onBack)

        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Avatar Section
            item {
                // The outer Box centres a 100dp gold circle with a 4dp ring; the ring is drawn
                // inside that 100dp, not around it.
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
                    Box(
                        modifier = Modifier.size(100.dp).background(primaryGold, CircleShape).border(4.dp, surfaceDark, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The letter is a fixed string and is not read from the saved profile
                        // data.
                        Text("A", color = Color.Black, fontSize = 40.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }

            // Menu Items (Data Pribadi, Alamat, Metode Pembayaran, Notifikasi, Bantuan & FAQ, Pengaturan)
            val menuItems = listOf(
                Pair(Icons.Filled.Person, "Data Pribadi"),
                Pair(Icons.Filled.LocationOn, "Alamat"),
                Pair(Icons.Filled.ShoppingCart, "Metode Pembayaran"),
                Pair(Icons.Filled.Notifications, "Notifikasi"),
                Pair(Icons.Filled.Info, "Bantuan & FAQ"),
                Pair(Icons.Filled.Settings, "Pengaturan")
            )

            // Each index builds one lazy row from its pair. The second element is both the shown
            // text and the key sent to onMenuClick, so renaming a title here means renaming it in
            // SubProfileScreen and profileFields as well.
            items(menuItems.size) { index ->
                val menuTitle = menuItems[index].second

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onMenuClick(menuTitle) } // Sends the selected menu title
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(menuItems[index].first, null, modifier = Modifier.size(24.dp), tint = textGray)
                        Spacer(Modifier.width(16.dp))
                        Text(menuItems[index].second, color = textWhite, fontSize = 16.sp)
                    }
                    Icon(Icons.Filled.KeyboardArrowRight, null, tint = textGray)
                }
                // A divider follows every row, including the last one before the logout button.
                Divider(thickness = 1.dp, color = surfaceVariantDark)
            }

            // Logout Button
            item {
                Spacer(Modifier.height(32.dp))
                // onLogout is passed straight through, so any confirmation step belongs to the
                // caller. The container is errorRed at 10% alpha, with full errorRed text.
                Button(
                    onClick = onLogout,
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = errorRed.copy(alpha = 0.1f))
                ) { Text("Keluar Akun", color = errorRed, fontWeight = FontWeight.Bold) }
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}

// The screens' header: the title, behind a back arrow when the caller passes a back action.
@Composable
fun ScreenHeader(title: String, onBack: (() -> Unit)? = null) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The arrow and its 16dp gap are drawn only when a back action is given. With null, the
        // title starts at the left padding.
        if (onBack != null) {
            Icon(Icons.Filled.ArrowBack, "Back", tint = textWhite, modifier = Modifier.clickable(onClick = onBack))
            Spacer(Modifier.width(16.dp))
        }
        Text(title, color = textWhite, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Gives every FormFields text field the same outlined colours: gold when focused, grey when not,
 * with white text on surfaceDark.
 */
@Composable
fun fieldColors() = TextFieldDefaults.outlinedTextFieldColors(
    focusedTextColor = textWhite,
    unfocusedTextColor = textWhite,
    containerColor = surfaceDark,
    focusedBorderColor = primaryGold,
    unfocusedBorderColor = surfaceVariantDark,
    focusedLabelColor = primaryGold,
    unfocusedLabelColor = textGray
)

// Labelled fields with a button under them. A blank field is refused with a message and onSubmit is
// not called; otherwise onSubmit gets the values in the order of the labels and its answer is shown.
@Composable
fun FormFields(labels: List<String>, initial: List<String>, button: String, onSubmit: (List<String>) -> String) {
    // remember has no key, so the states are built from initial once, on first composition, and
    // later changes to initial are ignored. values is indexed by label position, so initial needs
    // at least as many entries as labels.
    val values = remember { initial.map { mutableStateOf(it) } }
    var message by remember { mutableStateOf("") }
    var refused by remember { mutableStateOf(false) }
    labels.forEachIndexed { index, label ->
        OutlinedTextField(
            value = values[index].value,
            onValueChange = { values[index].value = it },
            label = { Text(label) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            shape = RoundedCornerShape(12.dp),
            colors = fieldColors()
        )
    }
    Spacer(Modifier.height(16.dp))
    Button(
        onClick = {
            refused = values.any { it.value.isBlank() }
            message = if (refused) "Semua kolom wajib diisi." else onSubmit(values.map { it.value.trim() })
        },
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = primaryGold)
    ) { Text(button, color = Color.Black, fontWeight = FontWeight.Bold) }
    // The message stays hidden until the first press. Its colour reflects the latest press, red
    // when refused and green when onSubmit answered.
    if (message.isNotEmpty()) {
        Spacer(Modifier.height(12.dp))
        Text(message, color = if (refused) errorRed else successGreen, fontSize = 14.sp)
    }
}

// Saved profile data and settings; each field is kept under its label.
fun profilePrefs(context: Context): SharedPreferences = context.getSharedPreferences("profil", Context.MODE_PRIVATE)

/**
 * A lower-case key that differs from every label in profileFields, so the switch can't overwrite a
 * form value.
 */
const val NOTIFICATIONS_KEY = "notifikasi"

// The labelled fields of each profile entry that holds data.
val profileFields = mapOf(
    "Data Pribadi" to listOf("Nama", "Email", "Nomor Telepon"),
    "Alamat" to listOf("Alamat"),
    "Metode Pembayaran" to listOf("Bank", "Nomor Rekening")
)

/**
 * Question and answer pairs, shown in list order by the "Bantuan & FAQ" branch.
 */
val faqs = listOf(
    Pair("Bagaimana cara memesan layanan?", "Buka menu Layanan, pilih layanan yang Anda butuhkan, lalu tekan Konsultasikan Kebutuhan dan kirim formulirnya."),
    Pair("Di mana saya melihat status pesanan?", "Setiap permintaan yang terkirim tampil di menu Pesanan beserta statusnya."),
    Pair("Bagaimana cara menghubungi tim kami?", "Tulis pesan Anda di menu Chat.")
)

/**
 * Chooses the sub-screen body by exact title. Any title other than the FAQ and settings titles
 * goes to the form branch.
 */
@Composable
fun SubProfileScreen(title: String, onBack: () -> Unit) {
    val prefs = profilePrefs(LocalContext.current)
    Column(modifier = Modifier.fillMaxSize().background(backgroundDark)) {
        ScreenHeader(title, onBack)
        // The whole body scrolls vertically, so long FAQ text or forms stay reachable below the
        // fixed header.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            when (title) {
                "Bantuan & FAQ" -> faqs.forEach { (question, answer) ->
                    Text(question, color = textWhite, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(4.dp))
                    Text(answer, color = textGray, fontSize = 13.sp, lineHeight = 18.sp)
                    Spacer(Modifier.height(16.dp))
                }
                "Pengaturan" -> Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // The switch starts from the saved flag, which defaults to true when nothing
                    // is stored. Each toggle updates the local state for the redraw and writes the
                    // same value to the preferences.
                    var enabled by remember { mutableStateOf(prefs.getBoolean(NOTIFICATIONS_KEY, true)) }
                    Text("Notifikasi", color = textWhite, fontSize = 16.sp)
                    Switch(
                        checked = enabled,
                        onCheckedChange = {
                            enabled = it
                            prefs.edit().putBoolean(NOTIFICATIONS_KEY, it).apply()
                        },
                        colors = SwitchDefaults.colors(checkedThumbColor = backgroundDark, checkedTrackColor = primaryGold, uncheckedTrackColor = surfaceVariantDark)
                    )
                }
                else -> {
                    // A title missing from profileFields gets an empty label list, so the form
                    // shows only its button and saves nothing.
                    val labels = profileFields[title].orEmpty()
                    // Each field starts from the string stored under its label, or empty when that
                    // key is absent, so labels double as storage keys.
                    FormFields(labels, labels.map { prefs.getString(it, "").orEmpty() }, "Simpan") { values ->
                        val editor = prefs.edit()
                        // FormFields passes the values in label order, so values[index] belongs to
                        // labels[index].
                        labels.forEachIndexed { index, label -> editor.putString(label, values[index]) }
                        // apply writes in the background. The string returned after it becomes the
                        // green message under the button.
                        editor.apply()
                        "Data tersimpan."
                    }
                }
            }
        }
    }
}
