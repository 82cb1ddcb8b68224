/*
 * Draws one selectable invitation row: an avatar, the email of the given
 * SelectableEmailInvitation, and a checkbox at the trailing edge. The cell holds no state; the
 * checkbox shows selectable.isSelected and each tap is handed to action, so the caller must update
 * the invitation and recompose before the box visibly changes.
 */
package mx.telsalix.terminal1.domain.home.plans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.Orange

@Composable
fun EmailDayPassCell(
    selectable: SelectableEmailInvitation,
    action: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before size, so the 48dp image sits inside 16dp on each side and takes
            // 80dp of row width.
            Image(
                painter = painterResource(id = R.drawable.img_avatar),
                contentDescription = "Avatar icon",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(48.dp)
            )
            // This is the only weighted child of the Row, so it takes all width left after the
            // avatar and checkbox and pushes the checkbox to the end. The factor 2 has no effect
            // alone.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = selectable.email,
                    color = Black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }
            Checkbox(
                checked = selectable.isSelected,
                onCheckedChange = { action(it) },
                modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                colors = CheckboxDefaults.colors(checkedColor = Orange)
            )
        }
    }
}
