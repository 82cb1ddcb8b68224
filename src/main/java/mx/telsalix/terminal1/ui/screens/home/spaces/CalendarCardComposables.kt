package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import io.github.boguszpawlowski.composecalendar.header.MonthState

/**
 * @suppress
 */
object CalendarCardComposables {
  /**
   * @suppress
   */
  @JvmField
  val monthHeader: @Composable ColumnScope.(MonthState) -> Unit = { it: MonthState ->
    CustomMonthHeader(it)
  }

  /**
   * @suppress
   */
  @JvmField
  val rangeMonthHeader: @Composable ColumnScope.(MonthState) -> Unit = { it: MonthState ->
    CustomMonthHeader(it)
  }

  /**
   * @suppress
   */
  @JvmField
  val previousIcon: @Composable () -> Unit = {
    Image(
      imageVector = Icons.Default.KeyboardArrowLeft,
      contentDescription = "Previous",
      colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
    )
  }

  /**
   * @suppress
   */
  @JvmField
  val nextIcon: @Composable () -> Unit = {
    Image(
      imageVector = Icons.Default.KeyboardArrowRight,
      contentDescription = "Next",
      colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
    )
  }
}
