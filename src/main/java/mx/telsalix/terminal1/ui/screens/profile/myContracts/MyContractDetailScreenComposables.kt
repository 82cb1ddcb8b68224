/*
 * Supplies lazy-list item lambdas for two section headers on the contract detail screen, and a
 * preview of that screen. Each header is bold black body2 text from a string resource, inset 16dp
 * from the start. The two repeat their styling inline rather than sharing it, so a style change to
 * one has to be copied to the other for them to match.
 */
package mx.telsalix.terminal1.ui.screens.profile.myContracts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black

/**
 * Shared composable lambdas of the contract detail screen.
 */
object MyContractDetailScreenComposables {
  /**
   * The 24dp top padding is the gap between this header and the list item above it.
   */
  internal val associatedCompanyTitle: @Composable LazyItemScope.() -> Unit = {
      Text(
          text = stringResource(R.string.associated_company),
          color = black,
          modifier = Modifier.padding(start = 16.dp, top = 24.dp),
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.body2
      )

  }
  /**
   * Same header style as associatedCompanyTitle, but with 32dp top padding instead of 24dp.
   */
  internal val collaboratorsTitle: @Composable LazyItemScope.() -> Unit = {
      Text(
          text =  stringResource(R.string.collaborators_make_reservations),
          color = black,
          modifier = Modifier.padding(start = 16.dp, top = 32.dp),
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.body2
      )
  }
  /**
   * Renders the full screen with a NavController remembered in composition.
   */
  internal val preview: @Composable () -> Unit = {
      MyContractDetailScreen(rememberNavController())
  }
}
