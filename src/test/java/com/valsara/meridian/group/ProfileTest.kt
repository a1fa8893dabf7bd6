/*
 * Robolectric UI tests for the Akun screen. They check that each entry opens its screen and Back
 * returns, that personal data is checked before profilePrefs stores it, that switching
 * notifications off stops notifications but not orders, and that logout finishes the activity.
 * Every test starts on Akun with the shared lists cleared.
 */
package com.valsara.meridian.group

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun openProfile() {
        clearSentData()
        rule.tab("Akun")
    }

    /**
     * Shared helper that presses the back arrow found by its content description "Back".
     */
    private fun back() = rule.onNodeWithContentDescription("Back").performClick()

    @Test
    fun eachEntryOpensItsScreenAndBackReturns() {
        // Maps each entry to a text that only its opened screen shows.
        mapOf(
            "Data Pribadi" to "Nomor Telepon",
            "Alamat" to "Simpan",
            "Metode Pembayaran" to "Nomor Rekening",
            "Bantuan & FAQ" to "Di mana saya melihat status pesanan?",
            "Pengaturan" to "Notifikasi",
            "Notifikasi" to "Belum ada notifikasi."
        ).forEach { (entry, shown) ->
            rule.click(entry)
            // The entry label also shows as the opened screen's header and can match more than one
            // node, so only the first match is checked.
            rule.onAllNodesWithText(entry).onFirst().assertIsDisplayed()
            rule.onNodeWithText(shown).assertIsDisplayed()
            // "Keluar Akun" only appears on Akun, so its absence shows that the entry screen has
            // replaced it.
            rule.onNodeWithText("Keluar Akun").assertDoesNotExist()
            back()
            rule.onNodeWithText("Keluar Akun").assertIsDisplayed()
        }
    }

    @Test
    fun profileDataIsRefusedWhenBlankAndKeptWhenSaved() {
        // The preferences are read directly to check what the screen did or did not write.
        val prefs = profilePrefs(rule.activity)
        rule.click("Data Pribadi")
        rule.type("Nama", "Budi")
        rule.type("Email", "budi@contoh.id")
        rule.click("Simpan")
        rule.onNodeWithText("Semua kolom wajib diisi.").assertIsDisplayed()
        // The refused save wrote nothing; the field labels are used as preference keys, so the
        // value stored under "Nama" is still absent.
        assertNull(prefs.getString("Nama", null))
        rule.type("Nomor Telepon", "0812345678")
        rule.click("Simpan")
        rule.onNodeWithText("Data tersimpan.").assertIsDisplayed()
        assertEquals("0812345678", prefs.getString("Nomor Telepon", null))
        back()
        rule.click("Data Pribadi")
        // Reopening the screen shows the saved name already in a text field, so the screen fills
        // its fields from the preferences.
        rule.onNode(hasSetTextAction() and hasText("Budi")).assertIsDisplayed()
    }

    @Test
    fun notificationsSwitchedOffStillLeaveTheOrder() {
        rule.click("Pengaturan")
        // The screen's only toggleable node is the notification switch, and one click stores
        // false.
        rule.onNode(isToggleable()).performClick()
        assertFalse(profilePrefs(rule.activity).getBoolean(NOTIFICATIONS_KEY, true))
        rule.sendRequest("Bursa Aset Keuangan Digital", "Citra")
        // No notification was added, yet the next lines show that the request still reached
        // Pesanan.
        assertTrue(notifications.isEmpty())
        rule.tab("Pesanan")
        rule.onNodeWithText("Bursa Aset Keuangan Digital").assertIsDisplayed()
    }

    @Test
    fun backArrowGoesHomeAndATabLeavesAnOpenEntry() {
        // Back on Akun itself returns to home.
        back()
        rule.onNodeWithText("Selamat Pagi,").assertIsDisplayed()
        rule.tab("Akun")
        rule.click("Alamat")
        // Choosing another tab while Alamat is open shows that tab's screen instead.
        rule.tab("Chat")
        rule.onNodeWithText("Tulis pesan...").assertIsDisplayed()
    }

    @Test
    fun logoutFinishesTheActivity() {
        rule.click("Keluar Akun")
        // Logging out finishes MainActivity rather than opening another screen.
        assertTrue(rule.activity.isFinishing)
    }
}
