/*
 * Renders the amenities section heading as a lazy-list item: one semibold, subtitle-styled, black
 * text from a string resource, inside a full-width column with 16dp side padding and 24dp top
 * padding.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black

/**
 * With JvmField on a var, this compiles to a plain field that Java code can read or reassign. The
 * LazyItemScope receiver means it can only be invoked from inside a lazy list item.
 */
@JvmField
internal var spaceDetailScreenItem: @Composable LazyItemScope.() -> Unit = {
    Column(
      modifier = Modifier.padding(horizontal = 16.dp)
        .padding(top = 24.dp).fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      //============================= Amenities title ==================================
      Text(text = stringResource(id = R.string.location_amenities),
        color = black,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.subtitle1)
    }
}
