/*
 * Forwards each click to one shared Listener with the id fixed at construction, letting one
 * listener serve several views and tell them apart.
 */
package br.com.caldavex.customization.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }

    // callbacks
    public interface Listener {
        /**
         * Gets the constructor's source id and the clicked view.
         */
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
