/*
 * Binds the dialog_set_shadow layout to typed fields for a color row, one seek bar with its
 * labels, and the surrounding containers. inflate creates the tree and hands it to bind, and bind
 * can also wrap a tree inflated elsewhere. bind finds each child below the root in a fixed order
 * and gives up at the first absent id with a NullPointerException that names it. Because of this,
 * any instance it returns holds ten found children, plus the root, which also stands in for
 * layoutParent.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogSetShadowBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the same object is also stored in layoutParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBorderColor;

  @NonNull
  public final LinearLayout layoutColor;

  /**
   * Not looked up: it is the root view cast to RelativeLayout, so it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutSeekBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvSeekBar;

  @NonNull
  public final TextView tvSeekBarValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget with the view_color id satisfies the lookup.
   */
  @NonNull
  public final View viewColor;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DialogSetShadowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBorderColor, @NonNull LinearLayout layoutColor,
      @NonNull RelativeLayout layoutParent, @NonNull LinearLayout layoutSeekBar,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBar, @NonNull TextView tvColor,
      @NonNull TextView tvSeekBar, @NonNull TextView tvSeekBarValue, @NonNull TextView tvTitle,
      @NonNull View viewColor) {
    this.rootView = rootView;
    this.layoutBorderColor = layoutBorderColor;
    this.layoutColor = layoutColor;
    this.layoutParent = layoutParent;
    this.layoutSeekBar = layoutSeekBar;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tvColor = tvColor;
    this.tvSeekBar = tvSeekBar;
    this.tvSeekBarValue = tvSeekBarValue;
    this.tvTitle = tvTitle;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a standalone tree to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only supplies layout params. Attaching is done
    // afterwards, so the value handed to bind is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_set_shadow, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetShadowBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // Breaking out of this block bypasses the return below, so execution reaches the error path
    // with id naming the lookup that failed.
    missingId: {
      id = R.id.layout_border_color;
      RelativeLayout layoutBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorderColor == null) {
        break missingId;
      }

      id = R.id.layout_color;
      LinearLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a search; a root of another type raises
      // ClassCastException here.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_seek_bar;
      LinearLayout layoutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar;
      TextView tvSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_value;
      TextView tvSeekBarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_color;
      // findChildViewById searches only below rootView, so an id on the root itself would not be
      // found here.
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same view as layoutParent.
      return new DialogSetShadowBinding((RelativeLayout) rootView, layoutBorderColor, layoutColor,
          layoutParent, layoutSeekBar, scrollView, seekBar, tvColor, tvSeekBar, tvSeekBarValue,
          tvTitle, viewColor);
    }
    // Only the first missing id is reported. If seek_bar and view_color are both absent, the
    // message names seek_bar, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
