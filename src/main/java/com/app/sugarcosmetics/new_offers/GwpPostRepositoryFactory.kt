/*
 * A single stateless object; each invoke returns a fresh GwpPostRepository.
 */
package com.app.sugarcosmetics.new_offers

/** Creates GwpViewModel's repository on first use (kotlin.lazy initializer). */
object GwpPostRepositoryFactory : () -> GwpPostRepository {
    override fun invoke(): GwpPostRepository = GwpPostRepository()
}
