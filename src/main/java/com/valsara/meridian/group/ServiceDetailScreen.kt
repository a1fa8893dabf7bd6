/*
 * Shows one ServiceItem as a single scrolling page. The page holds a back button, the service
 * image, its title, description and bulleted features, then a block from availableServicesLambda
 * and a button that calls onConsult. All of this sits in three LazyColumn items, so the page
 * scrolls as a whole, and the tests reach the lower parts by scrolling to a node. The screen keeps
 * no state of its own and leaves navigation to the onBack and onConsult callbacks.
 */
package com.valsara.meridian.group

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ServiceDetailScreen(
    service: ServiceItem,
    onBack: () -> Unit,
    onConsult: () -> Unit
) {
    // This LazyColumn is the scrollable container that the tests find with hasScrollToNodeAction
    // and scroll by node or by index.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
    ) {
        // The back button, the image and the texts share the first item, so they scroll away
        // together. The back button is not pinned, which is why the test scrolls to index 0 before
        // pressing Back.
        item {
            // The button's content comes from backIconLambda; the tests find it by the content
            // description "Back".
            IconButton(onClick = onBack, modifier = Modifier.padding(8.dp), content = backIconLambda)
            // Crop fills the fixed 180.dp height by cutting off any overflow, and clip then rounds
            // the corners. Using the title as the contentDescription lets the tests find the image
            // by the service name.
            Image(
                painter = painterResource(id = service.imageId),
                contentDescription = service.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(180.dp)
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(20.dp)) {
                Text(service.title, color = textWhite, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(8.dp))
                Text(service.description, color = textGray, fontSize = 13.sp, lineHeight = 18.sp)
                Spacer(Modifier.height(16.dp))
                // Each feature becomes its own row with a gold bullet; an empty feature list shows
                // no rows.
                service.features.forEach { feature ->
                    Row(modifier = Modifier.padding(vertical = 4.dp)) {
                        Text("•", color = primaryGold, fontSize = 13.sp)
                        Spacer(Modifier.width(8.dp))
                        Text(feature, color = textWhite, fontSize = 13.sp)
                    }
                }
            }
        }

        // The middle item's content comes from availableServicesLambda. In the tests it shows
        // "Layanan yang Tersedia" and entries such as "Website & Web Application".
        item(content = availableServicesLambda)

        item {
            // The button's label comes from consultButtonLambda; the tests click it by the text
            // "Konsultasikan Kebutuhan ->".
            Button(
                onClick = onConsult,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(48.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = primaryGold),
                content = consultButtonLambda
            )
            // Leaves space under the button when the page is scrolled to its end.
            Spacer(Modifier.height(24.dp))
        }
    }
}
