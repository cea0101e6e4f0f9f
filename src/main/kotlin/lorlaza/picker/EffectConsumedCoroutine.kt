package lorlaza.picker

import app.lorlaza.picker.AddPictureMethodViewModel
import kotlinx.coroutines.CoroutineScope

/** Reports the picker's [effect] as handled (BelraRoFormFragment.handleEffect, after each effect but the idle one). */
class EffectConsumedCoroutine(
    private val viewModel: AddPictureMethodViewModel,
    private val effect: MerchantFormEffect,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.consumeEffect(effect)
    }
}
