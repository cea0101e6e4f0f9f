package com.pelnono.presentation.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.thread3.ThreadImageViewModel
import base.BaseActivity
import coil.Coil
import coil.request.ImageRequest
import com.tippingcanoe.hukd.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows images full screen, one a page: a thread's images ([EXTRA_THREAD_ID], opened on
 * [EXTRA_SELECTED_IMAGE_INDEX], [EXTRA_PLACEHOLDER] drawn while one loads) or a single image by
 * its URL ([EXTRA_IMAGE_URL]). A thread's images are the ones stored with it ([ThreadImageViewModel.loadImages]).
 */
class FullscreenImageListActivity : BaseActivity(R.layout.fragment_viewpager2) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ThreadImageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[ThreadImageViewModel::class.java]
        val pager = findViewById<ViewPager2>(R.id.pager)
        val placeholder = intent.getIntExtra(EXTRA_PLACEHOLDER, R.drawable.ic_placeholder_image_48dp)
        val imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)
        if (imageUrl != null) {
            pager.adapter = ImageAdapter(listOf(imageUrl), placeholder)
            return
        }
        lifecycleScope.launch {
            viewModel.loadImages(intent.getLongExtra(EXTRA_THREAD_ID, -1L)).join()
            pager.adapter = ImageAdapter(viewModel.images.map { it.url }, placeholder)
            pager.setCurrentItem(intent.getIntExtra(EXTRA_SELECTED_IMAGE_INDEX, 0), false)
        }
    }

    /** One page an image, fitted to the screen. */
    class ImageAdapter(val urls: List<String>, @DrawableRes val placeholder: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = urls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val request = ImageRequest.Builder(holder.itemView.context).data(urls[position])
                .placeholder(placeholder).error(placeholder).target(holder.itemView as ImageView).build()
            Coil.imageLoader(request.context).enqueue(request)
        }
    }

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
