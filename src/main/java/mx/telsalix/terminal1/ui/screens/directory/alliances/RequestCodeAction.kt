/*
 * Click handler whose only step is to call getCode on the view model each time it runs.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import mx.telsalix.terminal1.domain.directory.AllianceViewModel

internal class RequestCodeAction(private val viewModel: AllianceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getCode()
    }
}
