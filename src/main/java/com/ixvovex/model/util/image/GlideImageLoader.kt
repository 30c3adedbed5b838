/*
 * Loads images into one ImageView through Glide, either plainly or circle-cropped for portraits;
 * create only calls the constructor.
 */
package com.ixvovex.model.util.image

import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideImageLoader(private val imageView: ImageView) {

    fun loadImage(url: String) = Glide.with(imageView).load(url).into(imageView)

    fun loadCirclePortrait(url: String) = Glide.with(imageView).load(url).circleCrop().into(imageView)

    companion object {
        fun create(imageView: ImageView) = GlideImageLoader(imageView)
    }
}
