/*
 * Gives typed access to the views of the popup_view_full_export layout. Both inflate overloads
 * inflate that layout and pass its root to bind, which looks up eleven required views by ID. It
 * then either builds the binding through the private constructor or throws, naming the first view
 * it could not find.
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

public final class PopupViewFullExportBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts it to RelativeLayout.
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
   * Private, so instances come only from bind and only after every lookup has returned non-null.
   */
  private PopupViewFullExportBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull Button btAction, @NonNull Button btCancel, @NonNull Button btClose,
      @NonNull ImageView ivSpinner, @NonNull LinearLayout layoutAction,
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
  public static PopupViewFullExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupViewFullExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching is asked for, so the parent still supplies layout
    // parameters while the add is done explicitly just below.
    View root = inflater.inflate(R.layout.popup_view_full_export, parent, false);
    // A true flag needs a non-null parent; the one-argument overload always passes false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required ID is absent, and needs rootView itself to be a
   * RelativeLayout because of the cast before the return.
   */
  @NonNull
  public static PopupViewFullExportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // A failed lookup breaks out of this labeled block past the return to the throw, and later
    // lookups are skipped. Example: if bt_cancel is absent, adView and btAction are found, the
    // block stops at btCancel, and the message reads "Missing required view with ID: btCancel".
    missingView: {
      // Set before each lookup so that, on a break, it already holds the field name of the view
      // that failed.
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

      // Reached only when all eleven lookups succeed; a root of another view type fails here with
      // ClassCastException.
      return new PopupViewFullExportBinding((RelativeLayout) rootView, adView, btAction, btCancel,
          btClose, ivSpinner, layoutAction, layoutContent, layoutContentMain, layoutParent,
          progressBar, tvMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
