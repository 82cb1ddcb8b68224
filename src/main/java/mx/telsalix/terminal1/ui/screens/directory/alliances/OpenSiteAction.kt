/*
 * Click handler that sends the company's site string to the system in an ACTION_VIEW intent, so
 * any activity that handles that URI opens it.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import mx.telsalix.terminal1_connection.model.AllianceCompany

internal class OpenSiteAction(
    private val allianceDetail: AllianceCompany,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The null argument passes no start options.
        ContextCompat.startActivity(
            context,
            Intent(Intent.ACTION_VIEW, Uri.parse(allianceDetail.site)),
            null
        )
    }
}
