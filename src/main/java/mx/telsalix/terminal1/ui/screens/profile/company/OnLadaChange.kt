/*
 * Returns a picker callback that stores the chosen Country, or null when nothing is selected, as
 * the view model's current country.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import mx.telsalix.terminal1.domain.profile.CompanyViewModel
import mx.telsalix.terminal1_connection.model.Country

fun onLadaChange(viewModel: CompanyViewModel): (Country?) -> Unit =  {
    viewModel.currentCountry.value = it
}
