/*
 * Defines the app's fixed colour palette as Compose Color constants, each a packed ARGB value with
 * an FF alpha, so every colour is fully opaque; the theme and typography files build on them.
 */
package mx.telsalix.terminal1.ui.theme

import androidx.compose.ui.graphics.Color

val Bone = Color(0xFFEEEAD8)
val BoneDark = Color(0xFFB6AC81)
val BoneLight = Color(0xFFFAF9F5)

val Black = Color(0xFF0F0F0F)
val Orange = Color(0xFFE26631)

val GreyRegular = Color(0xFF989898)
val GreyDark = Color(0xFF4D4D4D)
val GreyLight = Color(0xFFCACACA)
val GreyLightest = Color(0xFFF1F1F1)

val Success = Color(0xFF20B038)
val SuccessLight = Color(0xFFECF8EE)
val Warning = Color(0xFFEFAD04)
val WarningLight = Color(0xFFFEF9EC)
val Error = Color(0xFFD6411B)
val ErrorLight = Color(0xFFFBE9E5)
val Info = Color(0xFF116FF4)
val InfoLight = Color(0xFFF1F6FE)

val White = Color(0xFFFFFFFF)

// Other names some screens use for colours of this palette.
val BlackTerminal1 = Black
/**
 * Each alias holds the same value as the colour it names, so editing the source constant changes
 * the alias too.
 */
val light = GreyLightest
val Middle = GreyRegular
val Yucca = BoneDark
