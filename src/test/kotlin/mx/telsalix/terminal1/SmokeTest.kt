package mx.telsalix.terminal1

import mx.telsalix.terminal1.data.AuthenticationInterceptor
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.CollaboratorManager
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun starts() {
        val manager = CollaboratorManager()
        Repository(AuthenticationInterceptor(manager))
        assertNull(manager.collaborator)
    }
}
