/*
 * Shows a screen where the user picks a PDF, sees its name with a delete icon, and sends it as an
 * invoice for a reservation or a payment passed in through navigation arguments. The document, its
 * name, the send-enabled flag and the loading flag all come from SendInvoiceViewModel flows. The
 * screen only reads that state and calls setFiscalDocumentData, deleteData and sendInvoiceFor on
 * the model. The reservation and payment live in local remembered state, which is filled in after
 * the arguments are read.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import java.io.InputStream
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.SendInvoiceViewModel
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.theme.Error
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getFilename
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.ThinPayment

@Composable
fun SendInvoiceScreen(navController: NavHostController, model: SendInvoiceViewModel = hiltViewModel()) {

    // Both values start as null and are only set by the LaunchedEffect blocks below, so a Send tap
    // before those effects run sends nothing for the missing value.
    var reservation by remember { mutableStateOf<Reservation?>(null) }
    var payment by remember { mutableStateOf<ThinPayment?>(null) }

    // collectAsState recomposes the screen each time the view model emits, so the file row and the
    // buttons follow the model's state without any manual refresh.
    val fiscalDocument = model.fiscalDocument.collectAsState().value
    val fiscalDocumentName = model.fiscalDocumentName.collectAsState().value
    val isButtonEnabled = model.isSendEnabled.collectAsState().value
    val isLoading = model.isLoading.collectAsState().value

    val context = LocalContext.current
    val contentResolver = context.contentResolver
    // GetContent hands back null when the user cancels the picker; the let then skips the update,
    // and any file chosen earlier stays in place.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri: Uri? ->
            uri?.let {
                val inputStream: InputStream? = context.contentResolver.openInputStream(it)
                // The picked uri and the name read from the content resolver are handed to the
                // view model together, and the file row is built from them.
                val filename = contentResolver.getFilename(it)
                model.setFiscalDocumentData(it, filename)
                inputStream?.close()
            }
        }
    )

    // The argument is looked up by the key "reservation". The LaunchedEffect is keyed on the
    // object, so the state is written after composition rather than during it, and it runs again
    // only when a different reservation arrives.
    navController.getArgument<Reservation>("reservation")?.let {
        (it as Reservation).let {
            LaunchedEffect(it) {
                reservation = it
            }
        }
    }

    // Same pattern as the reservation under the key "payment". A screen opened with both arguments
    // keeps both values.
    navController.getArgument<ThinPayment>("payment")?.let {
        (it as ThinPayment).let {
            LaunchedEffect(it) {
                payment = it
            }
        }
    }

    // The close action in the top bar only navigates up; it does not touch the document held in
    // the view model.
    Scaffold(
        topBar = {
            ModalNavigation(
                title = stringResource(id = R.string.request_invoice),
                closeAction = { navController.navigateUp() })
        },
    ) {
        // SpaceBetween keeps the header and file row at the top and pushes the button column to
        // the bottom edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.logout),
                    contentDescription = "Invoice",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 16.dp)
                )
                Text(
                    text = stringResource(R.string.request_invoice),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.typography.h5,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(R.string.upload_tax_pdf),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.subtitle2,
                    color = GreyDark,
                    textAlign = TextAlign.Center
                )

                // The row needs both the document and its name. If a document has no name, this
                // row stays hidden while the select button below is still withheld, because that
                // check tests only the document.
                if (fiscalDocument != null && fiscalDocumentName != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 24.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_invoice_upload),
                            contentDescription = "Invoice icon",
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(24.dp)
                        )
                        Text(
                            text = "$fiscalDocumentName",
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.body1,
                            fontWeight = FontWeight.Normal,
                            color = GreyDark
                        )
                        // Tapping the red delete icon asks the view model to discard the chosen
                        // file through deleteData.
                        Icon(
                            painter = painterResource(R.drawable.ic_delete),
                            contentDescription = "Delete icon",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { model.deleteData() },
                            tint = Error
                        )
                    }
                    Divider()
                }
            }

            Column(modifier = Modifier.padding(bottom = 16.dp)) {
                // The select button appears only while no document is held, so the user can pick
                // one file at a time and must delete it before choosing another.
                if (fiscalDocument == null) {
                    // The picker is launched with the application/pdf MIME type, so the system
                    // chooser filters for PDF files.
                    SecondaryButton(
                        text = stringResource(R.string.select_file),
                        enabled = true,
                        isLoading = false,
                        onClick = {
                            launcher.launch("application/pdf")
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // The enabled flag and the spinner both come from the model. A tap sends for the
                // reservation first and then for the payment, which makes two calls when both are
                // present and none when neither is.
                PrimaryButton(
                    text = stringResource(R.string.send_file),
                    enabled = isButtonEnabled,
                    isLoading = isLoading,
                    onClick = {
                        reservation?.let { model.sendInvoiceFor(context, it, contentResolver) }
                        payment?.let { model.sendInvoiceFor(context, it, contentResolver) }
                    })
            }
        }
    }
}

/**
 * The preview builds a bare NavHostController from the preview context, with no arguments set, and
 * leaves the model to the default hiltViewModel parameter.
 */
@Preview
@Composable
fun PreviewSendInvoiceScreen() {
    Terminal1Theme {
        SendInvoiceScreen(
            navController = NavHostController(LocalContext.current)
        )
    }
}
