/*
 * Shows the directory as three tabs (alliances, companies and people) that share one search field,
 * and shows an empty-section screen instead while the collaborator flow has no value. Each tab
 * keeps its own search text; the field reads and writes whichever text belongs to the selected
 * tab, and that text goes to the matching list screen. Picking an alliance or company stores it on
 * the back stack and then navigates to its detail screen. Picking a person stores that
 * collaborator and opens a bottom sheet with their contact data.
 */
package mx.telsalix.terminal1.ui.screens.directory

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.directory.DirectoryAnalytics
import mx.telsalix.terminal1.ui.components.EmptySectionScreen
import mx.telsalix.terminal1.ui.components.SearchTextField
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.directory.alliances.AlliancesScreen
import mx.telsalix.terminal1.ui.screens.directory.companies.CompaniesScreen
import mx.telsalix.terminal1.ui.screens.directory.people.PeopleScreen
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.completePhone
import mx.telsalix.terminal1.util.emptyDirectory
import mx.telsalix.terminal1_connection.model.DirectoryCollaborator

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun DirectoryScreen(
    navController: NavHostController,
    analytics: DirectoryAnalytics = hiltViewModel()
) {

    // Selected tab, following the order of tabTitles: 0 is alliances, 1 is companies and 2 is
    // people. Only the tab clicks below change it, so it stays within 0..2.
    val tabIndex = remember { mutableStateOf(0) }
    // Each tab has its own search text, so switching tabs brings back the text typed earlier on
    // that tab instead of sharing one query.
    val searchAlliances = remember { mutableStateOf("") }
    val searchCompanies = remember { mutableStateOf("") }
    val searchPeople = remember { mutableStateOf("") }

    // Written by the people tab just before the sheet opens and read by the sheet content. It
    // stays at the last person picked after the sheet is dismissed.
    var currentCollaborator: DirectoryCollaborator? by remember { mutableStateOf(null) }

    var debounceJob: Job? by remember { mutableStateOf<Job?>(null) }

    val tabTitles = listOf(
        stringResource(R.string.alliances),
        stringResource(R.string.companies),
        stringResource(R.string.people)
    )
    // Starts as null until the flow emits. Any null value, including this starting one, makes the
    // screen show the empty-section view rather than the tabs.
    val collaborators by analytics.collaboratorManager.collaboratorFlow.collectAsState(null)
    val coroutineScope = rememberCoroutineScope()
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    TrackScreenView(screenName = "Directory", analytics = analytics.shareAnalytics())

    // Everything below, including the sheet, the search field and the tabs, is built only while
    // collaborators is non-null.
    collaborators?.let {
        ModalBottomSheetLayout(
            sheetContent = {
                currentCollaborator?.let { collaborator ->
                    ContactModal(
                        collaborator.firstName,
                        collaborator.completePhone,
                        null,
                        collaborator.email,
                        true
                    )
                } ?: run {
                    // Until a person has been picked, the sheet holds an empty Text, so it still
                    // has content while it stays hidden.
                    Text(text = "")
                }
            },
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ) {
            Scaffold(topBar = directoryTopBar) {

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {

                    // The field always shows the text of the selected tab. For example, with
                    // tabIndex at 1 it shows and edits searchCompanies, and switching to tab 0
                    // swaps in searchAlliances unchanged.
                    SearchTextField(
                        placeholder = stringResource(R.string.search_placeholder),
                        value = when (tabIndex.value) {
                            0 -> searchAlliances.value
                            1 -> searchCompanies.value
                            else -> searchPeople.value
                        },
                        onValueChange = {
                            when (tabIndex.value) {
                                // Edits go to the same state the value was read from. Any index
                                // other than 0 or 1 writes to the people search, which matches the
                                // else branch used for the value.
                                0 -> {
                                    searchAlliances.value = it
                                }
                                1 -> {
                                    searchCompanies.value = it
                                }
                                else -> {
                                    searchPeople.value = it
                                }
                            }

                            debounceJob?.cancel()
                            debounceJob = coroutineScope.launch(Dispatchers.Default) {
                                delay(300)
                            }
                        }
                    )

                    TabRow(
                        selectedTabIndex = tabIndex.value,
                        backgroundColor = white,
                        contentColor = boneDark
                    ) {
                        // Each title is black when its tab is selected and greyRegular otherwise.
                        // Clicking a tab only changes tabIndex, and that recomposes both the field
                        // and the list below.
                        tabTitles.forEachIndexed { index, title ->
                            val color = if (tabIndex.value == index) black else greyRegular
                            Tab(
                                text = {
                                    Text(
                                        text = title,
                                        color = color,
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.button
                                    )
                                },
                                selected = tabIndex.value == index,
                                onClick = { tabIndex.value = index }
                            )
                        }
                    }
                    // There is no else branch, but tabIndex only takes the values 0, 1 and 2, so
                    // one list is always shown.
                    when (tabIndex.value) {
                        0 -> {
                            // The alliance is sent from the current back stack entry before
                            // navigating, so the detail screen can read it from the previous entry
                            // under the "alliance" key.
                            AlliancesScreen(
                                search = searchAlliances.value,
                                action = { alliance ->
                                    navController.sendArgument("alliance", alliance)
                                    navController.navigate(Terminal1Screens.AllianceDetailScreen.name)
                                }
                            )
                        }
                        // Works like the alliance tab. The company is stored under the "company"
                        // key before navigating, so the company detail screen can read it from the
                        // previous entry.
                        1 -> {
                            CompaniesScreen(
                                search = searchCompanies.value,
                                action = { company ->
                                    navController.sendArgument("company", company)
                                    navController.navigate(Terminal1Screens.CompanyDetailScreen.name)
                                }
                            )
                        }
                        2 -> {
                            // Receives its search text under the parameter name peopleSearch.
                            // Selecting a person does not navigate; the person is shown in this
                            // screen's bottom sheet instead.
                            PeopleScreen(
                                peopleSearch = searchPeople.value,
                                action = { collaborator ->
                                    currentCollaborator = collaborator
                                    coroutineScope.launch { modalBottomSheetState.show() }
                                }
                            )
                        }
                    }
                }

            }
        }
    } ?: run {
        // Shown while collaborators is null. The navController is passed on, so the empty screen
        // can navigate on its own.
        EmptySectionScreen(navController = navController, emptySectionDataClass = emptyDirectory)
    }


}

@Preview(showBackground = true)
@Composable
@ExperimentalFoundationApi
@ExperimentalMaterialApi
fun DirectoryScreenPreview() {
    Terminal1Theme {
    }
}
