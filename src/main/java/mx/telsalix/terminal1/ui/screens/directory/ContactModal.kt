/*
 * Shows a contact sheet for one named contact: a bold heading, a caption, an image and a row of
 * action buttons. A button is shown only for each contact channel that is not null. Each button's
 * click lambda builds an Intent and starts it through the composable's context. The call button
 * checks the CALL_PHONE permission first and, if it is missing, asks for it through the launcher
 * registered at the top. The preview renders the sheet inside the app theme with sample values.
 */
package mx.telsalix.terminal1.ui.screens.directory

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.SocialButton
import mx.telsalix.terminal1.ui.components.SocialType
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyRegular

@Composable
fun ContactModal(name: String, phone: String?, website: String?, email: String?, showTab: Boolean = false) {

    val context = LocalContext.current

    // The launcher is registered during composition and remembered across recompositions, so the
    // call button's click lambda can reuse the same instance.
    val launcher = rememberLauncherForActivityResult(contract =
    ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            run {
                // The result is only logged, so granting the permission does not place the call by
                // itself; the user has to tap Call again.
                if (isGranted) {
                    Log.d("ContactModal", "PERMISSION GRANTED")
                } else {
                    Log.d("ContactModal", "PERMISSION DENIED")
                }
            }
        }
    )

    Column(
        modifier =
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.contact_to, name),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.body1,
            color = black,
            fontWeight = FontWeight.Bold
        )
        Text(text = stringResource(R.string.how_to_contact),
            style = MaterialTheme.typography.caption,
            color = greyRegular,
            fontWeight = FontWeight.Normal
        )
        Image(painter = painterResource(R.drawable.logout),
            contentDescription = "Alert sheet image",
            modifier = Modifier
                .size(200.dp)
                .padding(vertical = 16.dp)
        )
        // When showTab is true the row gets 80.dp of bottom padding; otherwise it gets 16.dp.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (showTab) 80.dp else 16.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top
        ){
            // A null phone hides both the WhatsApp and the Call buttons, while an empty string
            // still shows them.
            if (phone != null) {
                SocialButton(stringResource(R.string.whatsapp), SocialType.Whatsapp, {
                    try {
                        // The phone value is put into the query string exactly as given, with
                        // spaces or a leading plus sign included.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://api.whatsapp.com/send?phone=${phone}")
                        )
                        intent.setPackage("com.whatsapp.android")
                        // getPackageInfo throws if the named package is not installed, which jumps
                        // to the catch block before startActivity runs, so the web fallback opens
                        // instead.
                        context.packageManager.getPackageInfo("com.whatsapp.android", 0)
                        ContextCompat.startActivity(context, intent, null)
                    } catch (e: Exception) {
                        // The catch also handles any exception thrown by startActivity in the try
                        // block, and it opens the web page without the phone number.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://web.whatsapp.com/")
                        )
                        ContextCompat.startActivity(context, intent, null)
                    }
                })
                SocialButton(stringResource(R.string.call), SocialType.Phone, {
                    // ACTION_CALL dials without any further user step, so the code only sends it
                    // once CALL_PHONE has been granted at runtime.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:$phone")
                        ContextCompat.startActivity(context, intent, null)
                    }else{
                        launcher.launch(android.Manifest.permission.CALL_PHONE)
                    }
                })
            }
            if (email != null) {
                SocialButton(stringResource(R.string.send_an_email), SocialType.Email, {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, and
                    // the recipient goes in EXTRA_EMAIL as a one-element array.
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    ContextCompat.startActivity(context, intent, null)
                })
            }
            if (website != null) {
                SocialButton(stringResource(R.string.visit_website), SocialType.Web, {
                    // The website string is parsed as given, so whether a browser handles it
                    // depends on the scheme it carries.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(website))
                    ContextCompat.startActivity(context, intent, null)
                })
            }
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun ContactModalPreview() {
    Terminal1Theme {
        // The sample values are non-null, so the preview shows all four buttons.
        ContactModal(name = "Sample Contact", phone = "+52 5500000000", website = "sample.example", email = "info@sample.example")
    }
}
