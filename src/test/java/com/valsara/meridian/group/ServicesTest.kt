/*
 * Robolectric UI tests for the Layanan screen: text search, category chips, and the detail page
 * with its way to consultation. Titles are read from the cards' "Detail" content descriptions, so
 * a test can compare the exact list of cards in order instead of checking single texts.
 */
package com.valsara.meridian.group

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun openServices() {
        clearSentData()
        rule.tab("Layanan")
    }

    // Titles of the service cards on screen, top to bottom.
    private fun shownTitles() = rule.onAllNodes(hasContentDescription("Detail")).fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.ContentDescription].first() }

    /**
     * The search box is the screen's only field with a set-text action.
     */
    private fun search(text: String) = rule.onNode(hasSetTextAction()).performTextReplacement(text)

    @Test
    fun searchMatchesTitleOrDescriptionAndClears() {
        // The uppercase query still finds "Jual Beli Mobil Bekas", so case is ignored.
        search("MOBIL")
        assertEquals(listOf("Jual Beli Mobil Bekas"), shownTitles())
        // "kripto" is not in this title, so the match must come from the service description.
        search("kripto")
        assertEquals(listOf("Bursa Aset Keuangan Digital"), shownTitles())
        search("tidak ada")
        // A query that matches nothing leaves no cards at all.
        assertEquals(emptyList<String>(), shownTitles())
        // The clickable child of the search field acts as its clear button. Afterwards the query
        // is gone and the full list starts again with its first service.
        rule.onNode(hasSetTextAction()).onChildren().filter(hasClickAction()).onFirst().performClick()
        rule.onNodeWithText("tidak ada").assertDoesNotExist()
        assertEquals("Transaksi Pasar Uang & Valuta Asing", shownTitles().first())
    }

    @Test
    fun eachChipShowsItsServices() {
        // Each chip limits the cards to its category and keeps the list order.
        rule.click("IT & Software")
        assertEquals(listOf("Bursa Aset Keuangan Digital", "Jasa Pengembangan Software & IT", "Pengembangan Game Online"), shownTitles())
        rule.click("Kendaraan")
        assertEquals(listOf("Sewa & Rental Kendaraan", "Jual Beli Mobil Bekas"), shownTitles())
        rule.click("Properti")
        assertEquals(listOf("Layanan Akomodasi & Homestay"), shownTitles())
        rule.click("Semua")
        // "Semua" brings back the full list.
        assertEquals("Transaksi Pasar Uang & Valuta Asing", shownTitles().first())
    }

    @Test
    fun detailShowsTheServiceAndLeadsBackOrToConsultation() {
        rule.click("Jasa Pengembangan Software & IT")
        // The detail image uses the title as its content description.
        rule.onNodeWithContentDescription("Jasa Pengembangan Software & IT").assertIsDisplayed()
        val detail = rule.onNode(hasScrollToNodeAction())
        listOf(
            "Jasa Pengembangan Software & IT",
            "Solusi teknologi informasi kustom, pembuatan perangkat lunak, dan digitalisasi bisnis terintegrasi.",
            "Pengembangan Kustom", "Integrasi Sistem", "Dukungan Teknis", "Skalabilitas Tinggi",
            "Layanan yang Tersedia", "Website & Web Application", "Konsultasikan Kebutuhan ->"
        ).forEach {
            // Each text may be below the visible area, so the detail list is scrolled to it before
            // the display check.
            detail.performScrollToNode(hasText(it))
            rule.onNodeWithText(it).assertIsDisplayed()
        }
        rule.click("Konsultasikan Kebutuhan ->")
        rule.onNodeWithText("Konsultasi").assertIsDisplayed()
        // The consultation screen carries the service chosen on the detail page.
        rule.onNodeWithText("Jasa Pengembangan Software & IT").assertIsDisplayed()
        rule.onNodeWithContentDescription("Back").performClick()
        // After returning to the detail page, the back arrow has scrolled away with the first
        // item, so the list goes back to index 0 before it is pressed.
        detail.performScrollToIndex(0)
        rule.onNodeWithContentDescription("Back").performClick()
        // The second Back leaves the detail page and returns to the services list.
        rule.onNodeWithText("Cari layanan...").assertIsDisplayed()
    }
}
