/*
 * Inflates a card whose click starts the inherited photo capture. The photo replaces the empty
 * state both when the view is built and after each capture.
 */
package br.com.caldavex.customization.image;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.caldavex.customization.databinding.FragmentTakePhotoCardBinding;

/**
 * A card that takes a photo when touched and then shows it in place of its empty state.
 */
public class TakePhotoCardFragment extends TakePhotoFragment {

    private FragmentTakePhotoCardBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentTakePhotoCardBinding.inflate(inflater, container, false);
        // The handler is how the layout's click reaches the superclass's
        // dispatchTakePictureIntent.
        mBinding.setHandler(new TakePhotoCardHandler() {
            @Override
            public void onClick() {
                dispatchTakePictureIntent();
            }
        });
        // Shows a photo taken earlier again when the view is recreated.
        showPhoto();
        return mBinding.getRoot();
    }

    @Override
    protected void onImageCaptured(String filePath) {
        // showPhoto reads mTakenPhotoPath, so it runs only after the superclass has handled the
        // capture.
        super.onImageCaptured(filePath);
        showPhoto();
    }

    private void showPhoto() {
        // mBinding is null before onCreateView, so a capture reported then shows on the next
        // onCreateView. The file is decoded at full size on the calling thread.
        if (mBinding != null && !TextUtils.isEmpty(mTakenPhotoPath)) {
            mBinding.image.setImageBitmap(BitmapFactory.decodeFile(mTakenPhotoPath));
            mBinding.image.setVisibility(View.VISIBLE);
            mBinding.empty.setVisibility(View.GONE);
        }
    }

    public interface TakePhotoCardHandler {
        void onClick();
    }
}
