/*
 * Lays out the alliance detail screen as two layers stacked in one Box: a scrolling list built
 * from the alliance and the context, and an apply button held at the bottom. The button's enabled
 * and loading states both follow the shared request flag, and its click handler comes from the
 * view model.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import mx.telsalix.terminal1.R as applicationR
import mx.telsalix.terminal1.domain.directory.AllianceViewModel
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1_connection.model.AllianceCompany

// Scaffold content of the alliance detail screen: the detail list with the apply button pinned to the bottom.
@Composable
internal fun AllianceDetailContent(
    paddingValues: PaddingValues,
    allianceDetail: AllianceCompany,
    context: Context,
    request: State<Boolean>,
    viewModel: AllianceViewModel
) {
    // The padding from the scaffold goes on the Box, so the list and the button layer both sit
    // inside the bars.
    Box(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // The list is declared first, so the button column that follows is drawn above it wherever
        // the two overlap.
        LazyColumn {
            // AllianceDetailListContent returns a function value, which is called here with the
            // LazyColumn's scope as its argument so it can add the detail items.
            AllianceDetailListContent(allianceDetail, context)(this)
        }
        // The column fills the whole Box and arranges its content at the bottom, which pins the
        // button 24dp above the bottom edge no matter how long the list is.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading request.value here makes the button recompose when the flag changes: true
            // disables it and puts it in its loading state, and false makes it clickable again.
            PrimaryButton(
                text = stringResource(id = applicationR.string.apply),
                enabled = !request.value,
                isLoading = request.value,
                onClick = RequestCodeAction(viewModel)
            )
        }
    }
}
