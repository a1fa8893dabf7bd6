/*
 * Robolectric UI tests checking that the home screen, the bottom bar, the home quick actions and
 * the bell lead to the expected screens. Each screen is recognised by one text only it shows, such
 * as "Cari layanan..." for Layanan or "Selamat Pagi," for home. clearSentData runs first, so
 * Pesanan and Notifikasi show their empty-state messages.
 */
package com.valsara.meridian.group

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = clearSentData()

    @Test
    fun startsOnHomeWithTheBottomBar() {
        rule.onNodeWithText("Selamat Pagi,").assertIsDisplayed()
        // tabNode is used because labels such as "Chat" also appear outside the bar.
        listOf("Beranda", "Layanan", "Pesanan", "Chat", "Akun").forEach { rule.tabNode(it).assertIsDisplayed() }
    }

    @Test
    fun eachTabOpensItsScreenAndBerandaReturnsHome() {
        // Every tab must show its own marker text and must have replaced the home screen.
        listOf("Layanan" to "Cari layanan...", "Pesanan" to "Belum ada pesanan.", "Chat" to "Tulis pesan...", "Akun" to "Keluar Akun").forEach { (tab, text) ->
            rule.tab(tab)
            rule.onNodeWithText(text).assertIsDisplayed()
            rule.onNodeWithText("Selamat Pagi,").assertDoesNotExist()
        }
        rule.tab("Beranda")
        rule.onNodeWithText("Selamat Pagi,").assertIsDisplayed()
    }

    @Test
    fun homeShowsBannersAndCategories() {
        rule.onNodeWithText("Investasi Emas Aman").assertIsDisplayed()
        rule.onNodeWithText("Kategori Investasi").assertIsDisplayed()
        // The tiles carry the category names (the FlowRow leaves the labels under them no height).
        listOf("Emas", "Deposito &\nReksadana", "Saham & Surveyor", "Obligasi (SBN)", "P2P Lending").forEach {
            rule.onNodeWithContentDescription(it).assertIsDisplayed()
        }
    }

    @Test
    fun quickActionsAndBellOpenTheirScreens() {
        // Quick actions are found by content description, and both "Konsultasi" and
        // "Pesan\nLayanan" lead to the services list. Returning to Beranda before each one makes
        // every action start from home.
        listOf("Konsultasi" to "Cari layanan...", "Pesan\nLayanan" to "Cari layanan...", "Status\nPesanan" to "Belum ada pesanan.", "Chat" to "Tulis pesan...").forEach { (action, text) ->
            rule.tab("Beranda")
            rule.onNodeWithContentDescription(action).performClick()
            rule.onNodeWithText(text).assertIsDisplayed()
        }
        rule.tab("Beranda")
        // With no requests sent, the notification screen shows its empty message, and Back returns
        // home.
        rule.onNodeWithContentDescription("Notifikasi").performClick()
        rule.onNodeWithText("Belum ada notifikasi.").assertIsDisplayed()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Selamat Pagi,").assertIsDisplayed()
    }
}
