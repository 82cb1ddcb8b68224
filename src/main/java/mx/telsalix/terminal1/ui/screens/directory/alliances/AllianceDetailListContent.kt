/*
 * Supplies the content of a lazy list for one alliance company: a header item, then a padded
 * column with the description and the terms, each under a bold heading. Because it is a function
 * on LazyListScope, it can be passed wherever a LazyColumn content lambda is expected, and each
 * invoke adds exactly two items in that order.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1_connection.model.AllianceCompany

/**
 * The detail may be null; every field read below then falls back to an empty string, so the
 * headings still render above blank bodies.
 */
internal class AllianceDetailListContent(
    private val allianceDetail: AllianceCompany?,
    private val context: Context,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The header item always comes first, ahead of the text column.
        lazyColumn.item {
            AllianceDetailItemContent(allianceDetail, context)
        }
        lazyColumn.item {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                Arrangement.Top,
                Alignment.Start,

                ) {
                Text(
                    stringResource(R.string.description),
                    Modifier.padding(top = 8.dp),
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                // A null detail or a null description both give an empty string.
                Text(
                    allianceDetail?.description ?: "",
                    color = greyDark,
                    style = MaterialTheme.typography.body2
                )
                Spacer(Modifier.height(24.dp))
                Text(
                    stringResource(R.string.terms_and_conditions),
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                // Terms are shown through toString(), so the text is whatever string form that
                // value has; a null detail or null terms gives an empty string.
                Text(
                    allianceDetail?.terms?.toString() ?: "",
                    color = greyDark,
                    style = MaterialTheme.typography.body2
                )
                // Leaves 80dp of empty space below the terms at the end of the list.
                Spacer(Modifier.height(80.dp))
            }
        }
    }
}
