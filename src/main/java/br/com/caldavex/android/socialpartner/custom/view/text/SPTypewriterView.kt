/*
 * A TextView that plays a first-in, first-out queue of timed steps: typing text one character at a
 * time, erasing it, pausing, or running a callback. type, delete, pause and run each append a step
 * and start the chain only if nothing is running. Each step reposts itself on a Handler until its
 * work is done, then calls mRunNextRunnable, which polls the next step. cancel stops the current
 * step's pending post and empties the queue.
 */
package br.com.caldavex.android.socialpartner.custom.view.text

import android.content.Context
import android.os.Handler
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import br.com.caldavex.android.socialpartner.R
import java.util.LinkedList

class SPTypewriterView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    /**
     * Delays in milliseconds, read from the spTypeSpeed, spDeleteSpeed and spPauseDelay
     * attributes; they are the default arguments of type, delete and pause.
     */
    private val mTypeSpeed: Int
    private val mDeleteSpeed: Int
    private val mPauseDelay: Int

    private var mCurrentRunnable: Repeater? = null
    /**
     * True while a step is executing or waiting on its Handler. While it is true, an enqueue call
     * only queues its step behind the current one.
     */
    private var isRunning: Boolean = false
    private val mRunnableQueue = LinkedList<Repeater>()
    /**
     * Every step gets this as its completion callback, so a finished step pulls the next one from
     * the queue.
     */
    private val mRunNextRunnable = Runnable { this.runNext() }

    init {

        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.SPTypewriterView, 0, 0)
        try {

            mTypeSpeed = array.getInt(R.styleable.SPTypewriterView_spTypeSpeed, DEFAULT_TYPE_SPEED)
            mDeleteSpeed = array.getInt(R.styleable.SPTypewriterView_spDeleteSpeed, DEFAULT_DELETE_SPEED)
            mPauseDelay = array.getInt(R.styleable.SPTypewriterView_spPauseDelay, DEFAULT_PAUSE_DELAY)

        } finally {
            array.recycle()
        }

        setBackgroundColor(0)
        isCursorVisible = true
        setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    }

    @JvmOverloads
    fun type(text: CharSequence, speed: Long = mTypeSpeed.toLong()): SPTypewriterView {
        mRunnableQueue.add(TextAdder(text, speed, mRunNextRunnable))
        if (!isRunning) {
            runNext()
        }

        return this
    }

    fun delete(text: CharSequence, speed: Long = mDeleteSpeed.toLong()): SPTypewriterView {
        mRunnableQueue.add(TextRemover(text, speed, mRunNextRunnable))
        if (!isRunning) {
            runNext()
        }

        return this
    }

    fun pause(millis: Long = mPauseDelay.toLong()): SPTypewriterView {
        mRunnableQueue.add(TypePauser(millis, mRunNextRunnable))
        if (!isRunning) {
            runNext()
        }

        return this
    }

    fun run(runnable: Runnable): SPTypewriterView {
        mRunnableQueue.add(TypeRunnable(runnable, mRunNextRunnable))
        if (!isRunning) {
            runNext()
        }

        return this
    }

    /**
     * An empty queue clears isRunning, which is how the chain stops after the last step. A
     * TypeRunnable completes synchronously, so consecutive ones recurse through here within a
     * single call.
     */
    private fun runNext() {
        isRunning = true
        mCurrentRunnable = mRunnableQueue.poll()
        if (null == mCurrentRunnable) {
            isRunning = false
            return
        }
        mCurrentRunnable!!.run()
    }

    /**
     * Only the current step's pending post is removed and the queued steps are dropped; the shown
     * text stays as it was when cancelled.
     */
    fun cancel() {
        if (isRunning) {
            if (mCurrentRunnable != null && null != mCurrentRunnable) {
                mCurrentRunnable!!.cancel()
            }
            mRunnableQueue.clear()
            isRunning = false
        }
    }

    /**
     * The Handler is created along with the step, so it posts to the Looper of the thread that
     * enqueued the step.
     */
    abstract inner class Repeater(val mDoneRunnable: Runnable, private val mDelay: Long) : Runnable {
        protected var mHandler: Handler = Handler()

        protected fun done() {
            mDoneRunnable.run()
        }

        protected fun delayAndRepeat() {
            mHandler.postDelayed(this, mDelay)
        }

        fun cancel() {
            mHandler.removeCallbacks(this)
        }
    }

    /**
     * Shows ever-shorter prefixes of mTextToRemove, not of the current text. For "abc" the view
     * shows "ab", "a" and "" one delay apart, then completes on the following run.
     */
    inner class TextRemover(val mTextToRemove: CharSequence, speed: Long,
                            doneRunnable: Runnable) : Repeater(doneRunnable, speed) {
        private var mCurrentIndex = mTextToRemove.length

        override fun run() {
            if (mCurrentIndex == 0) {
                done()
                return
            }
            this@SPTypewriterView.text = mTextToRemove.subSequence(0, --mCurrentIndex)
            delayAndRepeat()
        }
    }

    /**
     * For "hi" the view shows "h", then "hi", and done runs one delay later, so every typed text
     * ends with a trailing delay.
     */
    inner class TextAdder(val mTextToAdd: CharSequence, speed: Long,
                          doneRunnable: Runnable) : Repeater(doneRunnable, speed) {
        private var mCurrentIndex: Int = 0

        override fun run() {
            if (mCurrentIndex == mTextToAdd.length) {
                done()
                return
            }
            this@SPTypewriterView.text = mTextToAdd.subSequence(0, ++mCurrentIndex)
            delayAndRepeat()
        }
    }

    /**
     * The first run only sets the flag and schedules itself; the second run, one delay later,
     * completes.
     */
    inner class TypePauser(delay: Long, doneRunnable: Runnable) : Repeater(doneRunnable, delay) {
        internal var hasPaused = false

        override fun run() {
            if (hasPaused) {
                done()
                return
            }
            hasPaused = true
            delayAndRepeat()
        }
    }

    /**
     * Runs the callback and completes in the same call without posting, so the next step starts
     * immediately.
     */
    inner class TypeRunnable(var mRunnable: Runnable, doneRunnable: Runnable) : Repeater(doneRunnable, 0) {

        override fun run() {
            mRunnable.run()
            done()
        }
    }

    companion object {

        private var DEFAULT_TYPE_SPEED = 100
        private var DEFAULT_DELETE_SPEED = 50
        private var DEFAULT_PAUSE_DELAY = 500
    }
}
