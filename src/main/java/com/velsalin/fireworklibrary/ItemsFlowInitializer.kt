package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.model.AdModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Builds the view model's ad stream; its emitter becomes the view model's feed listener.
 */
internal class ItemsFlowInitializer(private val viewModel: EmbedFeedViewModel) : () -> Flowable<AdModel> {
    override fun invoke(): Flowable<AdModel> =
        Flowable.create({ emitter -> viewModel.feedListener = emitter }, BackpressureStrategy.LATEST)
}
