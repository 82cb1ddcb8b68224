/*
 * Returns a text-field callback that writes each edit straight into the view model's about state.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import mx.telsalix.terminal1.domain.profile.CompanyViewModel

fun onAboutChange(viewModel: CompanyViewModel): (String) -> Unit = {
    viewModel.about.value = it
}
