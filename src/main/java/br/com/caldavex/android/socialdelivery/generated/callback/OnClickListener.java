/*
 * Adapts Android's View.OnClickListener to a single callback method, tagging each click with the
 * source id given at construction. This lets one binding tell its clickable views apart.
 */
package br.com.caldavex.android.socialdelivery.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener; final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener; mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg0) {
        // Forwards the clicked view along with the fixed source id.
        mListener._internalCallbackOnClick(mSourceId, callbackArg0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0);
    }
}
