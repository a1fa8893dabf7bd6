/*
 * Robolectric UI tests for the consultation flow, the order and notification lists it feeds, and
 * the chat list. Each test gets a fresh MainActivity but still calls clearSentData first, because
 * the request, notification and chat lists are top-level and would otherwise keep entries from
 * earlier tests. The assertions check both what is on screen and the contents of the lists
 * themselves.
 */
package com.valsara.meridian.group

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsultationTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = clearSentData()

    @Test
    fun blankFieldIsRefusedAndCompleteRequestIsKept() {
        // The consultation screen repeats the chosen service as its heading, which the next line
        // checks.
        rule.openConsultation("Bursa Aset Keuangan Digital")
        rule.onNodeWithText("Bursa Aset Keuangan Digital").assertIsDisplayed()
        rule.type("Nama", "Budi")
        rule.type("Kontak (Telepon atau Email)", "budi@contoh.id")
        // Kebutuhan is still empty here, so the send is refused and the request list must stay
        // empty.
        rule.click("Kirim Permintaan")
        rule.onNodeWithText("Semua kolom wajib diisi.").assertIsDisplayed()
        assertTrue(consultationRequests.isEmpty())
        rule.type("Kebutuhan", "Bursa untuk kantor")
        rule.click("Kirim Permintaan")
        rule.onNodeWithText("Permintaan konsultasi Anda telah terkirim. Pantau statusnya di Pesanan.").assertIsDisplayed()
        // The whole list is compared, including the default status, so a duplicate add or a wrong
        // field order would fail.
        assertEquals(
            listOf(ConsultationRequest("Bursa Aset Keuangan Digital", "Budi", "budi@contoh.id", "Bursa untuk kantor")),
            consultationRequests.toList()
        )
        // Back leaves the consultation screen, so its "Konsultasi" header must be gone.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Konsultasi").assertDoesNotExist()
    }

    @Test
    fun ordersAndNotificationsListEachRequestNewestFirst() {
        rule.tab("Pesanan")
        rule.onNodeWithText("Belum ada pesanan.").assertIsDisplayed()
        rule.sendRequest("Jasa Pengembangan Software & IT", "Ani")
        rule.sendRequest("Pengembangan Game Online", "Budi")
        rule.tab("Pesanan")
        rule.onNodeWithText("Belum ada pesanan.").assertDoesNotExist()
        // The two cards are compared by their top edge, where a smaller value is higher on screen.
        // The request sent second must sit above the one sent first.
        val newer = rule.onNodeWithText("Pengembangan Game Online").fetchSemanticsNode().boundsInRoot.top
        val older = rule.onNodeWithText("Jasa Pengembangan Software & IT").fetchSemanticsNode().boundsInRoot.top
        assertTrue(newer < older)
        // Both cards show the default status, so exactly two nodes carry that text.
        assertEquals(2, rule.onAllNodesWithText("Menunggu Konfirmasi").fetchSemanticsNodes().size)

        rule.tab("Beranda")
        // Notifications are reached through the bell on Beranda. Both texts are there because
        // notifications are on by default.
        rule.onNodeWithContentDescription("Notifikasi").performClick()
        rule.onNodeWithText("Permintaan konsultasi Pengembangan Game Online telah dikirim dan menunggu konfirmasi.").assertIsDisplayed()
        rule.onNodeWithText("Permintaan konsultasi Jasa Pengembangan Software & IT telah dikirim dan menunggu konfirmasi.").assertIsDisplayed()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Selamat Pagi,").assertIsDisplayed()
    }

    @Test
    fun chatKeepsMessagesInOrderAndSkipsBlankOnes() {
        rule.tab("Chat")
        val field = rule.onNode(hasSetTextAction())
        // Spaces only: the send is skipped and no message is stored.
        field.performTextReplacement("   ")
        rule.onNodeWithContentDescription("Kirim").performClick()
        assertTrue(chatMessages.isEmpty())
        listOf("Halo", "Saya butuh bantuan").forEach {
            field.performTextReplacement(it)
            rule.onNodeWithContentDescription("Kirim").performClick()
            // After every send the field is empty again. assertTextEquals lists the placeholder
            // text along with the empty edited text.
            field.assertTextEquals("Tulis pesan...", "")
        }
        assertEquals(listOf("Halo", "Saya butuh bantuan"), chatMessages.toList())
        // The first message sent must be drawn above the second.
        val first = rule.onNodeWithText("Halo").fetchSemanticsNode().boundsInRoot.top
        assertTrue(first < rule.onNodeWithText("Saya butuh bantuan").fetchSemanticsNode().boundsInRoot.top)
    }
}
