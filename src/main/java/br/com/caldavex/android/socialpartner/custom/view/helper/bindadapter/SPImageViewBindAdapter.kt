/*
 * Loads images into ImageViews from binding attributes using Picasso. bindSPUrl uses the shared
 * Picasso instance with fit and optional placeholder, circle crop and crop mode.
 * bindSPUrlAuthenticated uses PicassoWithHeader for the view's context with only an optional
 * placeholder. Both return at once on a null url. Any exception thrown while building the request
 * is printed and swallowed, so the view keeps what it showed.
 */
package br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

import br.com.caldavex.android.socialpartner.custom.picasso.PicassoWithHeader

import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.CropCircleTransformation

object SPImageViewBindAdapter {

    @BindingAdapter(value = ["sp_url", "sp_placeholder", "sp_circle", "sp_scale_crop"], requireAll = false)
    @JvmStatic
    fun ImageView.bindSPUrl(
        url: String?,
        placeholder: Drawable?,
        circleFormat: Boolean?,
        scaleCrop: Boolean?
    ) {
        // Because requireAll is false, attributes left unset arrive as null. A null url leaves the
        // current image in place.
        url ?: return
        try {
            // fit() makes the image's size follow the view's measured bounds, and the crop mode
            // chosen below decides how it fills them.
            val requestCreator = Picasso.get().load(url).fit()
            placeholder?.let {
                requestCreator.placeholder(placeholder)
            }
            // Only a true value applies the circle crop.
            circleFormat?.takeIf { it }?.let {
                requestCreator.transform(CropCircleTransformation())
            }

            // Only a true scaleCrop takes the centerCrop path. A false or missing value
            // falls back to centerInside.
            scaleCrop?.takeIf { it }?.let {
                if (requestCreator.centerCrop() == null) {
                    requestCreator.centerInside()
                }
            } ?: run {
                requestCreator.centerInside()
            }

            requestCreator.into(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @BindingAdapter(value = ["sp_url_authenticated", "sp_placeholder"], requireAll = false)
    @JvmStatic
    fun ImageView.bindSPUrlAuthenticated(
        url: String?,
        placeholder: Drawable?
    ) {
        url ?: return
        try {
            // Unlike bindSPUrl, no fit, crop or transformation is applied here.
            val requestCreator = PicassoWithHeader.get(context).load(url)
            placeholder?.let {
                requestCreator.placeholder(placeholder)
            }

            requestCreator.into(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @BindingAdapter(value = ["sp_srcCompat"])
    @JvmStatic
    fun AppCompatImageView.bindSPSrcCompat(drawable: Drawable?) {
        // A null drawable leaves the current image unchanged.
        drawable?.let {
            setImageDrawable(drawable)
        }
    }
}
