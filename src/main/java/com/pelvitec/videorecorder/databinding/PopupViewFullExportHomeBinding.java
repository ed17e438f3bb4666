/*
 * Gives typed access to the views of the popup_view_full_export_home layout. Either inflate
 * overload inflates that layout and hands its root to bind, which finds eleven required views by
 * ID. It then builds the binding through the private constructor, or throws with the field name of
 * the first view it could not find.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.pelvitec.videorecorder.R;

public final class PopupViewFullExportHomeBinding implements ViewBinding {
  /**
   * Private root of the inflated layout, returned by getRoot and cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btClose;

  @NonNull
  public final ImageView ivSpinner;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContentMain;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this, once every view has been found, so each final field holds a non-null
   * view.
   */
  private PopupViewFullExportHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView adView, @NonNull Button btAction, @NonNull Button btCancel,
      @NonNull Button btClose, @NonNull ImageView ivSpinner, @NonNull LinearLayout layoutAction,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutContentMain,
      @NonNull RelativeLayout layoutParent, @NonNull ProgressBar progressBar,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.adView = adView;
    this.btAction = btAction;
    this.btCancel = btCancel;
    this.btClose = btClose;
    this.ivSpinner = ivSpinner;
    this.layoutAction = layoutAction;
    this.layoutContent = layoutContent;
    this.layoutContentMain = layoutContentMain;
    this.layoutParent = layoutParent;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupViewFullExportHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewFullExportHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is requested: the parent still supplies layout
    // parameters, and the add happens explicitly afterwards.
    View root = inflater.inflate(R.layout.popup_view_full_export_home, parent, false);
    // Requires a non-null parent when the flag is true; the one-argument overload passes false, so
    // it never calls addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on a missing ID, and needs the root to be a RelativeLayout
   * because of the final cast.
   */
  @NonNull
  public static PopupViewFullExportHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // Each null lookup breaks out of this labeled block, skipping the remaining lookups and the
    // return. Example: with iv_spinner absent, the first four views are found, the block exits at
    // ivSpinner, and the message reads "Missing required view with ID: ivSpinner".
    missingView: {
      // Assigned before each lookup so that a break leaves the failing field's name here.
      missingId = "adView";
      AdView adView = rootView.findViewById(R.id.ad_view);
      if (adView == null) {
        break missingView;
      }

      missingId = "btAction";
      Button btAction = rootView.findViewById(R.id.bt_action);
      if (btAction == null) {
        break missingView;
      }

      missingId = "btCancel";
      Button btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        break missingView;
      }

      missingId = "btClose";
      Button btClose = rootView.findViewById(R.id.bt_close);
      if (btClose == null) {
        break missingView;
      }

      missingId = "ivSpinner";
      ImageView ivSpinner = rootView.findViewById(R.id.iv_spinner);
      if (ivSpinner == null) {
        break missingView;
      }

      missingId = "layoutAction";
      LinearLayout layoutAction = rootView.findViewById(R.id.layout_action);
      if (layoutAction == null) {
        break missingView;
      }

      missingId = "layoutContent";
      RelativeLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingView;
      }

      missingId = "layoutContentMain";
      LinearLayout layoutContentMain = rootView.findViewById(R.id.layout_content_main);
      if (layoutContentMain == null) {
        break missingView;
      }

      missingId = "layoutParent";
      RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingView;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingView;
      }

      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(R.id.tv_message);
      if (tvMessage == null) {
        break missingView;
      }

      // Reached only when all eleven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new PopupViewFullExportHomeBinding((RelativeLayout) rootView, adView, btAction,
          btCancel, btClose, ivSpinner, layoutAction, layoutContent, layoutContentMain,
          layoutParent, progressBar, tvMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
