/*
 * Runs a camera-capture flow for a host activity and reports the result to it. The photo is taken
 * in CaptureActivity, rotated through ImageUtils with the configured resize bounds, optionally
 * passed through the CropImage crop activity, and then delivered as a file path to a
 * TakePhotoListener, or reported as an error. Settings travel from the nested builder through
 * mountArguments into the fragment's argument bundle, and onCreate reads them back into the
 * protected fields with defaults. dispatchTakePictureIntent starts the flow, and both activities
 * report back through onActivityResult on this fragment. mTakenPhotoPath is saved and restored
 * across recreation.
 */
package br.com.caldavex.customization.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import br.com.caldavex.customization.camera.CaptureActivity;

import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Classe abstrata com implementações básicas para se ter a chamada de tirar foto,
 * lógica de chamar o crop, passando parâmetros,
 * e utiliza o padrão Builder para auxiliar o desenvolvedor a configurar o fragment
 */

public abstract class TakePhotoFragment extends Fragment{

    /**
     * Key used to save mTakenPhotoPath in onSaveInstanceState and to read it back in onCreate.
     */
    protected static final String STATE_INSTANCE_FILE_PATH = "photoPath";

    /**
     * Argument keys. mountArguments writes them and onCreate reads them, so both sides always
     * agree.
     */
    protected static final String ARG_ASPECT_X = "aspectX";
    protected static final String ARG_ASPECT_Y = "aspectY";
    protected static final String ARG_FILE_NAME = "fileName";
    protected static final String ARG_CROP_WIDTH = "cropWidth";
    protected static final String ARG_MIN_CROP_WIDTH = "minCropWidth";
    protected static final String ARG_CROP_HEIGHT = "cropHeight";
    protected static final String ARG_MIN_CROP_HEIGHT = "minCropHeight";
    protected static final String ARG_COMPRESS_QUALITY = "compressQuality";
    protected static final String ARG_ALLOW_CROP = "allowCrop";
    protected static final String ARG_LAYER_RES_ID = "layerResId";
    protected static final String ARG_SHOULD_OPEN_FRONT_CAM = "shouldOpenFrontCam";
    protected static final String ARG_RESIZE_HEIGHT = "resizeHeight";
    protected static final String ARG_RESIZE_WIDTH = "resizeWidth";

    /**
     * Filled from the arguments in onCreate. -1 for aspect and crop size means "not set", and
     * requestSystemCrop only applies a pair when both values are positive.
     */
    protected int mAspectX;
    protected int mAspectY;
    /**
     * mOutputX and mOutputY hold the crop width and height (ARG_CROP_WIDTH and ARG_CROP_HEIGHT),
     * which are sent to the crop activity as the requested size.
     */
    protected int mOutputX;
    protected int mMinCropWidth;
    protected int mOutputY;
    protected int mMinCropHeight;
    /**
     * Path of the last image delivered to the listener. It survives recreation through the saved
     * instance state.
     */
    protected String mTakenPhotoPath;
    protected String mFileName;
    protected int mCompressQuality;
    protected boolean mAllowCrop;
    protected int mLayerResId;
    protected boolean mShouldOpenFrontCam;
    protected int mResizeHeight;
    protected int mResizeWidth;

    /**
     * The host activity when it implements the interface. It is null before attach, after detach,
     * or when the host does not implement it, so every callback checks it first.
     */
    private TakePhotoListener mListener;

    /**
     * Puts only the non-null values into the bundle, so onCreate applies its own default for each
     * setting the builder left unset. Example: if only allowCrop is true, the bundle has one key,
     * and onCreate yields quality 100, resize 800x800, minimum crop 200x200 and -1 for aspect and
     * crop size.
     */
    protected static Bundle mountArguments(Boolean allowCrop,
                                           Integer aspectX,
                                           Integer aspectY,
                                           Integer compressQuality,
                                           Integer cropWidth,
                                           Integer minCropWidth,
                                           Integer cropHeight,
                                           Integer minCropHeight,
                                           String fileName,
                                           Integer layerResId,
                                           Boolean shouldOpenFrontCam,
                                           Integer resizeHeight,
                                           Integer resizeWidth) {
        Bundle args = new Bundle();

        if (allowCrop != null){
            args.putBoolean(ARG_ALLOW_CROP, allowCrop);
        }

        if (aspectX != null){
            args.putInt(ARG_ASPECT_X, aspectX);
        }

        if (aspectY != null){
            args.putInt(ARG_ASPECT_Y, aspectY);
        }

        if (cropWidth != null){
            args.putInt(ARG_CROP_WIDTH, cropWidth);
        }

        if (minCropWidth != null){
            args.putInt(ARG_MIN_CROP_WIDTH, minCropWidth);
        }

        if (cropHeight != null){
            args.putInt(ARG_CROP_HEIGHT, cropHeight);
        }

        if (minCropHeight != null){
            args.putInt(ARG_MIN_CROP_HEIGHT, minCropHeight);
        }

        if (compressQuality != null){
            args.putInt(ARG_COMPRESS_QUALITY, compressQuality);
        }

        if (fileName != null){
            args.putString(ARG_FILE_NAME, fileName);
        }

        if (layerResId != null) {
            args.putInt(ARG_LAYER_RES_ID, layerResId);
        }

        if (shouldOpenFrontCam != null) {
            args.putBoolean(ARG_SHOULD_OPEN_FRONT_CAM, shouldOpenFrontCam);
        }

        if (resizeHeight != null) {
            args.putInt(ARG_RESIZE_HEIGHT, resizeHeight);
        }

        if (resizeWidth != null) {
            args.putInt(ARG_RESIZE_WIDTH, resizeWidth);
        }

        return args;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The defaults below apply only when a bundle exists. With no arguments at all, the fields
        // keep Java's zero, false or null values, so for example mCompressQuality would be 0.
        if (getArguments() != null){
            mAllowCrop = getArguments().getBoolean(ARG_ALLOW_CROP, false);
            mAspectX = getArguments().getInt(ARG_ASPECT_X,-1);
            mAspectY = getArguments().getInt(ARG_ASPECT_Y,-1);
            mOutputX = getArguments().getInt(ARG_CROP_WIDTH,-1);
            mMinCropWidth = getArguments().getInt(ARG_MIN_CROP_WIDTH,200);
            mOutputY = getArguments().getInt(ARG_CROP_HEIGHT,-1);
            mMinCropHeight = getArguments().getInt(ARG_MIN_CROP_HEIGHT,200);
            mCompressQuality = getArguments().getInt(ARG_COMPRESS_QUALITY, 100);
            mFileName = getArguments().getString(ARG_FILE_NAME);
            mLayerResId = getArguments().getInt(ARG_LAYER_RES_ID, 0);
            mShouldOpenFrontCam = getArguments().getBoolean(ARG_SHOULD_OPEN_FRONT_CAM, false);
            mResizeHeight = getArguments().getInt(ARG_RESIZE_HEIGHT, 800);
            mResizeWidth = getArguments().getInt(ARG_RESIZE_WIDTH, 800);
        }


        // Restores the path written by onSaveInstanceState. An empty or missing value leaves the
        // field as it is.
        if (savedInstanceState != null){
            String photoPath = savedInstanceState.getString(STATE_INSTANCE_FILE_PATH);
            if ( ! TextUtils.isEmpty(photoPath)){
                mTakenPhotoPath = photoPath;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if ( ! TextUtils.isEmpty(mTakenPhotoPath))
            outState.putString(STATE_INSTANCE_FILE_PATH, mTakenPhotoPath);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional. Without one, the flow still runs, but results are only stored
        // and errors only logged.
        if (context instanceof TakePhotoListener){
            mListener = (TakePhotoListener) context;
        }else{
            Log.w(context.toString(), " does not implements TakePhotoListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that results arriving after detach are not sent to the old activity.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // retorno da câmera (CaptureActivity)
        if (requestCode == CaptureActivity.CAMERA_REQUEST_CODE) {
            // Only RESULT_OK and the -11 code are handled. Any other camera result, such as a
            // cancel, produces no listener call.
            if (resultCode == Activity.RESULT_OK) {

                if (data.getExtras() != null) {
                    // CaptureActivity returns the saved file's Uri under the "extraResult" extra.
                    Uri fileUri = (Uri) data.getExtras().get("extraResult");

                    // A rotation failure is reported and processing stops there, so the listener
                    // gets only the error.
                    try {
                        // Runs before both the crop branch and direct delivery, so either path
                        // works on the rotated file, using the resize bounds from arguments
                        // (default 800x800).
                        ImageUtils.rotateImg(getContext(), fileUri, mResizeHeight, mResizeWidth);
                    } catch (Exception e) {
                        onImageError(mFileName, "An error occurred when trying to rotate image. filePath = " + fileUri +
                                "; resizeHeight = " + mResizeHeight + "; resizeWidth = " + mResizeWidth, e);
                        return;
                    }

                    // With cropping on, delivery is deferred: the crop activity's result comes
                    // back through the CropImage branch below. Otherwise the rotated file is
                    // delivered at once.
                    if (mAllowCrop) {
                        try {
                            requestSystemCrop(fileUri);
                        } catch (Exception e) {
                            onImageError(mFileName, "Error while getting image file.", e);
                        }
                    } else {
                        try {
                            onImageCaptured(fileUri);
                        } catch (Exception e) {
                            onImageError(mFileName, "Error while getting image file.", e);
                        }
                    }
                }

            } else if(resultCode == -11) {
                // erro ao salvar a foto na CaptureActivity
                onImageError(mFileName, "Error while saving taken image file.");
            }
        }

        // retorno do crop
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only an OK crop result is delivered. A cancelled crop produces no callback.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            onImageCaptured(result.getUri());
        }
    }

    protected void onImageCaptured(Uri fileUri){
        String filePath = fileUri.getPath();
        onImageCaptured(filePath);
    }

    /**
     * Stores the path so it is persisted, then notifies the listener with the configured file name
     * and the path.
     */
    protected void onImageCaptured(String filePath){
        mTakenPhotoPath = filePath;

        if (mListener != null)
            mListener.onPhotoTaken(mFileName, filePath);
    }

    protected void onImageError(String error, String descr){
        onImageError(error, descr, null);
    }

    /**
     * The listener receives only the first argument. Callers here pass mFileName, so the host gets
     * the file name, while the description and exception go only to the log.
     */
    protected void onImageError(String error, String descr, Exception e){
        if (e != null)
            Log.e("TakePhotoFragment", descr, e);
        else
            Log.e("TakePhotoFragment", descr);

        if (mListener != null)
            mListener.onTakePhotoError(error);
    }

    /**
     * The front-camera flag is sent as 1 or 0. The fragment is passed as the result target, so the
     * capture result returns to onActivityResult with CaptureActivity.CAMERA_REQUEST_CODE.
     */
    protected void dispatchTakePictureIntent() {
        boolean shouldOpenFrontCam = mShouldOpenFrontCam;
        CaptureActivity.startCamera(getContext(), this, mFileName, shouldOpenFrontCam ? 1 : 0,
                mLayerResId);
    }

    /**
     * Builds a JPEG crop at mCompressQuality with a minimum window of mMinCropWidth by
     * mMinCropHeight. An aspect of 4 and 3 locks the ratio, while the default -1 leaves the crop
     * free. The result comes back with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    protected void requestSystemCrop(Uri capturedPhotoUri) throws Exception{
        CropImage.ActivityBuilder activityBuilder = CropImage.activity(capturedPhotoUri)
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setOutputCompressQuality(mCompressQuality)
                .setMinCropWindowSize(mMinCropWidth, mMinCropHeight);

        if (mAspectX > 0 && mAspectY > 0)
            activityBuilder.setAspectRatio(mAspectX, mAspectY);

        if (mOutputX > 0 && mOutputY > 0)
            activityBuilder.setRequestedSize(mOutputX, mOutputY);

        activityBuilder.start(getContext(), this);
    }

    /**
     * Implemented by the host activity. onTakePhotoError receives the file name given to
     * onImageError, not a message.
     */
    public interface TakePhotoListener{
        void onPhotoTaken(String fileName, String filePath);
        void onTakePhotoError(String fileName);
    }

    /**
     * Boxed fields make null mean "not set", so mountArguments omits them. A subclass supplies the
     * concrete fragment through getChildFragmentInstance.
     */
    public abstract static class TakePhotoFragmentBuilder{
        protected Boolean allowCrop;
        protected Integer aspectX;
        protected Integer aspectY;
        protected Integer compressQuality;
        protected Integer cropWidth, minCropWidth;
        protected Integer cropHeight, minCropHeight;
        protected String fileName;
        protected Integer layerResId;
        protected Boolean shouldOpenFrontCam;
        protected Integer resizeHeight;
        protected Integer resizeWidth;

        public abstract TakePhotoFragment getChildFragmentInstance();

        public TakePhotoFragmentBuilder(){}

        /**
         * Takes the fragment from the subclass and attaches a bundle built from the current field
         * values.
         */
        public TakePhotoFragment build(){
            TakePhotoFragment fragment = getChildFragmentInstance();

            Bundle args = mountArguments(allowCrop, aspectX, aspectY, compressQuality,
                    cropWidth, minCropWidth, cropHeight, minCropHeight, fileName, layerResId,
                    shouldOpenFrontCam, resizeHeight, resizeWidth);
            fragment.setArguments(args);

            return fragment;
        }

        /**
         * Each setter returns the builder for chaining. Passing null unsets a value, so onCreate's
         * default applies.
         */
        public TakePhotoFragmentBuilder setAllowCrop(Boolean allowCrop) {
            this.allowCrop = allowCrop;
            return this;
        }

        public TakePhotoFragmentBuilder setAspectX(Integer aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public TakePhotoFragmentBuilder setAspectY(Integer aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public TakePhotoFragmentBuilder setCompressQuality(Integer compressQuality) {
            this.compressQuality = compressQuality;
            return this;
        }

        public TakePhotoFragmentBuilder setCropWidth(Integer cropWidth) {
            this.cropWidth = cropWidth;
            return this;
        }

        public TakePhotoFragmentBuilder setMinCropWidth(Integer minCropWidth) {
            this.minCropWidth = minCropWidth;
            return this;
        }

        public TakePhotoFragmentBuilder setCropHeight(Integer cropHeight) {
            this.cropHeight = cropHeight;
            return this;
        }

        public TakePhotoFragmentBuilder setMinCropHeight(Integer minCropHeight) {
            this.minCropHeight = minCropHeight;
            return this;
        }

        public TakePhotoFragmentBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public TakePhotoFragmentBuilder setLayerResId(Integer layerResId) {
            this.layerResId = layerResId;
            return this;
        }

        public TakePhotoFragmentBuilder setShouldOpenFrontCam(Boolean shouldOpenFrontCam) {
            this.shouldOpenFrontCam = shouldOpenFrontCam;
            return this;
        }

        public TakePhotoFragmentBuilder setResizeHeight(Integer resizeHeight) {
            this.resizeHeight = resizeHeight;
            return this;
        }

        public TakePhotoFragmentBuilder setResizeWidth(Integer resizeWidth) {
            this.resizeWidth = resizeWidth;
            return this;
        }
    }

}
