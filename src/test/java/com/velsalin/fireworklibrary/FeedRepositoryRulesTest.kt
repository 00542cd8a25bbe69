/*
 * Calls the library's feed repositories directly inside runBlocking, after VideoLibraryHost has
 * started the library against the server, and checks the type of each result. The playlist test
 * pages one repository three times with a page size of 2. Three seeded videos give two items, then
 * one item with isFinished set, then the shared EmptyState.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.model.ContentLoadedState
import com.velsalin.fireworklibrary.model.EmptyState
import com.velsalin.fireworklibrary.model.Error
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed repositories' paging and error rules against the server's feed API. */
@RunWith(RobolectricTestRunner::class)
class FeedRepositoryRulesTest {

    @Before
    fun start() {
        VideoLibraryHost.started()
    }

    @Test
    fun playlistFeedPagesByCursorUntilEmpty() = runBlocking {
        val repo = ChannelPlaylistFeedRepository()
        val first = repo.fetchFeed("sugar", "lips", 2) as ContentLoadedState<*>
        assertEquals(listOf("v1", "v2"), first.items.map { (it as com.velsalin.fireworklibrary.model.FeedItem).id })
        val second = repo.fetchFeed("sugar", "lips", 2) as ContentLoadedState<*>
        assertEquals(1, second.items.size)
        assertTrue(repo.isFinished)
        // assertSame, because an exhausted repository returns the single EmptyState instance
        // rather than a new one.
        assertSame(EmptyState.instance, repo.fetchFeed("sugar", "lips", 2))
    }

    @Test
    fun unknownChannelGivesTheServersMessage() = runBlocking {
        val result = ChannelPersonalizedFeedRepository().fetchFeed("no-such-channel", 10)
        // The message is the server's own text, carried unchanged in the Error.
        assertEquals("Channel not found.", (result as Error<*>).message)
    }
}
