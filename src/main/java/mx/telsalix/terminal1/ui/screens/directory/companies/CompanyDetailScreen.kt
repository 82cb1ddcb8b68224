/*
 * Shows one company's detail page from a company handed over through navigation: a header, buttons
 * to open its website, call it or message it, and a paged list of its collaborators. The company
 * goes to the view model before its collaborator paging flow is collected, and the list reads that
 * flow. Tapping a collaborator stores it in currentCollaborator and then shows the bottom sheet,
 * so the sheet's content depends on that state. The call button asks for the phone permission
 * first when it has not been granted.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import kotlinx.coroutines.launch

import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.directory.CompanyCollaboratorsViewModel
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.screens.directory.ContactModal
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.Typography
import mx.telsalix.terminal1.util.completePhone
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.PublicCompany

/**
 * Needs a NavHostController whose previous entry holds the company. The view model comes from Hilt
 * unless a caller passes one in.
 */
@ExperimentalMaterialApi
@Composable
fun CompanyDetailScreen(
    navController: NavHostController,
    model: CompanyCollaboratorsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The permission result is only logged. After a grant, the user has to tap the call button
    // again to place the call.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            if (it) {
                Log.d("ContactModal", "PERMISSION GRANTED")
            } else {
                Log.d("ContactModal", "PERMISSION DENIED")
            }
        }
    )

    // The company comes from the previous back stack entry under the key "company". It is null when that entry or the argument is missing.
    val company = navController.getArgument<PublicCompany>("company")
    // This runs on every recomposition, so the view model receives the company each time the
    // screen redraws, including when it is null.
    model.setCompany(company)

    // The paged collaborators are turned into Compose state, and the list below reads its item
    // count and load state from it.
    val collaborators = model.collaborators.collectAsLazyPagingItems()

    val scope = rememberCoroutineScope()
    // The sheet starts hidden. It opens only through show() in the collaborator click handler.
    val modalState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Stays null until a collaborator cell is tapped, which picks the collaborator branch of the
    // sheet. While it is null, the sheet is built from the company's own name, phone and site.
    var currentCollaborator: CompanyCollaborator? by remember { mutableStateOf(null) }

    ModalBottomSheetLayout(sheetContent = {
        if (null !== currentCollaborator) {
            // Each field is read through !! on the delegated state. The null check above covers
            // these reads because nothing in this composition changes the value between them.
            ContactModal(
                name = currentCollaborator!!.collaborator.firstName,
                phone = currentCollaborator!!.collaborator.completePhone,
                website = null,
                email = currentCollaborator!!.collaborator.email
            )
        } else {
            // A missing company falls back to an empty name, and its other fields become null.
            ContactModal(
                name = company?.name ?: "",
                phone = company?.phone,
                website = company?.site,
                email = null
            )
        }
    }
    , sheetState = modalState, sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)) {
        Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = stringResource(id = R.string.directory),
                rightIcon = null,
                onBackClick = {
                    navController.navigateUp()
                },
                onActionClick = {}
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Without a company nothing is listed at all, not even collaborators that may already
            // be loaded.
            if (null !== company) {
                item {
                    CompanyHeader(company = company)
                }
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 24.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        company.let {
                            if (it.site != null) {
                                // The button appears only when the company has a site. The URL is
                                // passed to Uri.parse as stored, with no scheme added.
                                ContactCompanyButton(title = stringResource(id = R.string.see_website), icon = R.drawable.ic_website, action = {
                                    val urlIntent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(it.site)
                                    )
                                    try {
                                        // Throws ActivityNotFoundException when no installed app
                                        // handles the URL, such as a site stored without http. The
                                        // error is logged and nothing else happens.
                                        ContextCompat.startActivity(context, urlIntent, null)
                                    } catch (e: ActivityNotFoundException) {
                                        Log.d("CompanyDetailScreen", "No activity can open the website")
                                    }
                                })
                            }
                        }
                        company.let {
                            if (null !== it.phone) {
                                // One non-null phone shows both the call button and the chat
                                // button.
                                ContactCompanyButton(title = stringResource(id = R.string.call), icon = R.drawable.ic_phone, action = {
                                    if(ContextCompat.checkSelfPermission(
                                            context,
                                            Manifest.permission.CALL_PHONE
                                        ) == PackageManager.PERMISSION_GRANTED) {
                                        // ACTION_CALL dials straight away instead of opening the
                                        // dialer, which is why the CALL_PHONE check above must
                                        // pass first. Otherwise the tap only requests the
                                        // permission.
                                        val callIntent = Intent(
                                            Intent.ACTION_CALL,
                                            Uri.parse("tel:${it.completePhone}")
                                        )
                                        ContextCompat.startActivity(context, callIntent, null)
                                    } else {
                                        launcher.launch(Manifest.permission.CALL_PHONE)
                                    }
                                })
                                ContactCompanyButton(title = stringResource(id = R.string.whatsapp), icon = R.drawable.ic_whatsapp, action = {
                                    try{
                                        // The number goes into the query of the send link, so
                                        // completePhone has to give the full number the chat
                                        // service expects.
                                        val intent = Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://api.whatsapp.com/send?phone=${it.completePhone}")
                                        )
                                        val packageName = "com.whatsapp.android"
                                        // Pins the intent to that one package, so no chooser or
                                        // other handler is used.
                                        intent.setPackage(packageName)
                                        // Throws when the app is not installed, falling back to the web client
                                        context.packageManager.getPackageInfo(packageName, 0)
                                        ContextCompat.startActivity(context, intent, null)
                                    } catch (e: Exception) {
                                        val backupIntent = Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://web.whatsapp.com/")
                                        )
                                        ContextCompat.startActivity(context, backupIntent, null)
                                    }
                                })
                            }

                        }
                    }
                }
                item {}
                // The collaborators heading is shown only once at least one item, loaded or
                // placeholder, is counted.
                if (collaborators.itemCount > 0) {
                    item {
                        Box(
                            modifier = Modifier
                                .padding(16.dp),
                            contentAlignment = Alignment.Center
                        ){
                            Text(
                                text = stringResource(id = R.string.collaborators),
                                style = Typography.subtitle1,
                                color = Color.Black
                            )
                        }
                    }
                }

                // Reading collaborators[index] tells the paging library which position is visible,
                // which triggers loading of further pages near the end.
                items(count = collaborators.itemCount) { index ->
                    val item = collaborators[index]
                    // Null entries are placeholders that are not loaded yet. They take a slot in
                    // the count but draw nothing.
                    if(null !== item) {
                        CompanyCollaboratorCell(collaborator = item) {
                            // The collaborator is set before the sheet opens, so the sheet shows
                            // that person's contact when it appears.
                            currentCollaborator = item
                            scope.launch {
                                modalState.show()
                            }

                        }
                    }
                }
                // Adds a footer row only while the next page is loading. It goes away when the
                // append state changes to done or error.
                if(collaborators.loadState.append is LoadState.Loading) {
                    item{
                        Text(text="Loading item")
                    }
                }
            }

        }
    }
}


}
@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
fun CompanyDetailScreenPreview(){
    // The preview only draws the theme with no content, since the screen needs a NavHostController
    // and has no preview data.
    Terminal1Theme {
    }
}
