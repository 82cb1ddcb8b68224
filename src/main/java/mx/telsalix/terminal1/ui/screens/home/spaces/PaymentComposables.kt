/*
 * Groups the composable lambdas of several payment screens, one nested object per screen, mostly
 * previews. The select payment screen also gets its pull-to-refresh indicator and its card section
 * title. Every property is a var, so its lambda can be replaced at run time.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.orange

internal object PaymentComposables {

  object SelectableSPEICellKt {
    /**
     * A preview of the SPEI cell with its flag set to true and an action that does nothing.
     */
    internal var preview: @Composable () -> Unit = { SelectableSPEICell(true, {}) }
  }

  object SelectPaymentCellKt {
    // Second parameter is left at its default value
    internal var preview: @Composable () -> Unit = {
      SelectPaymentCell(null) {}
    }
  }

  object SelectPaymentScreenKt {
    /**
     * Draws the standard SwipeRefreshIndicator for the given state and trigger distance, changing
     * only the content color to orange.
     */
    internal var refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = {
      state, refreshTriggerDistance -> SwipeRefreshIndicator(state, refreshTriggerDistance,
            contentColor = orange)
    }
    /**
     * Only the start and top are padded: 16 dp from the start edge and 40 dp above. There is none
     * at the end or bottom.
     */
    internal var cardsTitle: @Composable LazyItemScope.() -> Unit = {
      Text(text = stringResource(R.string.credit_or_debit_card),
        modifier = Modifier.padding(start = 16.dp, top = 40.dp),
        color = black,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body2)
    }
    /**
     * A preview of SelectPaymentScreen with a new navigation controller.
     */
    internal var preview: @Composable () -> Unit = {
      SelectPaymentScreen(rememberNavController())
    }
  }

  object SendInvoiceScreenKt {
    /**
     * A preview of SendInvoiceScreen with a new navigation controller.
     */
    internal var preview: @Composable () -> Unit = {
      SendInvoiceScreen(rememberNavController())
    }
  }
}
