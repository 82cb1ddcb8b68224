/*
 * Paging source that loads home sections of type Other from the configuration repository, one page
 * at a time. It reports unexpected failures through onError.
 */
package mx.telsalix.terminal1.domain.home

import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.HomeSection
import mx.telsalix.terminal1_connection.model.HomeSectionType
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

class SectionsSource(private val repository: Repository, private val onError: (Exception) -> Unit) :
    AbstractPagingSource<HomeSection>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeSection> {
        try {
            // The first load has no key, so it starts at page 1. The page size comes from the
            // paging configuration.
            val page = PageRequest(params.key ?: 1, params.loadSize)
            val filter = Filter("type", Equal(HomeSectionType.Other))

            val sections = repository.configurations.homeSections(filter, page)

            // The previous and next keys come straight from the server's page info. A null key
            // stops paging in that direction.
            return LoadResult.Page(
                data = sections.result,
                prevKey = sections.page.previous,
                nextKey = sections.page.next
            )
        } catch (exception: CancellationException) {
            // Cancellation is returned as an error without calling onError, so aborted loads are
            // not reported as failures.
            return LoadResult.Error(exception)
        } catch (exception: Exception) {
            onError(exception)
            return LoadResult.Error(exception)
        }

    }
}
