/*
 * Holds two composable lambdas for the company profile area: an invoice prompt row and a preview
 * of CompanyData. The row places an icon on the left, a two-line white text column in the middle
 * and a next arrow, all centered vertically inside 16dp padding on every side. The preview feeds
 * CompanyData a fixed sample Company, a null second argument and an empty action. Both fields are
 * mutable vars exposed with JvmField, so any code in the module can swap either lambda, and every
 * later use gets the new one.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.White
import mx.telsalix.terminal1_connection.model.Company

/**
 * The lint suppression covers the whole object, so both lambda fields escape the composable naming
 * check.
 */
@SuppressLint("ComposableNaming")
internal object CompanyDataComposables {
  /**
   * JvmField drops the getter and setter, so Java callers read and write the field directly.
   */
  @JvmField
  internal var invoiceRow: @Composable() (() -> Unit) = @Composable {
      Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.Companion.CenterVertically
      ) {
          // The 16dp end padding keeps the icon apart from the text column that follows it.
          Image(
              painter = painterResource(R.drawable.ic_invoice),
              contentDescription = "Invoice icon",
              modifier = Modifier.padding(end = 16.dp)
          )
          // The column has no weight, so the trailing arrow is placed right after the text instead
          // of being pushed to the row's end.
          Column() {
              // Title line: bold, body2 style.
              Text(
                  text = stringResource(R.string.do_you_need_invoice),
                  color = White,
                  fontWeight = FontWeight.Companion.Bold,
                  style = MaterialTheme.typography.body2
              )
              // Message line under the title: light weight, caption style.
              Text(
                  text = stringResource(R.string.do_you_need_invoice_message),
                  color = White,
                  fontWeight = FontWeight.Companion.Light,
                  style = MaterialTheme.typography.caption
              )
          }
          // Trailing arrow with default size and no padding.
          Image(
              painter = painterResource(R.drawable.ic_next),
              contentDescription = "Next icon"
          )
      }
  }

  // Preview content with sample company data
  @JvmField
  internal var preview: @Composable() (() -> Unit) = @Composable {
  // Sample company with an empty country. The second argument is null, and the action does nothing.
  CompanyData(
      Company(
          id = 1,
          name = "Sample Company",
          about = "About",
          logo = "logo",
          phone = "5500000000",
          country = "",
          site = "https://sample-company.example",
          isPublic = true,
          rfc = "ABC010101AB1",
          denomination = "SAS"
      ),
      null,
      action = {}
  )
  }
}
