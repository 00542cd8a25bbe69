/*
 * A single stateless object; each invoke returns a fresh GwpRepository.
 */
package com.app.sugarcosmetics.new_offers

/** Creates GwpViewModel's repository on first use (kotlin.lazy initializer). */
object GwpRepositoryFactory : () -> GwpRepository {
    override fun invoke(): GwpRepository = GwpRepository()
}
