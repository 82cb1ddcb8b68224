/*
 * Renders a consent block: a checkbox with a tappable terms label that opens a web page, followed
 * by a privacy note. The checked state belongs to the caller, since the composable only reads
 * isChecked and forwards each toggle to onChange, so the caller must store the new value for the
 * box to change. When showTerms is false, only the privacy note appears.
 */
package mx.telsalix.terminal1.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.BoneDark
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

@Composable
fun TermsCheck(
  isChecked: Boolean,
  showTerms: Boolean,
  onChange: (Boolean) -> Unit
) {
  val style = SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
  val style1 = SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Light)
  // Adding the two AnnotatedStrings keeps each part's own span, so the lead-in stays light and the
  // terms title bold inside a single Text.
  val termsAnnotatedString = AnnotatedString(
      stringResource(id = R.string.accept_terms), style1
  ) + AnnotatedString(stringResource(id = R.string.terms_and_conditions), style)

  val context = LocalContext.current
  // remember keeps one Intent across recompositions instead of building a new one on each pass.
  val intent = remember {
    Intent(Intent.ACTION_VIEW, Uri.parse("https://booking.example/reservation_conditions"))
  }
  Column(modifier = Modifier.fillMaxWidth()) {
    if (showTerms) {
      Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
      ) {
        // No local state: a tap only reports the new value through onChange.
        Checkbox(
            checked = isChecked, onCheckedChange = onChange,
            colors = CheckboxDefaults.colors(checkedColor = BoneDark)
        )
        // Only the label opens the page, so tapping the text does not toggle the box.
        TextButton(onClick = { context.startActivity(intent) }) {
          Text(text = termsAnnotatedString)
        }
      }
    }
    // Shown whatever the value of showTerms.
    Text(
        text = stringResource(id = R.string.privacy_message),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = GreyRegular, style = MaterialTheme.typography.caption,
        fontWeight = FontWeight.Light
    )
  }
}

@Preview
@Composable
fun PreviewTermsCheck() {
  Terminal1Theme {
    // The empty trailing lambda is onChange, so the preview box stays unchecked when tapped.
    TermsCheck(isChecked = false, showTerms = true) {

    }
  }
}
