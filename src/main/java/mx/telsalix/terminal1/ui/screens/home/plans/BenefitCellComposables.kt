/*
 * A file-private lambda draws one BenefitCell with the space icon and fixed text.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1.R

private val benefitCellPreview: @Composable () -> Unit = {
  BenefitCell(drawable = R.drawable.ic_space, text = "Entrada solo a una sede")
}
