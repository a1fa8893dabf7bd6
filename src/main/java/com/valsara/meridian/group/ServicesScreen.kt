/*
 * Shows a searchable, filterable list of ten hard-coded business services and reports a tapped
 * service to the caller through onNavigateToDetail. Two pieces of remembered state drive
 * everything: the search text and the selected category chip. On each recomposition, servicesList
 * is rebuilt and passed through one filter that applies both the text and the category. The result
 * feeds a LazyColumn of cards. Colors such as backgroundDark, surfaceDark and primaryGold are used
 * as they stand.
 */
package com.valsara.meridian.group

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsara.meridian.R

/**
 * One service entry as shown on a card and handed whole to the detail callback. imageId is a
 * drawable resource id that goes to painterResource. features is ordered, and the card shows only
 * its first element, so every item needs at least one feature.
 */
data class ServiceItem(
    val title: String,
    val description: String,
    val imageId: Int,
    val features: List<String>
)

/**
 * The caller decides what navigation means. This screen only invokes onNavigateToDetail with the
 * ServiceItem whose card was tapped.
 */
@Composable
fun ServicesScreen(
    onNavigateToDetail: (ServiceItem) -> Unit
) {
    /**
     * The state is held with remember, so it survives recomposition but is reset when the screen
     * leaves composition or on a configuration change.
     */
    var searchQuery by remember { mutableStateOf("") }
    /**
     * These strings must match the branches of the when in the filter exactly, because categories
     * are compared as plain strings.
     */
    val categories = listOf("Semua", "IT & Software", "Kendaraan", "Properti")
    /**
     * The initial value must equal one entry of categories, or no chip shows as selected. "Semua"
     * is the branch that lets every item through.
     */
    var selectedCategory by remember { mutableStateOf("Semua") }

    val servicesList = listOf(
        ServiceItem(
            title = "Transaksi Pasar Uang & Valuta Asing",
            description = "Fasilitas pertukaran valuta asing (forex) dan transaksi pasar uang dengan likuiditas tinggi dan keamanan terjamin.",
            imageId = R.drawable.transaksi_pasar_uang,
            features = listOf("Likuiditas Tinggi & Real-time", "Keamanan Transaksi Terjamin", "Kurs Valas Kompetitif", "Dukungan Analis Pasar Profesional")
        ),
        ServiceItem(
            title = "Bursa Aset Keuangan Digital",
            description = "Platform pertukaran dan perdagangan aset kripto dan keuangan digital lainnya berbasis teknologi mutakhir.",
            imageId = R.drawable.bursa_aset,
            features = listOf("Infrastruktur Blockchain Aman", "Perdagangan 24/7", "Kepatuhan Regulasi", "Beragam Aset Kripto")
        ),
        ServiceItem(
            title = "Jasa Pengembangan Software & IT",
            description = "Solusi teknologi informasi kustom, pembuatan perangkat lunak, dan digitalisasi bisnis terintegrasi.",
            imageId = R.drawable.jasa_it,
            features = listOf("Pengembangan Kustom", "Integrasi Sistem", "Dukungan Teknis", "Skalabilitas Tinggi")
        ),
        ServiceItem(
            title = "Pengembangan Game Online",
            description = "Pembuatan, pengembangan, dan penerbitan video game interaktif berbasis jaringan (online).",
            imageId = R.drawable.game_online,
            features = listOf("Desain Interaktif", "Multiplayer Online", "Grafis Berkualitas Tinggi", "Multi-platform")
        ),
        ServiceItem(
            title = "Perdagangan Eceran Perhiasan",
            description = "Penyediaan berbagai macam perhiasan berkualitas tinggi dengan desain elegan dan memiliki nilai investasi yang menjanjikan.",
            imageId = R.drawable.perhiasan,
            features = listOf("Kualitas Premium", "Desain Eksklusif", "Nilai Investasi Tinggi", "Sertifikat Keaslian")
        ),
        ServiceItem(
            title = "Sewa & Rental Kendaraan",
            description = "Layanan penyewaan dan sewa guna usaha kendaraan bermotor yang andal untuk keperluan operasional perusahaan maupun individu.",
            imageId = R.drawable.sewa_kendaraan,
            features = listOf("Beragam Pilihan Kendaraan", "Perawatan Rutin", "Asuransi Penuh", "Layanan Bantuan 24 Jam")
        ),
        ServiceItem(
            title = "Layanan Akomodasi & Homestay",
            description = "Penyediaan penginapan jangka pendek yang nyaman, eksklusif, dan strategis.",
            imageId = R.drawable.akomodasi_homestay,
            features = listOf("Lokasi Strategis", "Fasilitas Lengkap", "Kenyamanan Terjamin", "Harga Kompetitif")
        ),
        ServiceItem(
            title = "Jual Beli Mobil Bekas",
            description = "Pusat transaksi jual beli kendaraan roda empat bekas yang terpercaya dengan kualitas mesin dan kelengkapan surat yang telah terinspeksi.",
            imageId = R.drawable.jual_mobil_bekas,
            features = listOf("Inspeksi Ketat", "Harga Transparan", "Surat-surat Lengkap", "Garansi Pembelian")
        ),
        ServiceItem(
            title = "Penyewaan Alat Berat",
            description = "Dukungan penyewaan alat berat berkualitas tinggi untuk melancarkan proyek konstruksi dan pertambangan.",
            imageId = R.drawable.alat_berat,
            features = listOf("Unit Terbaru", "Operator Berpengalaman", "Perawatan Optimal", "Fleksibilitas Sewa")
        ),
        ServiceItem(
            title = "Perdagangan Aneka Barang",
            description = "Layanan perdagangan general supplier untuk memenuhi berbagai macam kebutuhan logistik dan rantai pasok.",
            imageId = R.drawable.aneka_barang,
            features = listOf("Jaringan Pemasok Luas", "Harga Bersaing", "Pengiriman Tepat Waktu", "Kualitas Terjamin")
        )
    )

    /**
     * An item is kept only if it passes both the text test and the category test. The list and
     * this filter rerun on every keystroke, because changing searchQuery triggers recomposition.
     */
    val filteredServices = servicesList.filter {
        // The test is a case-insensitive substring match on the title or the description. An empty
        // query matches everything, because contains("") is true. The query "kripto" keeps "Bursa
        // Aset Keuangan Digital" through its description alone. Surrounding spaces are not
        // trimmed.
        val matchesQuery = it.title.contains(searchQuery, ignoreCase = true) || it.description.contains(searchQuery, ignoreCase = true)
        // Categories are matched by keywords in the title only; descriptions are ignored here. For
        // example, "Sewa & Rental Kendaraan" falls under "Kendaraan" because of its title, and "Jual
        // Beli Mobil Bekas" because of "Mobil" in its title.
        // Renaming a title can silently move it between chips.
        val matchesCategory = when (selectedCategory) {
            "Semua" -> true
            "IT & Software" -> it.title.contains("Software", ignoreCase = true) || it.title.contains("Game", ignoreCase = true) || it.title.contains("Digital", ignoreCase = true)
            "Kendaraan" -> it.title.contains("Kendaraan", ignoreCase = true) || it.title.contains("Mobil", ignoreCase = true)
            "Properti" -> it.title.contains("Akomodasi", ignoreCase = true)
            else -> true
        }
        // Under "IT & Software", "Bursa Aset Keuangan Digital" passes through "Digital". Under
        // "Properti", only titles containing "Akomodasi" pass. "Penyewaan Alat Berat" matches no
        // chip except "Semua". Any category string without its own branch falls to else and shows
        // all items.
        matchesQuery && matchesCategory
    }

    /**
     * The vertical stack is title, search field, chip row, then service list. The outer 16.dp
     * padding is applied after the background, so the dark color fills the whole screen, including
     * the padded edge.
     */
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
            .padding(16.dp)
    ) {
        Text("Layanan", color = textWhite, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(16.dp))

        // Search Bar
        OutlinedTextField(
            value = searchQuery,
            onValueChange = { searchQuery = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Cari layanan...", color = textGray) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null, tint = textGray) },
            trailingIcon = {
                IconButton(onClick = { searchQuery = "" }) {
                    // Tapping this trailing button sets the query to "". That brings back every
                    // item in the selected category without changing the chip.
                    Icon(Icons.Default.Clear, contentDescription = null, tint = textGray)
                }
            },
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedTextColor = textWhite,
                unfocusedTextColor = textWhite,
                containerColor = surfaceDark,
                focusedBorderColor = primaryGold,
                unfocusedBorderColor = surfaceVariantDark
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Category Chips
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips are emitted by index over the fixed categories list, so their order on screen
            // follows that list.
            items(categories.size) { index ->
                val category = categories[index]
                // Only one chip can be selected at a time, because selection is the single string
                // selectedCategory.
                val isSelected = selectedCategory == category
                // Modifier order matters here. clip comes before background, so the fill gets
                // rounded corners. clickable comes before padding, so the whole padded chip is the
                // tap target, not just the text.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(if (isSelected) primaryGold else surfaceDark)
                        .clickable { selectedCategory = category }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // A selected chip shows black bold text on primaryGold. The others show normal
                    // textWhite on surfaceDark.
                    Text(
                        category,
                        color = if (isSelected) Color.Black else textWhite,
                        fontSize = 12.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // If the filter leaves no items, this column is simply empty. No placeholder message is
        // shown.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The item count comes from filteredServices.size on each recomposition, and each card
            // reads its item by index from that same filtered list. This keeps the count and the
            // lookups consistent.
            items(filteredServices.size) { index ->
                val service = filteredServices[index]
                // The whole card is the tap target. It passes the full ServiceItem, including its
                // complete features list, to onNavigateToDetail.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onNavigateToDetail(service) },
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = surfaceDark),
                    border = BorderStroke(1.dp, surfaceVariantDark)
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The image is cropped into an 80.dp rounded square. ContentScale.Crop
                        // fills the square and cuts off whatever overflows, so every card's
                        // thumbnail has the same size regardless of the drawable's proportions.
                        // The title doubles as the accessibility description.
                        Image(
                            painter = painterResource(id = service.imageId),
                            contentDescription = service.title,
                            modifier = Modifier.size(80.dp).clip(RoundedCornerShape(12.dp)),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        // weight(1f) gives this text column all the width left after the image,
                        // the spacer and the arrow icon. That keeps the arrow pinned to the card's
                        // right edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(service.title, color = textWhite, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                            Spacer(modifier = Modifier.height(4.dp))
                            // No maxLines is set, so a long description wraps freely and makes its
                            // card taller than the others.
                            Text(
                                service.description,
                                color = textGray,
                                fontSize = 11.sp,
                                lineHeight = 14.sp
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // This rounded badge shows a single highlight feature under the
                            // description.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(surfaceVariantDark)
                                    .padding(horizontal = 10.dp, vertical = 4.dp)
                            ) {
                                // first() throws NoSuchElementException on an empty list, so any
                                // ServiceItem added with an empty features list would crash this
                                // card when it is composed.
                                Text(service.features.first(), color = textWhite, fontSize = 9.sp)
                            }
                        }
                        // The arrow is decorative only. Taps are handled by the card's clickable,
                        // not by this icon.
                        Icon(Icons.Default.KeyboardArrowRight, contentDescription = "Detail", tint = textWhite)
                    }
                }
            }
        }
    }
}
