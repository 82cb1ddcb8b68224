/*
 * Shows a company profile as a scrollable, centred column built from one of two sources. The
 * user's own Company comes first, and under it is an orange card that runs the given action. A
 * CompanyCollaborating shows only its nested company. Both paths pass the same fields to
 * CompanyDataCell. That cell draws a round logo or an empty circle, then the name and three info
 * rows. If both inputs are null, the column has no content.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.InfoCell
import mx.telsalix.terminal1.ui.theme.BoneLight
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.Orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CompanyCollaborating

/**
 * The opt-in is needed for the clickable Card overload, which Material 1.x marks as experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CompanyData(
    company: Company?,
    collaborating: CompanyCollaborating?,
    action: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Company takes priority. When both arguments are non-null, collaborating is ignored.
        if (company != null) {
            CompanyDataCell(
                logo = company.logo,
                name = company.name,
                country = company.country,
                phone = company.phone,
                site = company.site,
                about = company.about
            )
            // Only the user's own company gets the action card
            Card(
                onClick = action,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                backgroundColor = Orange,
                content = CompanyDataComposables.invoiceRow,
            )
        } else if (collaborating != null) {
            // Here the country text is the nested country's flag property, while the own-company
            // branch passes company.country unchanged.
            CompanyDataCell(
                logo = collaborating.company.logo,
                name = collaborating.company.name,
                country = collaborating.company.country.flag,
                phone = collaborating.company.phone,
                site = collaborating.company.site,
                about = collaborating.company.about
            )
        }
    }
}

@Composable
fun CompanyDataCell(
    logo: String?,
    name: String,
    country: String,
    phone: String?,
    site: String?,
    about: String,
) {
    // Holds the parsed logo Uri across recompositions. It starts null and is reassigned from logo
    // on each composition where logo is non-null.
    val uriLogo = remember {
        mutableStateOf<Uri?>(null)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Keeps a fixed 24dp gap between the top of the cell and the logo or its empty circle.
        Spacer(modifier = Modifier.height(24.dp))
        if (logo != null) {
            uriLogo.value = Uri.parse(logo)
            // Coil loads the image off the main thread and shows img_avatar until it arrives. It
            // crossfades in and is cropped to fill a 100dp circle, matching the size of the
            // empty-logo box.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(uriLogo.value)
                    .crossfade(true)
                    .build(),
                contentDescription = stringResource(id = R.string.Terminal1),
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape),
                placeholder = painterResource(id = R.drawable.img_avatar),
                contentScale = ContentScale.Crop
            )
        } else {
            // Empty circle in place of a missing logo
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape)
                    .background(BoneLight)
            )

        }
        // The name has no fallback text, so an empty name leaves a blank line of h6 height.
        Text(
            text = name,
            color = Black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6,
        )
        // Country and phone share one row joined by a space. For example, country "A" with phone
        // "555" reads "A 555", and with phone null it reads "A -".
        InfoCell(
            title = stringResource(id = R.string.company_phone),
            value = "$country ${phone ?: "-"}"
        )
        // A null site is shown as a single dash, the same placeholder a missing phone gets.
        InfoCell(
            title = stringResource(id = R.string.website),
            value = site ?: "-"
        )
        // The description is never null, but an empty string is passed on unchanged.
        InfoCell(
            title = stringResource(id = R.string.description),
            value = about
        )
    }
}


/**
 * The preview wraps an empty Terminal1Theme block, so it renders no company content.
 */
@Preview
@Composable
fun CompanyDataPreview() {
    Terminal1Theme {

    }

}
