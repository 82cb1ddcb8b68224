package mx.telsalix.terminal1.ui.components

/**
 * Whether the soft keyboard is showing, as reported by keyboardAsState.
 */
enum class Keyboard {
    Opened, Closed
}
