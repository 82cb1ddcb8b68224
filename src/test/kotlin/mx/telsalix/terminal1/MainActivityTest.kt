package mx.telsalix.terminal1

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Test
import stubs.apiserver.ApiError

class MainActivityTest : ScreenTest() {
    @Test
    fun showsTheSplashThenTheHomeScreenWithTheServersSectionsBuildingsAndCoupons() {
        passTheSplash()
        compose.onNodeWithText(compose.activity.getString(R.string.private_offices)).assertExists()
        scrollTo("Torre Masaryk Polanco")
        // The featured section (type 1), then the other sections with their spaces.
        scrollTo("Destacados")
        scrollTo("Salas para tu equipo")
        // Each space card names its building and floor.
        scrollTo("Providencia Guadalajara | Piso 2")
        scrollTo("Oficinas listas para trabajar")
        // SALAS20 is the coupon of Sala Frida: its card carries the 20% badge.
        scrollTo("%20")
        // Her card opens her detail, from the server.
        compose.onAllNodes(hasText("Casa Roma Norte | Planta baja") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitForRequest { it.path == "/spaces/3/" }
        waitForText("Sala Frida")
    }

    @Test
    fun showsTheServersErrorWhenTheHomeListsFail() {
        standIn.api.routes.clear()
        standIn.api.route("GET", ".*") { throw ApiError(503, "unavailable", "El servicio no está disponible.") }
        passTheSplash()
        waitForText("El servicio no está disponible.")
        compose.onNodeWithText("Torre Masaryk Polanco").assertDoesNotExist()
        compose.onNodeWithText("Destacados").assertDoesNotExist()
    }
}
