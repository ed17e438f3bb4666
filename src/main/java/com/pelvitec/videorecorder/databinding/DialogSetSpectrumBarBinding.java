/*
 * Binds the dialog_set_spectrum_bar layout to typed fields covering toggles for fill and
 * roundness, a side selector, and seek bars for quantity and size, each with its labels and
 * containers. inflate creates the view tree and always routes it through bind, which can also wrap
 * a tree built elsewhere. bind looks up eighteen children below the root in a fixed order and
 * fails on the first one missing. It fails with a NullPointerException that carries the resource
 * name. layoutParent does not take part in the search, because it is the root itself, cast to
 * RelativeLayout. Once constructed, every field is final and non-null, so callers can use them
 * without checks.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class DialogSetSpectrumBarBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot(); layoutParent refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Image for the fill toggle, found by iv_enable_fill. Its row container is layoutFill and its
   * label is tvFill.
   */
  @NonNull
  public final ImageView ivEnableFill;

  @NonNull
  public final ImageView ivEnableRoundness;

  @NonNull
  public final ImageView ivSide;

  @NonNull
  public final RelativeLayout layoutFill;

  /**
   * Set from the root by a cast in bind, not by an id lookup, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutQuantity;

  @NonNull
  public final RelativeLayout layoutRoundness;

  @NonNull
  public final RelativeLayout layoutSide;

  @NonNull
  public final LinearLayout layoutSize;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The quantity seek bar. It has two text views: tvQuantity for its heading and
   * tvSeekBarQuantity, bound from tv_seek_bar_quantity.
   */
  @NonNull
  public final SeekBar seekBarQuantity;

  @NonNull
  public final SeekBar seekBarSize;

  @NonNull
  public final TextView tvFill;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvRoundness;

  @NonNull
  public final TextView tvSeekBarQuantity;

  @NonNull
  public final TextView tvSeekBarSize;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvSize;

  /**
   * Private; bind is the only caller and supplies twenty views, all of them already verified as
   * present.
   */
  private DialogSetSpectrumBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEnableFill, @NonNull ImageView ivEnableRoundness,
      @NonNull ImageView ivSide, @NonNull RelativeLayout layoutFill,
      @NonNull RelativeLayout layoutParent, @NonNull LinearLayout layoutQuantity,
      @NonNull RelativeLayout layoutRoundness, @NonNull RelativeLayout layoutSide,
      @NonNull LinearLayout layoutSize, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekBarQuantity, @NonNull SeekBar seekBarSize, @NonNull TextView tvFill,
      @NonNull TextView tvQuantity, @NonNull TextView tvRoundness,
      @NonNull TextView tvSeekBarQuantity, @NonNull TextView tvSeekBarSize, @NonNull TextView tvSide,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivEnableFill = ivEnableFill;
    this.ivEnableRoundness = ivEnableRoundness;
    this.ivSide = ivSide;
    this.layoutFill = layoutFill;
    this.layoutParent = layoutParent;
    this.layoutQuantity = layoutQuantity;
    this.layoutRoundness = layoutRoundness;
    this.layoutSide = layoutSide;
    this.layoutSize = layoutSize;
    this.scrollView = scrollView;
    this.seekBarQuantity = seekBarQuantity;
    this.seekBarSize = seekBarSize;
    this.tvFill = tvFill;
    this.tvQuantity = tvQuantity;
    this.tvRoundness = tvRoundness;
    this.tvSeekBarQuantity = tvSeekBarQuantity;
    this.tvSeekBarSize = tvSeekBarSize;
    this.tvSide = tvSide;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The view a caller places in a dialog or parent; it is the inflated layout's root.
    return rootView;
  }

  @NonNull
  public static DialogSetSpectrumBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the result is a
    // detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSpectrumBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and never attaches here. The manual addView below
    // keeps bind working on the layout's own root, which inflate would not return if attaching
    // were requested.
    View root = inflater.inflate(R.layout.dialog_set_spectrum_bar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends in NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetSpectrumBarBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // Every break exits this block past the return, and the id variable declared above it still
    // holds the failing lookup for the message.
    missingId: {
      id = R.id.iv_enable_fill;
      // findChildViewById is generic, so the result is cast to the declared type. If the view with
      // this id has a different class, a ClassCastException is thrown instead of the missing-id
      // message.
      ImageView ivEnableFill = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableFill == null) {
        break missingId;
      }

      id = R.id.iv_enable_roundness;
      ImageView ivEnableRoundness = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableRoundness == null) {
        break missingId;
      }

      id = R.id.iv_side;
      ImageView ivSide = ViewBindings.findChildViewById(rootView, id);
      if (ivSide == null) {
        break missingId;
      }

      id = R.id.layout_fill;
      RelativeLayout layoutFill = ViewBindings.findChildViewById(rootView, id);
      if (layoutFill == null) {
        break missingId;
      }

      // Obtained by casting the root, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_quantity;
      LinearLayout layoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuantity == null) {
        break missingId;
      }

      id = R.id.layout_roundness;
      RelativeLayout layoutRoundness = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoundness == null) {
        break missingId;
      }

      id = R.id.layout_side;
      RelativeLayout layoutSide = ViewBindings.findChildViewById(rootView, id);
      if (layoutSide == null) {
        break missingId;
      }

      id = R.id.layout_size;
      LinearLayout layoutSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSize == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar_quantity;
      SeekBar seekBarQuantity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarQuantity == null) {
        break missingId;
      }

      id = R.id.seek_bar_size;
      SeekBar seekBarSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSize == null) {
        break missingId;
      }

      id = R.id.tv_fill;
      TextView tvFill = ViewBindings.findChildViewById(rootView, id);
      if (tvFill == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_roundness;
      TextView tvRoundness = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundness == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_quantity;
      TextView tvSeekBarQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarQuantity == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_size;
      TextView tvSeekBarSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarSize == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found a view; the root is cast again for the
      // rootView field.
      return new DialogSetSpectrumBarBinding((RelativeLayout) rootView, ivEnableFill,
          ivEnableRoundness, ivSide, layoutFill, layoutParent, layoutQuantity, layoutRoundness,
          layoutSide, layoutSize, scrollView, seekBarQuantity, seekBarSize, tvFill, tvQuantity,
          tvRoundness, tvSeekBarQuantity, tvSeekBarSize, tvSide, tvSize);
    }
    // getResourceName turns the int id into a readable name. The lookups run in source order, so
    // when several views are absent, the one checked first is reported. For example, if both
    // layout_side and tv_size are absent, the message names layout_side.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
