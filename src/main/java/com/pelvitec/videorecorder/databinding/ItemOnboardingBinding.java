/*
 * Wraps the item_onboarding layout, a LinearLayout root holding an image, a text container and two
 * text views, and exposes each child through a typed final field so callers skip repeated id
 * lookups. Either inflate overload builds the view tree and passes its root to bind, which
 * resolves every child once before constructing the instance; bind can also wrap a root that was
 * inflated elsewhere.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasazo.vivuvideo.view.RoundedImageView;
import com.pelvitec.videorecorder.R;

public final class ItemOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView iv;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and it calls only after every child has been found.
   */
  private ItemOnboardingBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView iv,
      @NonNull LinearLayout layoutText, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.layoutText = layoutText;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it, and
    // attaching is done explicitly below. If attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.item_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv;
      RoundedImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemOnboardingBinding((LinearLayout) rootView, iv, layoutText, tvContent, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
