/*
 * Renders a company's directory header: a centered column with the company logo in a square card,
 * then the bold company name and its grey about text beneath it. CompanyHeader takes all its
 * content from one PublicCompany and keeps no state of its own. CompanyHeaderPreview draws it with
 * sample data inside Terminal1Theme so the layout can be seen in the IDE.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneLight
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1_connection.model.PublicCompany
import mx.telsalix.terminal1_connection.model.Country

@Composable
fun CompanyHeader(
    company: PublicCompany
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The card is fixed at 120 dp and pushed 40 dp down from the top; the image inside is also
        // 120 dp, so it fills the card exactly.
        Card(
            modifier = Modifier
                .padding(top = 40.dp)
                .size(120.dp),
            backgroundColor = white
        ) {
            val context = LocalContext.current
            // Coil loads company.logo asynchronously with a crossfade. The background is white
            // when a logo is present and boneLight when logo is null, so a company without a logo
            // shows a tinted square rather than plain white. The content description is the same
            // R.string.Terminal1 text for every company.
            AsyncImage(
                modifier = Modifier
                    .size(120.dp)
                    .background(if (company.logo != null) white else boneLight),
                model = ImageRequest.Builder(context)
                    .data(company.logo)
                    .crossfade(true)
                    .build(),
                contentDescription = stringResource(id = R.string.Terminal1),
                contentScale = ContentScale.Fit
            )
        }
        Text(
            modifier = Modifier
                .padding(top = 24.dp),
            text = company.name,
            style = MaterialTheme.typography.h4,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = black
        )
        // This 16 dp side padding adds to the column's own 16 dp, so the about text sits 32 dp
        // from each edge, narrower than the name above it.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
            text = company.about,
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = greyDark,
        )
    }
}

/**
 * Both preview annotations render the same composable; only the second sets uiMode, forcing night
 * mode off.
 */
@Preview(
    name = "Company_Header dark"
)
@Preview(
    name = "Company_Header light",
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
fun CompanyHeaderPreview() {
    Terminal1Theme {
        CompanyHeader(
            company = PublicCompany(
                id = 1,
                name = "Example Company",
                about = "We have multiologies related to qualite qualitease production",
                country = Country("MX", "México", "", "+52"),
            )
        )
    }
}
