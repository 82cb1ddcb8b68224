package mx.telsalix.terminal1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.StubApi

/** The stand-in API server, up before the activity starts so the app's Repository uses it. */
class StandInServer : ExternalResource() {
    lateinit var api: StubApi

    override fun before() {
        api = StubApi().start()
        System.setProperty("terminal1.api.url", api.url)
    }

    override fun after() {
        System.clearProperty("terminal1.api.url")
        api.stop()
    }
}

/** MainActivity under Robolectric against a fresh stand-in server, with the steps every screen test takes. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    /**
     * The test's effect dispatcher resumes an effect on the thread that ends its
     * withContext(Dispatchers.IO), where on a device it is the main thread: navigation from there is
     * let through, as InstantTaskExecutorRule does, until the activity is gone and its effects with it.
     */
    @get:Rule(order = 0)
    val mainThread = object : ExternalResource() {
        override fun before() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = DefaultTaskExecutor().executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = DefaultTaskExecutor().postToMainThread(runnable)
            override fun isMainThread() = true
        })

        override fun after() = ArchTaskExecutor.getInstance().setDelegate(null)
    }

    @get:Rule(order = 1)
    val standIn = StandInServer()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /** What a device has and Robolectric doesn't. */
    @Before
    fun device() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // FirebaseInitProvider starts it on a device; Robolectric starts no content provider.
        FirebaseApp.initializeApp(context)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c0e7a1d4e36")
    }

    @After
    fun leaveDevice() {
        FirebaseApp.clearInstancesForTest()
    }

    /** Shows the splash, then lets it hand over to the home screen. */
    protected fun passTheSplash() {
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("Terminal 1").assertExists()
        compose.mainClock.advanceTimeBy(2_000)
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Terminal 1").assertDoesNotExist()
    }

    /** Waits up to 10 s, idling, for [text] to be shown, as the server's answers arrive. */
    protected fun waitForText(text: String) = waitIdling { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Waits up to 10 s for [condition] on the screen or the stand-in's data, idling between checks:
     * the app's view models resume on the main looper, which here runs only when the test idles it.
     */
    protected fun waitIdling(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    /** Waits, idling, until the stand-in has been sent a request that [matches]; requests before it are passed over. */
    protected fun waitForRequest(matches: (RecordedRequest) -> Boolean) =
        waitIdling { generateSequence { standIn.api.server.takeRequest(1, TimeUnit.MILLISECONDS) }.any(matches) }

    /** Scrolls the first scrollable list until [text] is shown, waiting for the server's lists to load. */
    protected fun scrollTo(text: String) {
        compose.waitUntil(10_000) {
            runCatching {
                compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
            }.isSuccess
        }
        compose.onAllNodesWithText(text).onFirst().assertExists()
    }

    /**
     * Taps [text] where it can be tapped: a button, a tab, a row. Its click runs wherever the node
     * is, as lists that load late can move it under a touch.
     */
    protected fun tap(text: String) {
        compose.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Answers the file picker the screen opened with a PDF from the device, factura.pdf. */
    protected fun pickFiscalDocument() {
        val pdf = Uri.parse("content://terminal1.test.files/factura.pdf")
        Robolectric.setupContentProvider(InvoiceFiles::class.java, "terminal1.test.files")
        shadowOf(compose.activity.contentResolver).registerInputStreamSupplier(pdf) { "%PDF-1.4".byteInputStream() }
        val activity = shadowOf(compose.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(pdf))
        waitForText("factura.pdf")
    }

    /** From the home screen: the Perfil tab, its guest view's log in, the credentials typed, then the profile. */
    protected fun logIn(email: String = "mariana.lopez@example.com", password: String = "Cowork2024!") {
        tap(compose.activity.getString(R.string.profile))
        tap(compose.activity.getString(R.string.login))
        compose.onNodeWithText(compose.activity.getString(R.string.enter_your_email)).performTextInput(email)
        compose.onNodeWithText(compose.activity.getString(R.string.enter_your_password)).performTextInput(password)
        tap(compose.activity.getString(R.string.login))
        waitForText(compose.activity.getString(R.string.logout))
    }
}
