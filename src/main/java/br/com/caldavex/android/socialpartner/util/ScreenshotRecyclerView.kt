/*
 * Draws the full content of a RecyclerView into a single bitmap. Each adapter position gets a
 * fresh view holder that is bound, measured at the list's width with unbounded height, laid out
 * and rendered to a drawing-cache bitmap. These bitmaps are stored in an LruCache keyed by
 * position while their heights are summed. A second pass then stacks the cached bitmaps from top
 * to bottom on a white canvas.
 */
package br.com.caldavex.android.socialpartner.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ScreenshotRecyclerView {
    companion object {


        /**
         * Renders every adapter item, not only the visible ones, into one tall bitmap. Returns
         * null when there is no adapter or the items have no height to draw.
         */
        fun getScreenshotFromRecyclerView(view: RecyclerView): Bitmap? {

            val adapter = view.adapter
            var bigBitmap: Bitmap? = null

            if (adapter != null) {
                val size = adapter.itemCount
                var height = 0
                val paint = Paint()
                var iHeight = 0

                // Use 1/8th of the available memory for this memory cache.
                val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
                val cacheSize = maxMemory / 8
                val bitmaCache = LruCache<String, Bitmap>(cacheSize)
                for (i in 0 until size) {
                    val holder = adapter.createViewHolder(view, adapter.getItemViewType(i))
                    adapter.onBindViewHolder(holder, i)
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
                    holder.itemView.isDrawingCacheEnabled = true
                    holder.itemView.buildDrawingCache()
                    holder.itemView.drawingCache?.let { bitmaCache.put(i.toString(), it) }
                    height += holder.itemView.measuredHeight
                }

                // Returning before createBitmap avoids asking for a zero-height bitmap, which
                // Bitmap.createBitmap rejects.
                if (height == 0) return null
                bigBitmap = Bitmap.createBitmap(view.measuredWidth, height, Bitmap.Config.ARGB_8888)
                val bigCanvas = Canvas(bigBitmap!!)
                bigCanvas.drawColor(Color.WHITE)

                for (i in 0 until size) {
                    // A position whose bitmap is no longer in the cache is skipped, and because
                    // iHeight does not advance, the unused height is left as white space at the
                    // bottom.
                    val bitmap = bitmaCache.get(i.toString()) ?: continue
                    bigCanvas.drawBitmap(bitmap, 0f, iHeight.toFloat(), paint)
                    iHeight += bitmap.height

                    // Each item bitmap is recycled right after it is copied onto the big canvas,
                    // so it cannot be drawn again later.
                    bitmap.recycle()

                }
            }
            return bigBitmap
        }
    }
}
