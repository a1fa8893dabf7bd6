/*
 * Test helpers shared by the UI test classes. They are written as extensions on the compose rule
 * for MainActivity, so a test reads as user steps: pick a tab, type into a labelled field, click a
 * text. sendRequest chains these steps into a complete consultation, and clearSentData resets the
 * shared lists between tests.
 */
package com.valsara.meridian.group

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.rules.ActivityScenarioRule

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * Requiring the Tab role as well as the label keeps this from matching other nodes that show the
 * same text, such as the "Chat" screen header.
 */
fun AppRule.tabNode(label: String) = onNode(hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

fun AppRule.tab(label: String) = tabNode(label).performClick()

/**
 * A field is found by its label text together with the set-text action. performTextReplacement
 * replaces the whole content rather than appending to it.
 */
fun AppRule.type(label: String, text: String) =
    onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)

fun AppRule.click(text: String) = onNodeWithText(text).performClick()

fun AppRule.openConsultation(service: String) {
    tab("Layanan")
    click(service)
    // The consult button is at the end of the scrolling detail page and may be off screen, so the
    // page is scrolled to it before the click.
    onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Konsultasikan Kebutuhan ->"))
    click("Konsultasikan Kebutuhan ->")
}

// Sends a complete consultation request for a service, starting from the Layanan tab.
fun AppRule.sendRequest(service: String, name: String) {
    openConsultation(service)
    type("Nama", name)
    type("Kontak (Telepon atau Email)", "0812345678")
    type("Kebutuhan", "Butuh penawaran")
    click("Kirim Permintaan")
}

// The top-level lists outlive one test's activity.
fun clearSentData() {
    consultationRequests.clear()
    notifications.clear()
    chatMessages.clear()
}
