/*
 * Returns a text-field callback that stores each new name unchanged in the view model.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import mx.telsalix.terminal1.domain.profile.CompanyViewModel

fun onNameChange(viewModel: CompanyViewModel): (String) -> Unit = {
    viewModel.name.value = it
}
