package com.pelnono.presentation.image

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import base.BaseActivity

/**
 * Shows images full screen, one a page: a thread's images ([EXTRA_THREAD_ID], opened on
 * [EXTRA_SELECTED_IMAGE_INDEX], [EXTRA_PLACEHOLDER] drawn while one loads) or a single image by
 * its URL ([EXTRA_IMAGE_URL]).
 */
class FullscreenImageListActivity : BaseActivity() {

    companion object {
        const val EXTRA_THREAD_ID = "com.pelnono.presentation.extra:thread_id"
        const val EXTRA_SELECTED_IMAGE_INDEX = "com.pelnono.presentation.extra:selected_image_index"
        const val EXTRA_PLACEHOLDER = "com.pelnono.presentation.extra:placeholder"
        const val EXTRA_IMAGE_URL = "com.pelnono.presentation.extra:image_url"

        @JvmStatic
        fun getIntent(context: Context, threadId: Long, selectedImageIndex: Int, @DrawableRes placeholder: Int): Intent =
            Intent(context, FullscreenImageListActivity::class.java)
                .putExtra(EXTRA_THREAD_ID, threadId)
                .putExtra(EXTRA_SELECTED_IMAGE_INDEX, selectedImageIndex)
                .putExtra(EXTRA_PLACEHOLDER, placeholder)
    }
}
