/*
 * Header and section titles for the guests screen. The three public title functions all delegate
 * to the private SectionTitle, so a style change there reaches every section at once. Title
 * instead uses the shared header component, with a fixed string resource over the caller's text.
 */
package mx.telsalix.terminal1.ui.screens.invitations

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.theme.Black

/** The guests screen's header: "invite people" over [body]. */
@Composable
fun Title(body: String) {
    HeaderNavigation(stringResource(R.string.invite_people), body)
}

/** The guests screen's section titles share padding, colour, weight and style. */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(16.dp),
        color = Black,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.body2
    )
}

/**
 * Callers pass text that is already resolved; no string resource is looked up here.
 */
@Composable
fun LocalContactsTitle(text: String) = SectionTitle(text)

@Composable
fun FlowClientsTitle(text: String) = SectionTitle(text)

@Composable
fun FromDeviceTitle(text: String) = SectionTitle(text)
