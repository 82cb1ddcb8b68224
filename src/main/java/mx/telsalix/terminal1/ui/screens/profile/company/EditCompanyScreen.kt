/*
 * Builds the company editing screen, which shows a full-screen camera, a gallery picker, or the
 * form inside a bottom sheet that offers those two image sources. Form state lives in
 * CompanyViewModel as state flows. The screen collects them on each recomposition and hands the
 * values, with the view model itself, to EditCompanyScreenContent. Effects preselect a country
 * from the device locale and fill the text fields from a loaded company. Once the view model
 * reports a successful save, the screen returns the company as the "company" result and navigates
 * up.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.domain.profile.CompanyViewModel
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.camera.BottomSheetContent
import mx.telsalix.terminal1.util.camera.CameraCapture
import mx.telsalix.terminal1.util.camera.GallerySelect
import mx.telsalix.terminal1.util.sendResult

@ExperimentalMaterialApi
@Composable
fun EditCompanyScreen(
    navController: NavHostController,
    model: CompanyViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Kept as a MutableState holder rather than a delegated var, so the same holder can be passed
    // to EditCompanyScreenContent along with the chosen image.
    val pictureUri = remember { mutableStateOf<Uri?>(null) }

    // The when below checks showCamera first, so the camera is shown if both flags are ever true.
    var showCamera by remember { mutableStateOf(false) }
    var showGallery by remember { mutableStateOf(false) }
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    val contentResolver = LocalContext.current.contentResolver
    val company = model.company.collectAsState()
    val isLoading = model.isLoading.collectAsState().value
    val isCreatedSuccessfully = model.isCreatedSuccessfully.collectAsState().value
    val canContinue = model.canContinue.collectAsState().value
    val name = model.name.collectAsState().value
    val phone = model.phone.collectAsState().value
    val web = model.web.collectAsState().value
    val about = model.about.collectAsState().value
    val countries = model.countries.collectAsState().value

    val currentCountry = model.currentCountry.collectAsState().value
    // This is the country part of the first configured locale, for example "MX" for es-MX, and it
    // is matched against each country's code.
    val locale = Terminal1Application
        .instance
        .resources
        .configuration
        .locales[0]
        .country

    // Keyed on countries, so this runs again once the list arrives, and an empty list is skipped.
    // A country is preselected only when the company has none; if no code matches the locale,
    // firstOrNull leaves currentCountry null.
    LaunchedEffect(countries) {
        if (countries.isEmpty()) return@LaunchedEffect
        if (company.value?.country == null) {
            model.currentCountry.value = countries.firstOrNull { it.code == locale }
        }
    }

    // A company without an id is skipped, so the effect doesn't overwrite the fields for a new
    // company. Null fields of a loaded company become empty strings.
    LaunchedEffect(company.value) {
        if (company.value?.id == null) return@LaunchedEffect
        model.name.value = company.value?.name ?: ""
        model.phone.value = company.value?.phone ?: ""
        model.web.value = company.value?.site ?: ""
        model.about.value = company.value?.about ?: ""
    }

    // This runs whenever the flag changes but acts only on true. The result is sent before
    // navigateUp while this screen is still the current entry.
    LaunchedEffect(isCreatedSuccessfully) {
        if (isCreatedSuccessfully) {
            navController.sendResult(name = "company", argument = company.value)
            navController.navigateUp()
        }
    }

    when {
        showCamera -> {
            // hide() is a suspend call, so it runs in the remembered scope. Clearing the flag
            // afterwards brings back the form with the new image URI.
            CameraCapture(
                modifier = Modifier.fillMaxSize(),
                onImageFile = { file ->
                    pictureUri.value = Uri.fromFile(file)
                    coroutineScope.launch { modalBottomSheetState.hide() }
                    showCamera = false
                }
            )
        }

        showGallery -> {
            GallerySelect(
                modifier = Modifier.fillMaxSize(),
            ) { uri: Uri? ->
                uri?.let { pictureUri.value = it }
                coroutineScope.launch { modalBottomSheetState.hide() }
                showGallery = false
            }
        }

        else -> {
            // The sheet starts hidden. Its two choices only set a flag, and that flag replaces
            // this whole branch with the camera or the gallery on the next recomposition.
            ModalBottomSheetLayout(
                sheetContent = {
                    BottomSheetContent(
                        onCameraClick = { showCamera = true },
                        onGalleryClick = { showGallery = true })
                },
                sheetState = modalBottomSheetState,
                sheetShape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                ),
            ) {
                Scaffold(topBar = {
                    EditCompanyScreenTopBar(navController)
                }) { paddingValues ->
                    EditCompanyScreenContent(
                        paddingValues,
                        company,
                        name,
                        web,
                        model,
                        about,
                        canContinue,
                        isLoading,
                        pictureUri,
                        coroutineScope,
                        modalBottomSheetState,
                        currentCountry,
                        countries,
                        phone,
                        contentResolver
                    )
                }
            }
        }
    }

}

/**
 * Renders the preview content inside the app theme.
 */
@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
fun EditCompanyScreenPreview() {
    Terminal1Theme {
        EditCompanyScreenPreviewContent()
    }
}

/** The preview's content: the screen with a navigation controller of its own. */
@ExperimentalMaterialApi
@Composable
fun EditCompanyScreenPreviewContent() {
    // The content comes from EditCompanyScreenComposables.preview().
    EditCompanyScreenComposables.preview()
}
