/*
 * Lets the user edit a company's invoicing data, its rfc and denomination, and save it through
 * CompanyViewModel. The model's company and isLoading flows are collected as Compose state. The
 * company's values are copied into local text state, which the two text fields then edit. On save,
 * the current text is handed back to the model. The model's completeness check controls whether
 * the save button is enabled, and the top bar's close action returns to the company screen.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import android.content.ContentResolver

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.CompanyViewModel
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.greyDark

@Composable
fun InvoiceScreen(
    navController: NavHostController,
    model: CompanyViewModel = hiltViewModel()
) {
    // Kept as a State object rather than unwrapped, so its current value can serve as the key that
    // restarts the LaunchedEffect below.
    val company = model.company.collectAsState()
    val isLoading = model.isLoading.collectAsState().value
    val context = LocalContext.current
    // Taken from the current context here because updateInvoiceCompany needs it as an argument
    // when saving.
    val contentResolver: ContentResolver = context.contentResolver
    // remember keeps the typed text across recompositions. Both fields start empty, so they show
    // blank until the effect copies in the company's values.
    var rfc by remember { mutableStateOf("") }
    var denomination by remember { mutableStateOf("") }

    // Filled from the company once it loads or changes, so typing is not overwritten on the next
    // recomposition. A null value becomes an empty string.
    LaunchedEffect(company.value) {
        company.value?.let {
            rfc = it.rfc ?: ""
            denomination = it.denomination ?: ""
        }
    }

    Scaffold(
        topBar = {
            ModalNavigation("") {
                // popUpTo with inclusive = true drops the existing CompanyScreen entry and
                // everything above it, this screen included, before navigating. Going back
                // afterwards therefore skips this screen and leaves only one CompanyScreen on the
                // stack.
                navController.navigate(Terminal1Screens.CompanyScreen.name) {
                    popUpTo(Terminal1Screens.CompanyScreen.name) {
                        inclusive = true
                    }
                }
            }
        }

    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderNavigation(
                stringResource(R.string.invoicing),
                stringResource(R.string.invoicing_message)
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            // Each field's callback only updates local state, so the model sees no change until
            // the save button is pressed.
            PrimaryTextField(
                rfc,
                stringResource(R.string.company_rfc),
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ) { rfc = it }
            // Uses Done as the last field, while the field above uses Next to move focus here.
            PrimaryTextField(
                denomination,
                stringResource(R.string.social_denomination),
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ) { denomination = it }
            Text(
                text = stringResource(R.string.invoicing_data_message),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = greyDark,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.caption
            )
            // Fills the space left below the caption and arranges its content at the bottom, which
            // pins the save button 24dp above the screen's bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // The enabled check runs again on every recomposition, so each keystroke
                // re-evaluates it against the current text.
                PrimaryButton(
                    text = stringResource(R.string.save_data),
                    enabled = model.isDataInvoiceComplete(rfc, denomination),
                    isLoading = isLoading
                ) {
                    // Sends the edited text values, not the loaded company's fields.
                    model.updateInvoiceCompany(rfc, denomination, contentResolver)
                }
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun InvoiceScreenPreview() {
    Terminal1Theme {
        // Only a nav controller is passed, so the model comes from the default hiltViewModel()
        // parameter.
        InvoiceScreen(rememberNavController())
    }
}
