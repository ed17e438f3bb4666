/*
 * Gives typed, final references to the views of the dialog_set_color layout, so callers need no id
 * lookups of their own. Both inflate overloads build the tree from R.layout.dialog_set_color and
 * pass its root to bind. bind finds each required child by id, then either calls the private
 * constructor or throws NullPointerException naming the first id it could not find. The root must
 * be a RelativeLayout; getRoot returns it, and it is also the layoutParent field. Five entries,
 * numbered 1 to 4 plus a shadow entry, each get a RelativeLayout border, a LinearLayout, a
 * TextView and a plain View.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogSetColorBinding implements ViewBinding {
  /**
   * Same object as layoutParent; it is private because ViewBinding exposes it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of the five border layouts. The fields named 1 to 4 and Shadow come in matching sets of
   * border layout, LinearLayout, TextView and View, one set per entry.
   */
  @NonNull
  public final RelativeLayout layoutBorderColor1;

  @NonNull
  public final RelativeLayout layoutBorderColor2;

  @NonNull
  public final RelativeLayout layoutBorderColor3;

  @NonNull
  public final RelativeLayout layoutBorderColor4;

  @NonNull
  public final RelativeLayout layoutBorderColorShadow;

  @NonNull
  public final LinearLayout layoutColor1;

  @NonNull
  public final LinearLayout layoutColor2;

  @NonNull
  public final LinearLayout layoutColor3;

  @NonNull
  public final LinearLayout layoutColor4;

  @NonNull
  public final LinearLayout layoutColorShadow;

  /**
   * Not found by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Unnumbered TextView, separate from the five per-entry TextViews below.
   */
  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvColor1;

  @NonNull
  public final TextView tvColor2;

  @NonNull
  public final TextView tvColor3;

  @NonNull
  public final TextView tvColor4;

  @NonNull
  public final TextView tvColorShadow;

  @NonNull
  public final View viewColor1;

  @NonNull
  public final View viewColor2;

  @NonNull
  public final View viewColor3;

  @NonNull
  public final View viewColor4;

  @NonNull
  public final View viewColorShadow;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private DialogSetColorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBorderColor1, @NonNull RelativeLayout layoutBorderColor2,
      @NonNull RelativeLayout layoutBorderColor3, @NonNull RelativeLayout layoutBorderColor4,
      @NonNull RelativeLayout layoutBorderColorShadow, @NonNull LinearLayout layoutColor1,
      @NonNull LinearLayout layoutColor2, @NonNull LinearLayout layoutColor3,
      @NonNull LinearLayout layoutColor4, @NonNull LinearLayout layoutColorShadow,
      @NonNull RelativeLayout layoutParent, @NonNull ScrollView scrollView, @NonNull TextView tvColor,
      @NonNull TextView tvColor1, @NonNull TextView tvColor2, @NonNull TextView tvColor3,
      @NonNull TextView tvColor4, @NonNull TextView tvColorShadow, @NonNull View viewColor1,
      @NonNull View viewColor2, @NonNull View viewColor3, @NonNull View viewColor4,
      @NonNull View viewColorShadow) {
    this.rootView = rootView;
    this.layoutBorderColor1 = layoutBorderColor1;
    this.layoutBorderColor2 = layoutBorderColor2;
    this.layoutBorderColor3 = layoutBorderColor3;
    this.layoutBorderColor4 = layoutBorderColor4;
    this.layoutBorderColorShadow = layoutBorderColorShadow;
    this.layoutColor1 = layoutColor1;
    this.layoutColor2 = layoutColor2;
    this.layoutColor3 = layoutColor3;
    this.layoutColor4 = layoutColor4;
    this.layoutColorShadow = layoutColorShadow;
    this.layoutParent = layoutParent;
    this.scrollView = scrollView;
    this.tvColor = tvColor;
    this.tvColor1 = tvColor1;
    this.tvColor2 = tvColor2;
    this.tvColor3 = tvColor3;
    this.tvColor4 = tvColor4;
    this.tvColorShadow = tvColorShadow;
    this.viewColor1 = viewColor1;
    this.viewColor2 = viewColor2;
    this.viewColor3 = viewColor3;
    this.viewColor4 = viewColor4;
    this.viewColorShadow = viewColorShadow;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML get no LayoutParams until the
   * view is added to a parent.
   */
  @NonNull
  public static DialogSetColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout's own root rather than parent.
    // parent is still passed so that the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.dialog_set_color, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks any required id, bind throws, so inflate never returns a partly
    // filled binding.
    return bind(root);
  }

  @NonNull
  public static DialogSetColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, with tv_color_2
      // and view_color_1 both absent, the message names only tv_color_2.
      id = R.id.layout_border_color_1;
      // findChildViewById returns null when no view under rootView has the id. Its generic result
      // is cast on assignment, so a view of another type throws ClassCastException here instead of
      // reaching the missing-id path.
      RelativeLayout layoutBorderColor1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorderColor1 == null) {
        break missingId;
      }

      id = R.id.layout_border_color_2;
      RelativeLayout layoutBorderColor2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorderColor2 == null) {
        break missingId;
      }

      id = R.id.layout_border_color_3;
      RelativeLayout layoutBorderColor3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorderColor3 == null) {
        break missingId;
      }

      id = R.id.layout_border_color_4;
      RelativeLayout layoutBorderColor4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorderColor4 == null) {
        break missingId;
      }

      id = R.id.layout_border_color_shadow;
      RelativeLayout layoutBorderColorShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorderColorShadow == null) {
        break missingId;
      }

      id = R.id.layout_color_1;
      LinearLayout layoutColor1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor1 == null) {
        break missingId;
      }

      id = R.id.layout_color_2;
      LinearLayout layoutColor2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor2 == null) {
        break missingId;
      }

      id = R.id.layout_color_3;
      LinearLayout layoutColor3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor3 == null) {
        break missingId;
      }

      id = R.id.layout_color_4;
      LinearLayout layoutColor4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor4 == null) {
        break missingId;
      }

      id = R.id.layout_color_shadow;
      LinearLayout layoutColorShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorShadow == null) {
        break missingId;
      }

      // No id is set before this step, so a root that is not a RelativeLayout fails with
      // ClassCastException, not with the missing-view message.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_color_1;
      TextView tvColor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor1 == null) {
        break missingId;
      }

      id = R.id.tv_color_2;
      TextView tvColor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor2 == null) {
        break missingId;
      }

      id = R.id.tv_color_3;
      TextView tvColor3 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor3 == null) {
        break missingId;
      }

      id = R.id.tv_color_4;
      TextView tvColor4 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor4 == null) {
        break missingId;
      }

      id = R.id.tv_color_shadow;
      TextView tvColorShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvColorShadow == null) {
        break missingId;
      }

      id = R.id.view_color_1;
      View viewColor1 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor1 == null) {
        break missingId;
      }

      id = R.id.view_color_2;
      View viewColor2 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor2 == null) {
        break missingId;
      }

      id = R.id.view_color_3;
      View viewColor3 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor3 == null) {
        break missingId;
      }

      id = R.id.view_color_4;
      View viewColor4 = ViewBindings.findChildViewById(rootView, id);
      if (viewColor4 == null) {
        break missingId;
      }

      id = R.id.view_color_shadow;
      View viewColorShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewColorShadow == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found their views. The root is cast again for the
      // private field, so getRoot() and layoutParent return the same object.
      return new DialogSetColorBinding((RelativeLayout) rootView, layoutBorderColor1,
          layoutBorderColor2, layoutBorderColor3, layoutBorderColor4, layoutBorderColorShadow,
          layoutColor1, layoutColor2, layoutColor3, layoutColor4, layoutColorShadow, layoutParent,
          scrollView, tvColor, tvColor1, tvColor2, tvColor3, tvColor4, tvColorShadow, viewColor1,
          viewColor2, viewColor3, viewColor4, viewColorShadow);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.pelvitec.videorecorder:id/tv_color", which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, a returned binding never has a null field, whatever the layout holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
