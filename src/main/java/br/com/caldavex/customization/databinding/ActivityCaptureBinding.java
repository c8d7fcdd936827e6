package br.com.caldavex.customization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.customization.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.view.CameraView;

/**
 * Binding for R.layout.activity_capture. It exposes the camera preview, an image overlay, the
 * capture button and the toolbar.
 */
public abstract class ActivityCaptureBinding extends ViewDataBinding {
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView imageLayer;

  @NonNull
  public final FloatingActionButton takePicture;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, ImageView imageLayer, FloatingActionButton takePicture,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.imageLayer = imageLayer;
    this.takePicture = takePicture;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid strict dependencies on Data Binding in the
   * base projects.
   * The main reason for this is to allow the presence of both, AndroidX and
   * the support library in the same project. The Data Binding library
   * generated a different set of classes depending on which library is being used.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The static layout id ties this class to activity_capture. Inflating another layout through
    // it would fail the cast.
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid strict dependencies on Data Binding in the
   * base projects.
   * The main reason for this is to allow the presence of both, AndroidX and
   * the support library in the same project. The Data Binding library
   * generated a different set of classes depending on which library is being used.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, null, false, component);
  }

  public static ActivityCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid strict dependencies on Data Binding in the
   * base projects.
   * The main reason for this is to allow the presence of both, AndroidX and
   * the support library in the same project. The Data Binding library
   * generated a different set of classes depending on which library is being used.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_capture layout, or the returned cast fails.
    return (ActivityCaptureBinding)bind(component, view, R.layout.activity_capture);
  }
}
