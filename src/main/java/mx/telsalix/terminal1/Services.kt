/*
 * Enumerates four service categories, each paired with a lowercase snake_case string.
 */
package mx.telsalix.terminal1

enum class Services(val display: String) {
    OFFICE("offices"),
    MEETING("meeting_rooms"),
    MEMBERSHIP("memberships"),
    CUSTOM("custom_space")
}
