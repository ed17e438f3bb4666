/*
 * Binds the views of a dialog layout rooted in a RelativeLayout that holds three SeekBars along
 * with their LinearLayouts and TextViews, plus a title and a ScrollView. Both inflate methods
 * funnel into bind, which resolves every child by id in a fixed order and aborts at the first miss
 * with a NullPointerException naming that id. Only a fully resolved set of views reaches the
 * private constructor, so every public field of a returned binding is non-null. layoutParent is
 * not looked up; it is the root view itself, cast to RelativeLayout.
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

/**
 * View binding for the {@code dialog_set_spectrum_position.xml} layout, whose root is a
 * {@link RelativeLayout}.
 */
public final class DialogSetSpectrumPositionBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it, and layoutParent holds the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAngle;

  /**
   * Filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutX;

  @NonNull
  public final LinearLayout layoutY;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBarAngle;

  @NonNull
  public final SeekBar seekBarX;

  @NonNull
  public final SeekBar seekBarY;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvSeekBarValueAngle;

  @NonNull
  public final TextView tvSeekBarValueX;

  @NonNull
  public final TextView tvSeekBarValueY;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  /**
   * Private. bind supplies the root for both rootView and layoutParent, and the argument order in
   * that call must match this parameter list.
   */
  private DialogSetSpectrumPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAngle, @NonNull RelativeLayout layoutParent,
      @NonNull LinearLayout layoutX, @NonNull LinearLayout layoutY, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekBarAngle, @NonNull SeekBar seekBarX, @NonNull SeekBar seekBarY,
      @NonNull TextView tvAngle, @NonNull TextView tvSeekBarValueAngle,
      @NonNull TextView tvSeekBarValueX, @NonNull TextView tvSeekBarValueY,
      @NonNull TextView tvTitle, @NonNull TextView tvX, @NonNull TextView tvY) {
    this.rootView = rootView;
    this.layoutAngle = layoutAngle;
    this.layoutParent = layoutParent;
    this.layoutX = layoutX;
    this.layoutY = layoutY;
    this.scrollView = scrollView;
    this.seekBarAngle = seekBarAngle;
    this.seekBarX = seekBarX;
    this.seekBarY = seekBarY;
    this.tvAngle = tvAngle;
    this.tvSeekBarValueAngle = tvSeekBarValueAngle;
    this.tvSeekBarValueX = tvSeekBarValueX;
    this.tvSeekBarValueY = tvSeekBarValueY;
    this.tvTitle = tvTitle;
    this.tvX = tvX;
    this.tvY = tvY;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetSpectrumPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching, so the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSpectrumPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed on, while parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.dialog_set_spectrum_position, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetSpectrumPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each miss breaks out with id holding the failing id, so falling out of this block always
    // means a view was not found.
    missingId: {
      id = R.id.layout_angle;
      LinearLayout layoutAngle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAngle == null) {
        break missingId;
      }

      // The cast runs after layout_angle has been found, so a missing layout_angle is reported
      // before a root that is not a RelativeLayout can throw ClassCastException.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_x;
      LinearLayout layoutX = ViewBindings.findChildViewById(rootView, id);
      if (layoutX == null) {
        break missingId;
      }

      id = R.id.layout_y;
      LinearLayout layoutY = ViewBindings.findChildViewById(rootView, id);
      if (layoutY == null) {
        break missingId;
      }

      // scroll_view and tv_title are also used by the other dialog bindings, but the lookup is
      // confined to this rootView, so it finds only this layout's view.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The type is checked at the assignment, so a view with this id that is not a SeekBar throws
      // ClassCastException instead of being reported as missing.
      id = R.id.seek_bar_angle;
      SeekBar seekBarAngle = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAngle == null) {
        break missingId;
      }

      id = R.id.seek_bar_x;
      SeekBar seekBarX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarX == null) {
        break missingId;
      }

      id = R.id.seek_bar_y;
      SeekBar seekBarY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarY == null) {
        break missingId;
      }

      id = R.id.tv_angle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_value_angle;
      TextView tvSeekBarValueAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarValueAngle == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_value_x;
      TextView tvSeekBarValueX = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarValueX == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_value_y;
      TextView tvSeekBarValueY = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarValueY == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_x;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tv_y;
      TextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups above returned non-null views.
      return new DialogSetSpectrumPositionBinding((RelativeLayout) rootView, layoutAngle,
          layoutParent, layoutX, layoutY, scrollView, seekBarAngle, seekBarX, seekBarY, tvAngle,
          tvSeekBarValueAngle, tvSeekBarValueX, tvSeekBarValueY, tvTitle, tvX, tvY);
    }
    // Only the first missing id is reported: if tv_x and tv_y are both absent, the message names
    // tv_x alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
