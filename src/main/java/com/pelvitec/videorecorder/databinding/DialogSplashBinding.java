/*
 * Holds typed references to the views of the splash layout, and inflates that layout and finds
 * each required child by its id. Both inflate overloads lead to bind(), which does all of the
 * lookups. The root view also serves as layoutParent. If any required child is absent, bind()
 * throws a NullPointerException that names the missing resource.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdelix.view.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.pelvitec.videorecorder.R;

public final class DialogSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RoundedHorizontalProgressBar progressBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesaMobi;

  private DialogSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppLogo,
      @NonNull RelativeLayout layoutParent, @NonNull RoundedHorizontalProgressBar progressBar,
      @NonNull TextView tvAppName, @NonNull TextView tvDesaMobi) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.layoutParent = layoutParent;
    this.progressBar = progressBar;
    this.tvAppName = tvAppName;
    this.tvDesaMobi = tvDesaMobi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root returned is the layout's own top view and the attach
    // below happens only on request.
    View root = inflater.inflate(R.layout.dialog_splash, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break out of the block leaves the failing
    // id in place for the error message after it.
    missingId: {
      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // The root itself is the parent layout, so the cast fails if the layout's top view is not a
      // RelativeLayout.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      RoundedHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_desa_mobi;
      TextView tvDesaMobi = ViewBindings.findChildViewById(rootView, id);
      if (tvDesaMobi == null) {
        break missingId;
      }

      return new DialogSplashBinding((RelativeLayout) rootView, ivAppLogo, layoutParent,
          progressBar, tvAppName, tvDesaMobi);
    }
    // Turns the numeric id into its full resource name, so the error message names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
