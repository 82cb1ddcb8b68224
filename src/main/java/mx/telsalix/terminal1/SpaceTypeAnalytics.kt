/*
 * Maps two space types to lowercase strings held in display.
 */
package mx.telsalix.terminal1

enum class SpaceTypeAnalytics(val display: String) {
    OFFICE("office"),
    MEETING("meeting_room")
}
