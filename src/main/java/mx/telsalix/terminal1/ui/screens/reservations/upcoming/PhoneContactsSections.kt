/*
 * Draws two small header pieces for screens in this package. ScreenTitlePager stacks a row of page
 * dots over three lines of text, and HelperSection shows one grey body2 line from a string
 * resource. Neither holds state or needs a call order, and each draws only from its arguments and
 * the theme's colours and typography.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.ui.theme.orange

/**
 * The title of a step of a screen flow: the step's page marks (the pages up to [currentPage] in
 * orange), the name above the title and the one below it.
 */
@Composable
fun ScreenTitlePager(screenTitle: String, currentPage: Int, upBadgeName: String, downBadgeName: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Draws max(currentPage, 1) dots, all orange. For example, currentPage 3 gives three
            // orange dots. With 0 or a negative value, one grey dot is still drawn, because page 1
            // is then greater than currentPage.
            for (page in 1..maxOf(currentPage, 1)) {
                // The dot is clipped before the background, so the fill is round; in the other
                // order a square would be drawn.
                Box(Modifier.size(8.dp).clip(CircleShape).background(if (page <= currentPage) orange else greyLight))
            }
        }
        // The text order is fixed: upBadgeName, then the bold title, then downBadgeName.
        Text(text = upBadgeName, color = greyDark, style = MaterialTheme.typography.overline)
        Text(text = screenTitle, color = black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h5)
        Text(text = downBadgeName, color = greyDark, style = MaterialTheme.typography.caption)
    }
}

/** Tells that only the device's contacts with an email are listed. */
@Composable
fun HelperSection(modifier: Modifier = Modifier) {
    // The caller's modifier goes only to this Text, so the caller sets its padding and width.
    Text(
        text = stringResource(R.string.contacts_with_email),
        modifier = modifier,
        color = greyDark,
        style = MaterialTheme.typography.body2,
    )
}
