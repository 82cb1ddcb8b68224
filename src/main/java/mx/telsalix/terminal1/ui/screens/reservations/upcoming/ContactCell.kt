/*
 * Draws one contact row with an avatar, name and email, and an optional checkbox. The composable
 * keeps no state of its own: it reads isSelected from the SelectableContact it is given and passes
 * each checkbox toggle to the action callback. The caller has to update that contact and recompose
 * before the box shows the change.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.Image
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.ManualContact
import mx.telsalix.terminal1.domain.reservations.SelectableContact
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * When showCheck is false no checkbox is drawn, so action is never called.
 */
@Composable
fun ContactCell(
    selectable: SelectableContact, showCheck:Boolean = true, action: (Boolean) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_avatar),
                contentDescription = "Avatar icon",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(48.dp)
            )

            // This is the only weighted child in the Row, so it fills whatever width the avatar
            // and checkbox leave and pushes the checkbox to the end.
            Column(modifier = Modifier.weight(2f)) {
                // With an empty name this line is skipped, and the email becomes the only line,
                // drawn in black.
                if(selectable.contact.name.isNotEmpty())
                    Text(
                        text = selectable.contact.name,
                        color = black,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.body1
                    )
                // Email is shown in grey as a secondary line when a name is present
                Text(
                    text = selectable.contact.email,
                    color = if(selectable.contact.name.isNotEmpty()) greyLight else black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }

            // onCheckedChange receives the new value, which is the opposite of isSelected. For
            // example, tapping an unchecked box sends true.
            if(showCheck)
                Checkbox(
                    checked = selectable.isSelected,
                    onCheckedChange = { action(it) },
                    colors = CheckboxDefaults.colors(checkedColor = orange),
                    modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                )
        }
    }
}

/**
 * The empty name shows the email-only layout, and showCheck keeps its default, so the checkbox is
 * drawn unchecked.
 */
@Preview
@Composable
fun ContactCellPreview() {
    Terminal1Theme {
        // The empty callback never updates the contact, so tapping the box in the preview leaves
        // it unchecked.
        ContactCell(
            selectable = SelectableContact(
                ManualContact("", email = "contact@mail.example"),
                null,
                false
            )
        ) { }
    }
}
