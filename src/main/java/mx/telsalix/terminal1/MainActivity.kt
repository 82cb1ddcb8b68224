/*
 * Hosts the Compose UI. The Hilt-injected activity hooks the Stripe payment sheet into the shared
 * StripeManager, then renders Terminal1App. Terminal1App themes a full-screen white box with the
 * menu underneath and the alert banner drawn over it. GPS shows a latitude only when details are
 * present.
 */
package mx.telsalix.terminal1

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.stripe.android.paymentsheet.PaymentSheet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mx.telsalix.terminal1.domain.home.LocationDetails
import mx.telsalix.terminal1.domain.profile.myPayments.AlertsViewModel
import mx.telsalix.terminal1.ui.components.TopAlerts
import mx.telsalix.terminal1.ui.screens.MenuContainer
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.StripeManager

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var firebaseAnalytics: AnalyticsManager

    @Inject
    lateinit var stripeManager: StripeManager

    @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects the lateinit fields inside super.onCreate, so this must run before
        // stripeManager is touched; reading it earlier throws
        // UninitializedPropertyAccessException.
        super.onCreate(savedInstanceState)
        // The sheet has to be created before the activity starts; its results reach the view
        // models through stripeManager.result.
        stripeManager.paymentSheet = PaymentSheet(this) { result ->
            stripeManager.result.value = result
        }
        setContent {
            Terminal1App()
        }
    }
}

@Composable
@ExperimentalFoundationApi
@ExperimentalMaterialApi
fun Terminal1App() {
    // hiltViewModel resolves against the hosting activity, so recompositions reuse the same
    // instance.
    val alertsViewModel: AlertsViewModel = hiltViewModel()

     Terminal1Theme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(white),
            contentAlignment = Alignment.TopStart
        ) {
            MenuContainer()
            // Box stacks children in call order, so the alerts, declared last, draw above the menu
            // at the top start.
            TopAlerts(alertsViewModel)
        }
    }
}

@Composable
fun GPS(details: LocationDetails?) {
    // A null details renders nothing.
    details?.let {
        Text(text = it.latitude)
    }
}
