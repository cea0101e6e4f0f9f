package app.home

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.adapters2.ObjectHolder
import preferences.PreferencesContext
import app.display.CenterCropTransform
import app.display.ColorFilterModel
import app.display.CropCircleTransform
import app.display.CropSquircle
import app.display.ImageLayer
import app.display.ImageResource
import app.display.ImageUrl
import app.display.LottieAnimation
import app.display.PriceComparisonProductInList
import app.display.ThreadImageInLists
import app.display.UserDetailAvatar
import app.display.UserListAvatar
import app.images.ScaleTransformation
import app.model.ImageModel
import app.paging2.Failure
import app.paging2.Success
import app.presentation.drawableToBitmap
import app.presentation.threadImageTransformations
import app.presentation.userAvatarTransformations
import app.result.getOrDefault
import app.state.DefaultError
import app.theme.resolveColor
import app.transforms.ShapeTransform
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.tippingcanoe.hukd.R

class ImageRequestFactory(
    val transformationFactory: ObjectHolder
) {
    public fun createRequest(context: Context, image: ImageModel): ImageRequest =
        createRequestBuilder(context, image).build()

    /**
     * Builds a request whose data, placeholders and transformations depend on the image model's
     * type.
     */
    public fun createRequestBuilder(context: Context, imageModel: ImageModel): ImageRequest.Builder =
        ImageRequest.Builder(context).apply {
            when (imageModel) {
                is ImageResource -> {
                    data(
                        ContextCompat.getDrawable(context, imageModel.resId)?.also {
                            imageModel.tint?.let { color ->
                                it.setTint(resolveColor(context, color))
                            }
                        }
                    )
                }
                is ImageUrl -> {
                    data(imageModel.url)

                    // The same resource covers loading, error and missing data.
                    imageModel.placeholder?.toInt()?.let {
                        placeholder(it)
                        error(it)
                        fallback(it)
                    }

                    // Set after the resource placeholder, so when both exist the colour wins.
                    imageModel.placeholderColor?.let {
                        val drawable = ColorDrawable(resolveColor(context, it))

                        placeholder(drawable)
                        error(drawable)
                        fallback(drawable)
                    }
                }
                is ImageLayer -> {
                    val drawables =
                        imageModel.resIdList.mapNotNull {
                            ContextCompat.getDrawable(context, it.toInt())?.let { drawable ->
                                val bitmap = drawableToBitmap(drawable)
                                BitmapDrawable(context.resources, bitmap).also {
                                    it.setGravity(Gravity.START)
                                }
                            }
                        }

                    val layerList =
                        LayerDrawable(drawables.toTypedArray())

                    // Each layer is shifted right by the summed widths of the layers before it.
                    for (i in 1 until layerList.numberOfLayers) {
                        val leftOffset = (0 until i).sumOf {
                            layerList.getDrawable(it).intrinsicWidth
                        }

                        layerList.setLayerInset(i, leftOffset, 0, 0, 0)
                    }

                    data(layerList)
                }
                is LottieAnimation -> {
                    val resId = R.raw.loading

                    data(
                        LottieDrawable().apply {
                            // The composition is loaded synchronously from the raw resource.
                            setComposition(LottieCompositionFactory.fromRawResSync(context, resId).value)

                            if (imageModel.shouldRepeat) {
                                repeatMode = ValueAnimator.RESTART
                                repeatCount = ValueAnimator.INFINITE
                            } else {
                                // Plays once more after the first run, so non-repeating animations
                                // show twice.
                                repeatCount = 1
                            }

                            imageModel.repeatRange?.let {
                                // A range starting at frame zero is ignored and the full animation
                                // plays.
                                if (it.first > 0) {
                                    if (imageModel.startsFromBeginning) {
                                        Pf.a_2.O(this, it)
                                    } else {
                                        setMinAndMaxFrame(it.first, it.last)
                                    }
                                }
                            }

                            // Playback starts at build time, before the request is executed.
                            playAnimation()
                        }
                    )
                }
            }

            // With no transformation the request keeps the loader's defaults.
            imageModel.getTransformation()?.let {
                transformations(
                    when (it) {
                        is ColorFilterModel -> {
                            listOf(
                                ShapeTransform(resolveColor(context, it.color), 0)
                            )
                        }
                        is CenterCropTransform -> {
                            // An empty list clears any transformations set earlier on this
                            // builder.
                            emptyList()
                        }
                        is CropCircleTransform -> {
                            listOf(
                                ShapeTransform()
                            )
                        }
                        is CropSquircle -> {
                            listOf(
                                ShapeTransform(
                                    context.resources.getDimensionPixelOffset(it.radius),
                                    2
                                )
                            )
                        }
                        is PriceComparisonProductInList -> {
                            val cornerRadius =
                                context.resources
                                    .getDimensionPixelOffset(R.dimen.price_comparison_product_image_corner_radius)

                            listOf(
                                ScaleTransformation(),
                                ShapeTransform(cornerRadius, 2),
                                ShapeTransform(
                                    ContextCompat.getColor(context, R.color.thread_image_overlay),
                                    0
                                )
                            )
                        }
                        is ThreadImageInLists -> {
                            // This cast throws if the holder's preferences are not a
                            // PreferencesContext.
                            val preferencesContext = transformationFactory.preferences as PreferencesContext
                            val showNsfwImagesResult =
                                try {
                                    val dealsPreferences = preferencesContext.dealsPreferences.get()
                                    Success(
                                        dealsPreferences.prefs.getBoolean(
                                            preferencesContext.appContext.getString(
                                                R.string.preferences_application_show_nsfw_images_key
                                            ),
                                            dealsPreferences.defaultShowNsfwImages
                                        )
                                    )
                                } catch (e: Throwable) {
                                    Failure(DefaultError(e))
                                }
                            // Any error reading the preference hides NSFW images, as if the user
                            // had not allowed them.
                            val showNsfwImages: Boolean = showNsfwImagesResult.getOrDefault(false)

                            threadImageTransformations(
                                context,
                                it.iconOverlay,
                                it.isNsfw && !showNsfwImages,
                                it.isExpired,
                                R.dimen.thread_image_corner_radius
                            )
                        }
                        is UserDetailAvatar -> {
                            userAvatarTransformations(context)
                        }
                        is UserListAvatar -> {
                            val grayOut = ShapeTransform(
                                ContextCompat.getColor(context, R.color.expired_filter),
                                0
                            )

                            // The grey overlay is added only for greyed-out avatars and is applied
                            // before scaling and circle crop.
                            listOfNotNull(
                                if (it.shouldImageBeGrayedOut) {
                                    grayOut
                                } else {
                                    null
                                }, ScaleTransformation(),
                                CircleCropTransformation()
                            )
                        }
                    }
                )
            }
        }

}
