/*
 * Checks that the repository's paged, filtered list calls send the expected query to the stub API
 * and read back its page data. The data comes from the seed that StandInTest's fresh server
 * serves.
 */
package mx.telsalix.terminal1.data

import kotlinx.coroutines.runBlocking
import mx.telsalix.terminal1_connection.model.HomeSectionType
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeListsTest : StandInTest() {
    @Test
    fun buildingsArePagedAndFilteredAsAsked() {
        // The seed has three open buildings that sell day passes: 1, 2 and 3.
        val filters = arrayOf(Filter("availableSoon", Equal(false)), Filter("dayPassEnabled", Equal(true)))

        val first = runBlocking { repository.spaces.buildings(*filters, PageRequest(1, 2)) }
        // The second call uses the same filters and the page data of the first result. The !!
        // fails the test if that call gives null.
        val last = runBlocking { repository.spaces.buildings(*filters, first.page.nextPage(2)!!) }

        assertEquals(listOf(1, 2), first.result.map { it.id })
        // count is the total across all pages. With 3 matches and a page size of 2, the first page
        // reports next 2 and no previous.
        assertEquals(listOf(3, 2, null), with(first.page) { listOf(count, next, previous) })
        assertEquals(listOf(3), last.result.map { it.id })
        assertEquals(listOf(null, 1), listOf(last.page.next, last.page.previous))
        // The expected path has page=1, so it is the first call's. The filters appear in the order
        // given, followed by page and page_size.
        assertEquals("/spaces/buildings/?availableSoon=false&dayPassEnabled=true&page=1&page_size=2", api.server.takeRequest().path)
    }

    @Test
    fun homeSectionsFilterByType() {
        val sections = runBlocking { repository.configurations.homeSections(Filter("type", Equal(HomeSectionType.Other)), PageRequest(1, 10)) }

        assertEquals(listOf(HomeSectionType.Other, HomeSectionType.Other), sections.result.map { it.type })
        // These are the space ids of the first Other section in the seed, in the order the server
        // returns them.
        assertEquals(listOf(2, 3, 5), sections.result.first().spaces.map { it.id })
    }
}
