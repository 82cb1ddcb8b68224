/*
 * Holds the drawable and string resource ids for an empty-state screen's image, title and
 * subtitle.
 */
package mx.telsalix.terminal1.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class EmptySection(
    @DrawableRes var image: Int,
    @StringRes var title: Int,
    @StringRes var subtitle: Int,
)
