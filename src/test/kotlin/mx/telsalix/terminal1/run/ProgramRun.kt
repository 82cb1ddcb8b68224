package mx.telsalix.terminal1.run

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollToNode
import java.io.File
import mx.telsalix.terminal1.MainActivity
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.StandInServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The program's run (README): the stand-in API server, then MainActivity under Robolectric. Prints
 * what the screen shows once the home screen has loaded and saves a screenshot of it to
 * target/screenshot.png. Not part of the test suite: run it with -Dtest=ProgramRun.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramRun {
    @get:Rule(order = 0)
    val standIn = StandInServer()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        println("API stand-in at ${standIn.api.url}")
        val footer = compose.activity.getString(R.string.footer)
        // Walks the home grid to its end, so every paged list has been asked for and loaded.
        compose.waitUntil(10_000) {
            runCatching {
                compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(footer))
            }.isSuccess
        }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(compose.activity.getString(R.string.buildings)))
        compose.waitForIdle()
        println("Screen:")
        printTexts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode(), "  ")
        val file = File("target/screenshot.png")
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
        texts.forEach { println(indent + it) }
        node.children.forEach { printTexts(it, if (texts.isEmpty()) indent else "$indent  ") }
    }
}
