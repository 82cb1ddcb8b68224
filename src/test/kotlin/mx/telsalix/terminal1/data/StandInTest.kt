/*
 * Gives each test a new stub API server and a Repository built with an AuthenticationInterceptor.
 * The server's URL is set as the property terminal1.api.url before the Repository is made. After
 * each test the property is cleared and the server stopped.
 */
package mx.telsalix.terminal1.data

import mx.telsalix.terminal1.util.CollaboratorManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.StubApi

/** The app's Repository, built as the app builds it, pointed at a fresh stand-in API server. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    protected lateinit var api: StubApi
    protected lateinit var manager: CollaboratorManager
    protected lateinit var repository: Repository

    @Before
    fun startStandIn() {
        api = StubApi().start()
        System.setProperty("terminal1.api.url", api.url)
        manager = CollaboratorManager()
        repository = Repository(AuthenticationInterceptor(manager))
    }

    @After
    fun stopStandIn() {
        System.clearProperty("terminal1.api.url")
        api.stop()
    }
}
