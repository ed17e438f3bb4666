/*
 * Binds the dialog_set_progress_bar_width layout to typed fields, so callers can reach its two
 * seek bars, their labels and their containers without repeated id lookups. There are two ways to
 * get an instance. inflate builds the view tree and passes it to bind, or bind can be called
 * directly on a tree that is already inflated. bind resolves each required child once, in a fixed
 * order, and throws a NullPointerException naming the first id it cannot find. Because of this, a
 * constructed binding never holds a null reference, and the root view serves as both getRoot() and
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

public final class DialogSetProgressBarWidthBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind passes the same object in as layoutParent, so the two fields
   * are one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBackground;

  /**
   * Filled without an id lookup: bind casts the root itself, so this is the same instance as
   * rootView, not a child.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutProgressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBarBackground;

  @NonNull
  public final SeekBar seekBarProgressBar;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvProgressBar;

  @NonNull
  public final TextView tvSeekBarBackground;

  @NonNull
  public final TextView tvSeekBarProgressBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which checks every argument before calling this.
   */
  private DialogSetProgressBarWidthBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBackground, @NonNull RelativeLayout layoutParent,
      @NonNull LinearLayout layoutProgressBar, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekBarBackground, @NonNull SeekBar seekBarProgressBar,
      @NonNull TextView tvBackground, @NonNull TextView tvProgressBar,
      @NonNull TextView tvSeekBarBackground, @NonNull TextView tvSeekBarProgressBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutBackground = layoutBackground;
    this.layoutParent = layoutParent;
    this.layoutProgressBar = layoutProgressBar;
    this.scrollView = scrollView;
    this.seekBarBackground = seekBarBackground;
    this.seekBarProgressBar = seekBarProgressBar;
    this.tvBackground = tvBackground;
    this.tvProgressBar = tvProgressBar;
    this.tvSeekBarBackground = tvSeekBarBackground;
    this.tvSeekBarProgressBar = tvSeekBarProgressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetProgressBarWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, so the tree comes back detached and unsized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetProgressBarWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the root's layout params are
    // generated for it. Attaching is done by hand below so that bind gets the layout's own root
    // and not the parent, which inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.dialog_set_progress_bar_width, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetProgressBarWidthBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // Each break skips the return and lands after the block, and id still holds the lookup that
    // failed.
    missingId: {
      id = R.id.layout_background;
      LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      // A cast, not a search: if the layout's root is not a RelativeLayout, this throws
      // ClassCastException instead of the missing-id error.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_progress_bar;
      LinearLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar_background;
      SeekBar seekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBackground == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress_bar;
      SeekBar seekBarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_progress_bar;
      TextView tvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_background;
      TextView tvSeekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarBackground == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_progress_bar;
      TextView tvSeekBarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned a view.
      return new DialogSetProgressBarWidthBinding((RelativeLayout) rootView, layoutBackground,
          layoutParent, layoutProgressBar, scrollView, seekBarBackground, seekBarProgressBar,
          tvBackground, tvProgressBar, tvSeekBarBackground, tvSeekBarProgressBar, tvTitle);
    }
    // Converts the numeric id to its resource name. For example, if every earlier view exists but
    // the title does not, the name ends in id/tv_title, so the message points at the layout entry
    // to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
