/*
 * Renders the edit-company form: a picture button, the company name, a dialing-code menu beside a
 * phone field, a website field, a description field and a save button. Field values arrive as
 * plain parameters from the caller, and each edit goes back through a handler built around
 * CompanyViewModel, so the form shows new text only when the caller recomposes it with new values.
 * EditCompanyScreenContent is the public entry point. It packs its parameters into a private
 * EditCompanyContent object and invokes it with the scaffold padding. The picked picture lives in
 * a MutableState shared with the caller, which this form reads for display and passes to the save
 * handler.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.CompanyViewModel
import mx.telsalix.terminal1.ui.components.GenericMenuTextField
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.screens.profile.myProfile.ProfilePictureButton
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.Country

/**
 * A composable function type that holds every input as a field captured at construction. Calling
 * the object with PaddingValues draws the form, and each call of EditCompanyScreenContent builds a
 * fresh instance from the current arguments.
 */
@OptIn(ExperimentalMaterialApi::class)
private class EditCompanyContent(
    val company: State<Company?>,
    val name: String,
    val web: String,
    val about: String,
    val canContinue: Boolean,
    val isLoading: Boolean,
    val viewModel: CompanyViewModel,
    val pictureUri: MutableState<Uri?>,
    val contentResolver: ContentResolver,
    val scope: CoroutineScope,
    val modalBottomSheetState: ModalBottomSheetState,
    val currentCountry: Country?,
    val countries: List<Country>,
    val phone: String
) : @Composable (PaddingValues) -> Unit {
    /**
     * The form gets its data from the constructor fields, not from the argument, and draws one
     * vertical column of controls.
     */
    @Composable
    override fun invoke(values: PaddingValues) {
        // The column takes the full size and scrolls vertically. Its scroll position is remembered
        // across recompositions, so typing into a field does not reset it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // Newly picked picture first, otherwise the company's current logo
            ProfilePictureButton(
                uri = pictureUri.value
                    ?: Uri.parse(company.value?.logo ?: ""),
                onClick = onPictureClick(scope, modalBottomSheetState)
            )

            Spacer(modifier = Modifier.height(24.dp))

            PrimaryTextField(
                value = name,
                label = stringResource(R.string.company_name),
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next,
                onValueChange = onNameChange(viewModel)
            )

            // Dialing code and phone share one row. The weights 0.8 and 1.2 sum to 2.0, so the
            // code menu gets 40% of the width and the phone field gets 60%.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // currentCountry may be null, and countries supplies the menu entries. A
                    // selection goes to the handler built by onLadaChange, not straight into
                    // currentCountry.
                    GenericMenuTextField(
                        modifier = Modifier.padding(
                            start = 16.dp,
                        ),
                        value = currentCountry,
                        label = stringResource(R.string.lada),
                        options = countries,
                        onItemSelected = onLadaChange(viewModel)
                    )
                }
                Column(
                    modifier = Modifier.weight(1.2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The phone field is capped at 70 characters through maxLength.
                    PrimaryTextField(
                        value = phone,
                        label = stringResource(R.string.phone),
                        maxLength = 70,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                        onValueChange = onPhoneChange(viewModel)
                    )
                }
            }

            // The error flag is read from viewModel.isValidSite() on each recomposition, so the
            // invalid_url message follows whatever the view model currently holds for the site.
            PrimaryTextField(
                value = web,
                label = stringResource(R.string.optional_website),
                isError = !viewModel.isValidSite(),
                errorMessage = stringResource(R.string.invalid_url),
                keyboardType = KeyboardType.Uri,
                imeAction = ImeAction.Next,
                onValueChange = onWebChange(viewModel)
            )

            // The description is capped at 200 characters, and its Done action marks it as the
            // last text field in the form.
            PrimaryTextField(
                value = about,
                label = stringResource(R.string.description),
                maxLength = 200,
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done,
                onValueChange = onAboutChange(viewModel)
            )

            Spacer(modifier = Modifier.height(40.dp))

            // The button is enabled only when the caller's canContinue is true. The save handler
            // also receives the picture state and the resolver, so it can reach any newly picked
            // image.
            PrimaryButton(
                text = stringResource(R.string.save_changes),
                enabled = canContinue,
                isLoading = isLoading,
                onClick = onSaveClick(viewModel, pictureUri, contentResolver)
            )
            // Space of 40dp below the button keeps it clear of the bottom edge when the form is
            // scrolled to its end.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/** The edit form inside the screen's Scaffold, with the sheet, picture and view model it acts on. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditCompanyScreenContent(
    paddingValues: PaddingValues,
    company: State<Company?>,
    name: String,
    web: String,
    viewModel: CompanyViewModel,
    about: String,
    canContinue: Boolean,
    isLoading: Boolean,
    pictureUri: MutableState<Uri?>,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    currentCountry: Country?,
    countries: List<Country>,
    phone: String,
    contentResolver: ContentResolver,
) {
    // Arguments are passed by position in the constructor's order, which differs from this
    // function's parameter order. Any added or reordered field must be matched here, or same-typed
    // String values such as name, web and about would silently swap.
    EditCompanyContent(
        company, name, web, about, canContinue, isLoading, viewModel, pictureUri, contentResolver,
        scope, modalBottomSheetState, currentCountry, countries, phone
    )(paddingValues)
}
