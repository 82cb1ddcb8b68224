/*
 * Enumerates four contact channels as plain constants with no data or behavior.
 */
package mx.telsalix.terminal1.ui.components

enum class SocialType {
  Whatsapp, Phone, Email, Web
}
