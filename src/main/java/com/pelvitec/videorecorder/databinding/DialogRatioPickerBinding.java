/*
 * Binds the dialog_ratio_picker layout, which has a horizontal scroll view and ten TextViews (nine
 * tvRatio fields with numeric suffixes plus tvRatioMore), exposed as public final fields. inflate
 * creates the view tree and hands its root to bind. bind casts the root to RelativeLayout first,
 * then looks up each child by id and passes all of them to the private constructor. A missing
 * child stops bind with a NullPointerException naming its id, so a returned binding always has
 * every field filled.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

/**
 * Holds only view references. Which option is chosen is not recorded anywhere in this class.
 */
public final class DialogRatioPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Duplicates rootView: both fields refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvRatio11;

  @NonNull
  public final TextView tvRatio12;

  @NonNull
  public final TextView tvRatio169;

  @NonNull
  public final TextView tvRatio21;

  @NonNull
  public final TextView tvRatio23;

  @NonNull
  public final TextView tvRatio32;

  @NonNull
  public final TextView tvRatio34;

  @NonNull
  public final TextView tvRatio43;

  @NonNull
  public final TextView tvRatio916;

  @NonNull
  public final TextView tvRatioMore;

  /**
   * Private, so bind is the only way to create an instance; all twelve arguments arrive already
   * checked for null.
   */
  private DialogRatioPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutParent, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView tvRatio11, @NonNull TextView tvRatio12, @NonNull TextView tvRatio169,
      @NonNull TextView tvRatio21, @NonNull TextView tvRatio23, @NonNull TextView tvRatio32,
      @NonNull TextView tvRatio34, @NonNull TextView tvRatio43, @NonNull TextView tvRatio916,
      @NonNull TextView tvRatioMore) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.scrollView = scrollView;
    this.tvRatio11 = tvRatio11;
    this.tvRatio12 = tvRatio12;
    this.tvRatio169 = tvRatio169;
    this.tvRatio21 = tvRatio21;
    this.tvRatio23 = tvRatio23;
    this.tvRatio32 = tvRatio32;
    this.tvRatio34 = tvRatio34;
    this.tvRatio43 = tvRatio43;
    this.tvRatio916 = tvRatio916;
    this.tvRatioMore = tvRatioMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatioPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatioPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so bind always gets
    // the layout's root. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ratio_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatioPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id stays unassigned until the scroll view lookup. The root cast needs no id because it
    // cannot break out, and Java's definite-assignment check relies on every break following an
    // assignment to id.
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException before any missing child can be reported.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      // Lookups run in field order and stop at the first null. If tv_ratio_12 and tv_ratio_more
      // are both missing, only tv_ratio_12 is named.
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_ratio_11;
      TextView tvRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio11 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_12;
      TextView tvRatio12 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio12 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_169;
      TextView tvRatio169 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio169 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_21;
      TextView tvRatio21 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio21 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_23;
      TextView tvRatio23 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio23 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_32;
      TextView tvRatio32 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio32 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_34;
      TextView tvRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio34 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_43;
      TextView tvRatio43 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio43 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_916;
      TextView tvRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio916 == null) {
        break missingId;
      }

      id = R.id.tv_ratio_more;
      TextView tvRatioMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioMore == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the root is cast again for rootView,
      // giving the same object as layoutParent.
      return new DialogRatioPickerBinding((RelativeLayout) rootView, layoutParent, scrollView,
          tvRatio11, tvRatio12, tvRatio169, tvRatio21, tvRatio23, tvRatio32, tvRatio34, tvRatio43,
          tvRatio916, tvRatioMore);
    }
    // getResourceName expands the saved id to its full resource name for the message, for example
    // one ending in id/scroll_view when the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
