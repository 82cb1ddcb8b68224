package mx.telsalix.terminal1.ui.theme

/*
 * The lower-case names the screens import; each is the colour or font of Color.kt and Type.kt
 * of the same name. They live in their own file so their JVM getters don't clash with those.
 */
val bone = Bone
val boneDark = BoneDark
val boneLight = BoneLight
val black = Black
val orange = Orange
val greyRegular = GreyRegular
val greyDark = GreyDark
val greyLight = GreyLight
val greyLightest = GreyLightest
val warningLight = WarningLight
val error = Error
val info = Info
val white = White
val poppins = Poppins
