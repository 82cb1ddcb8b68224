// Stand-in for the app's backend, written for tests and local runs: the endpoints the home screen
// reads (home sections, buildings, coupons).
package stubs.apiserver

import java.time.OffsetDateTime

fun StubApi.homeRoutes() {
    // Filtered by `type` (1 featured, 2 other) through the generic field filters.
    route("GET", "configurations/home_sections/") { list(store.read("home_sections")) }

    route("GET", "spaces/buildings/") { list(store.read("buildings")) }

    // Only coupons whose validity window holds now are offered.
    route("GET", "coupons/") {
        val now = OffsetDateTime.now()
        list(store.read("coupons").filter { coupon ->
            coupon.str("fromDate")?.let { OffsetDateTime.parse(it) <= now } != false &&
                coupon.str("toDate")?.let { OffsetDateTime.parse(it) >= now } != false
        })
    }
}
