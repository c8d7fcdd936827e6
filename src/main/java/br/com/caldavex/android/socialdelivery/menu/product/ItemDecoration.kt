/*
 * For each frame, onDrawOver takes the first attached child and asks StickyHeaderInterface for its
 * section header. It then inflates and binds a new header view, sizes it with fixLayoutSize and
 * paints it at the top. The measured height is kept in stickyHeaderHeight, and the touch listener
 * added in init reads it to decide which touches to intercept.
 */
package br.com.caldavex.android.socialdelivery.menu.product

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section on screen drawn over the top of the list; the next header
 * pushes it up as it arrives.
 */
class ItemDecoration(
    recyclerView: RecyclerView,
    private val stickyHeaderInterface: StickyHeaderInterface
) : RecyclerView.ItemDecoration() {

    /**
     * Reset to 0 when the top item has no header. It starts at 0, so nothing is intercepted before
     * the first draw.
     */
    private var stickyHeaderHeight = 0

    init {
        // Touches on the drawn header don't reach the rows beneath it.
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                e.y <= stickyHeaderHeight
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = stickyHeaderInterface.getHeaderPositionForItem(topChildPosition)
        if (!stickyHeaderInterface.isHeader(headerPosition)) {
            stickyHeaderHeight = 0
            return
        }
        // Inflating against parent without attaching gives the header the layout params from its
        // XML, which fixLayoutSize reads.
        val header = LayoutInflater.from(parent.context)
            .inflate(stickyHeaderInterface.getHeaderLayout(headerPosition), parent, false)
        stickyHeaderInterface.bindHeaderData(header, headerPosition)
        // Must run before header.bottom and header.height are read, since both stay 0 until the
        // view is laid out.
        fixLayoutSize(parent, header)

        val childInContact = childInContact(parent, header.bottom)
        c.save()
        val contactPosition = childInContact?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        // Shifts only when the row under the header's lower edge is another header. A header of
        // height 48 and a next header at top 30 give a shift of 30 - 48 = -18, so the old header's
        // bottom meets the new one.
        if (childInContact != null && childInContact !== topChild &&
            contactPosition != RecyclerView.NO_POSITION && stickyHeaderInterface.isHeader(contactPosition)) {
            c.translate(0f, (childInContact.top - header.height).toFloat())
        }
        header.draw(c)
        c.restore()
    }

    /**
     * Returns the first child whose span holds the point (top <= point < bottom), or null when the
     * point lies past the last child.
     */
    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    /**
     * Width is the list's exact width less its horizontal padding: 1080 with 16 on each side gives
     * 1048 for a match_parent header. Height is unbounded, so the header keeps its own height.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
            parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
            parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidthSpec, childHeightSpec)
        stickyHeaderHeight = view.measuredHeight
        view.layout(0, 0, view.measuredWidth, stickyHeaderHeight)
    }

    interface StickyHeaderInterface {
        /** Position of the header of the section the item belongs to. */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        fun getHeaderLayout(headerPosition: Int): Int

        fun bindHeaderData(header: View, headerPosition: Int)

        fun isHeader(itemPosition: Int): Boolean
    }
}
