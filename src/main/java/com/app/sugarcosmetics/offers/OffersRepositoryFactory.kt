package com.app.sugarcosmetics.offers

/** Creates the OffersViewModel's repository on first use (kotlin.lazy initializer). */
object OffersRepositoryFactory : () -> OffersRepository {
    override fun invoke(): OffersRepository = OffersRepository()
}
