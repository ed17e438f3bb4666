/*
 * Gives typed, direct access to the views of the dialog_spectrum_picker layout, so callers read
 * fields instead of searching the view tree themselves. A caller either inflates the layout
 * through one of the two inflate overloads, both of which end in bind, or hands an already
 * inflated tree straight to bind. bind looks up 96 view IDs below the root in one fixed order,
 * stops at the first ID it cannot find and throws with that ID's resource name. Only when every
 * lookup succeeds does it call the private constructor, which stores each view in its final field;
 * getRoot then hands back the RelativeLayout at the top.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasazo.vivuvideo.visualizer.views.VisualizerView;
import com.pelvitec.videorecorder.R;

/**
 * Satisfies ViewBinding through getRoot alone. Every field is final and is set once in the
 * constructor, so a binding keeps pointing at the same views for its whole life. To work with a
 * freshly inflated tree, call bind or inflate again rather than reusing an old instance.
 */
public final class DialogSpectrumPickerBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed only through getRoot. bind passes the same
   * object here and as layoutParent, so both always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.footer. Like every public view field except layoutParent, it is guaranteed
   * non-null because bind throws before construction if the lookup fails.
   */
  @NonNull
  public final LinearLayout footer;

  /**
   * Found by R.id.iv_close, and checked second, right after footer. If both are missing, the
   * exception names footer because the search stops at the first gap.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Found by R.id.iv_more. It is typed as ImageView, so the element with that ID must be an
   * ImageView or a subclass; otherwise the assignment in bind fails with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final ImageView ivMore;

  /**
   * Found by R.id.iv_no_use. The name is kept exactly as the layout ID maps it, with underscores
   * turned into camel case.
   */
  @NonNull
  public final ImageView ivNoUse;

  /**
   * The ten layoutN fields come from IDs layout_1 to layout_10. They are declared and looked up in
   * string order, so layout10 sits between layout1 and layout2 rather than at the end.
   */
  @NonNull
  public final LinearLayout layout1;

  /**
   * Found by R.id.layout_10, and checked second among the ten because of the string ordering. For
   * example, if layout_2 and layout_10 are both absent, the error names layout_10.
   */
  @NonNull
  public final LinearLayout layout10;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final LinearLayout layout7;

  @NonNull
  public final LinearLayout layout8;

  @NonNull
  public final LinearLayout layout9;

  /**
   * Found by R.id.layout_ad, and the only FrameLayout in the binding. It is checked right after
   * layout_9 and before the root cast.
   */
  @NonNull
  public final FrameLayout layoutAd;

  /**
   * Not looked up at all: bind casts the root view itself into this field, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  /**
   * Found by R.id.layout_visualizer, the only LinearLayout checked after the root cast. A failure
   * here still reports through the shared id variable like every other step.
   */
  @NonNull
  public final LinearLayout layoutVisualizer;

  /**
   * First of 40 RelativeLayout fields from IDs layout_visualizer_view_1 to
   * layout_visualizer_view_40. Each is paired by number with a visualizerViewN field, but the
   * binding itself does not link them; any pairing lives in the layout file.
   */
  @NonNull
  public final RelativeLayout layoutVisualizerView1;

  /**
   * Found by R.id.layout_visualizer_view_10. String ordering puts the eleven fields 1 and 10 to 19
   * ahead of layoutVisualizerView2, so a numeric loop over the fields cannot rely on declaration
   * order.
   */
  @NonNull
  public final RelativeLayout layoutVisualizerView10;

  @NonNull
  public final RelativeLayout layoutVisualizerView11;

  @NonNull
  public final RelativeLayout layoutVisualizerView12;

  @NonNull
  public final RelativeLayout layoutVisualizerView13;

  @NonNull
  public final RelativeLayout layoutVisualizerView14;

  @NonNull
  public final RelativeLayout layoutVisualizerView15;

  @NonNull
  public final RelativeLayout layoutVisualizerView16;

  @NonNull
  public final RelativeLayout layoutVisualizerView17;

  @NonNull
  public final RelativeLayout layoutVisualizerView18;

  @NonNull
  public final RelativeLayout layoutVisualizerView19;

  /**
   * Found by R.id.layout_visualizer_view_2, which appears only after the 10 to 19 block in both
   * the field list and the lookup sequence.
   */
  @NonNull
  public final RelativeLayout layoutVisualizerView2;

  @NonNull
  public final RelativeLayout layoutVisualizerView20;

  @NonNull
  public final RelativeLayout layoutVisualizerView21;

  @NonNull
  public final RelativeLayout layoutVisualizerView22;

  @NonNull
  public final RelativeLayout layoutVisualizerView23;

  @NonNull
  public final RelativeLayout layoutVisualizerView24;

  @NonNull
  public final RelativeLayout layoutVisualizerView25;

  @NonNull
  public final RelativeLayout layoutVisualizerView26;

  @NonNull
  public final RelativeLayout layoutVisualizerView27;

  @NonNull
  public final RelativeLayout layoutVisualizerView28;

  @NonNull
  public final RelativeLayout layoutVisualizerView29;

  @NonNull
  public final RelativeLayout layoutVisualizerView3;

  @NonNull
  public final RelativeLayout layoutVisualizerView30;

  @NonNull
  public final RelativeLayout layoutVisualizerView31;

  @NonNull
  public final RelativeLayout layoutVisualizerView32;

  @NonNull
  public final RelativeLayout layoutVisualizerView33;

  @NonNull
  public final RelativeLayout layoutVisualizerView34;

  @NonNull
  public final RelativeLayout layoutVisualizerView35;

  @NonNull
  public final RelativeLayout layoutVisualizerView36;

  @NonNull
  public final RelativeLayout layoutVisualizerView37;

  @NonNull
  public final RelativeLayout layoutVisualizerView38;

  @NonNull
  public final RelativeLayout layoutVisualizerView39;

  @NonNull
  public final RelativeLayout layoutVisualizerView4;

  /**
   * Found by R.id.layout_visualizer_view_40, placed between the 4 and 5 entries by the string
   * ordering. It is the highest number in this group.
   */
  @NonNull
  public final RelativeLayout layoutVisualizerView40;

  @NonNull
  public final RelativeLayout layoutVisualizerView5;

  @NonNull
  public final RelativeLayout layoutVisualizerView6;

  @NonNull
  public final RelativeLayout layoutVisualizerView7;

  @NonNull
  public final RelativeLayout layoutVisualizerView8;

  @NonNull
  public final RelativeLayout layoutVisualizerView9;

  /**
   * First of 40 VisualizerView fields from IDs visualizer_view_1 to visualizer_view_40, typed as
   * the imported VisualizerView class. Each lookup is the last kind checked in bind, so these are
   * reached only after all 56 layout containers are found.
   */
  @NonNull
  public final VisualizerView visualizerView1;

  /**
   * Found by R.id.visualizer_view_10. It follows the same string order as the other numbered
   * groups, so it comes right after visualizerView1.
   */
  @NonNull
  public final VisualizerView visualizerView10;

  @NonNull
  public final VisualizerView visualizerView11;

  @NonNull
  public final VisualizerView visualizerView12;

  @NonNull
  public final VisualizerView visualizerView13;

  @NonNull
  public final VisualizerView visualizerView14;

  @NonNull
  public final VisualizerView visualizerView15;

  @NonNull
  public final VisualizerView visualizerView16;

  @NonNull
  public final VisualizerView visualizerView17;

  @NonNull
  public final VisualizerView visualizerView18;

  @NonNull
  public final VisualizerView visualizerView19;

  /**
   * Found by R.id.visualizer_view_2, which comes after visualizer_view_19 in the lookup sequence.
   */
  @NonNull
  public final VisualizerView visualizerView2;

  @NonNull
  public final VisualizerView visualizerView20;

  @NonNull
  public final VisualizerView visualizerView21;

  @NonNull
  public final VisualizerView visualizerView22;

  @NonNull
  public final VisualizerView visualizerView23;

  @NonNull
  public final VisualizerView visualizerView24;

  @NonNull
  public final VisualizerView visualizerView25;

  @NonNull
  public final VisualizerView visualizerView26;

  @NonNull
  public final VisualizerView visualizerView27;

  @NonNull
  public final VisualizerView visualizerView28;

  @NonNull
  public final VisualizerView visualizerView29;

  @NonNull
  public final VisualizerView visualizerView3;

  @NonNull
  public final VisualizerView visualizerView30;

  @NonNull
  public final VisualizerView visualizerView31;

  @NonNull
  public final VisualizerView visualizerView32;

  @NonNull
  public final VisualizerView visualizerView33;

  @NonNull
  public final VisualizerView visualizerView34;

  @NonNull
  public final VisualizerView visualizerView35;

  @NonNull
  public final VisualizerView visualizerView36;

  @NonNull
  public final VisualizerView visualizerView37;

  @NonNull
  public final VisualizerView visualizerView38;

  @NonNull
  public final VisualizerView visualizerView39;

  @NonNull
  public final VisualizerView visualizerView4;

  /**
   * Found by R.id.visualizer_view_40, looked up between visualizer_view_4 and visualizer_view_5.
   */
  @NonNull
  public final VisualizerView visualizerView40;

  @NonNull
  public final VisualizerView visualizerView5;

  @NonNull
  public final VisualizerView visualizerView6;

  @NonNull
  public final VisualizerView visualizerView7;

  @NonNull
  public final VisualizerView visualizerView8;

  /**
   * Found by R.id.visualizer_view_9, which is the last lookup bind performs. Reaching it means
   * every other required ID was present.
   */
  @NonNull
  public final VisualizerView visualizerView9;

  /**
   * Private, so bind is the only way to create an instance. The parameter list mirrors the field
   * list one for one in the same order, and bind passes arguments in that order too. Adding,
   * removing or reordering a view means changing the fields, this signature, the assignments and
   * the call in bind together, or values end up in the wrong fields.
   */
  private DialogSpectrumPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footer, @NonNull ImageView ivClose, @NonNull ImageView ivMore,
      @NonNull ImageView ivNoUse, @NonNull LinearLayout layout1, @NonNull LinearLayout layout10,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull LinearLayout layout5, @NonNull LinearLayout layout6, @NonNull LinearLayout layout7,
      @NonNull LinearLayout layout8, @NonNull LinearLayout layout9, @NonNull FrameLayout layoutAd,
      @NonNull RelativeLayout layoutParent, @NonNull LinearLayout layoutVisualizer,
      @NonNull RelativeLayout layoutVisualizerView1,
      @NonNull RelativeLayout layoutVisualizerView10,
      @NonNull RelativeLayout layoutVisualizerView11,
      @NonNull RelativeLayout layoutVisualizerView12,
      @NonNull RelativeLayout layoutVisualizerView13,
      @NonNull RelativeLayout layoutVisualizerView14,
      @NonNull RelativeLayout layoutVisualizerView15,
      @NonNull RelativeLayout layoutVisualizerView16,
      @NonNull RelativeLayout layoutVisualizerView17,
      @NonNull RelativeLayout layoutVisualizerView18,
      @NonNull RelativeLayout layoutVisualizerView19, @NonNull RelativeLayout layoutVisualizerView2,
      @NonNull RelativeLayout layoutVisualizerView20,
      @NonNull RelativeLayout layoutVisualizerView21,
      @NonNull RelativeLayout layoutVisualizerView22,
      @NonNull RelativeLayout layoutVisualizerView23,
      @NonNull RelativeLayout layoutVisualizerView24,
      @NonNull RelativeLayout layoutVisualizerView25,
      @NonNull RelativeLayout layoutVisualizerView26,
      @NonNull RelativeLayout layoutVisualizerView27,
      @NonNull RelativeLayout layoutVisualizerView28,
      @NonNull RelativeLayout layoutVisualizerView29, @NonNull RelativeLayout layoutVisualizerView3,
      @NonNull RelativeLayout layoutVisualizerView30,
      @NonNull RelativeLayout layoutVisualizerView31,
      @NonNull RelativeLayout layoutVisualizerView32,
      @NonNull RelativeLayout layoutVisualizerView33,
      @NonNull RelativeLayout layoutVisualizerView34,
      @NonNull RelativeLayout layoutVisualizerView35,
      @NonNull RelativeLayout layoutVisualizerView36,
      @NonNull RelativeLayout layoutVisualizerView37,
      @NonNull RelativeLayout layoutVisualizerView38,
      @NonNull RelativeLayout layoutVisualizerView39, @NonNull RelativeLayout layoutVisualizerView4,
      @NonNull RelativeLayout layoutVisualizerView40,
      @NonNull RelativeLayout layoutVisualizerView5, @NonNull RelativeLayout layoutVisualizerView6,
      @NonNull RelativeLayout layoutVisualizerView7, @NonNull RelativeLayout layoutVisualizerView8,
      @NonNull RelativeLayout layoutVisualizerView9,
      @NonNull VisualizerView visualizerView1, @NonNull VisualizerView visualizerView10,
      @NonNull VisualizerView visualizerView11, @NonNull VisualizerView visualizerView12,
      @NonNull VisualizerView visualizerView13, @NonNull VisualizerView visualizerView14,
      @NonNull VisualizerView visualizerView15, @NonNull VisualizerView visualizerView16,
      @NonNull VisualizerView visualizerView17, @NonNull VisualizerView visualizerView18,
      @NonNull VisualizerView visualizerView19, @NonNull VisualizerView visualizerView2,
      @NonNull VisualizerView visualizerView20, @NonNull VisualizerView visualizerView21,
      @NonNull VisualizerView visualizerView22, @NonNull VisualizerView visualizerView23,
      @NonNull VisualizerView visualizerView24, @NonNull VisualizerView visualizerView25,
      @NonNull VisualizerView visualizerView26, @NonNull VisualizerView visualizerView27,
      @NonNull VisualizerView visualizerView28, @NonNull VisualizerView visualizerView29,
      @NonNull VisualizerView visualizerView3, @NonNull VisualizerView visualizerView30,
      @NonNull VisualizerView visualizerView31, @NonNull VisualizerView visualizerView32,
      @NonNull VisualizerView visualizerView33, @NonNull VisualizerView visualizerView34,
      @NonNull VisualizerView visualizerView35, @NonNull VisualizerView visualizerView36,
      @NonNull VisualizerView visualizerView37, @NonNull VisualizerView visualizerView38,
      @NonNull VisualizerView visualizerView39, @NonNull VisualizerView visualizerView4,
      @NonNull VisualizerView visualizerView40, @NonNull VisualizerView visualizerView5,
      @NonNull VisualizerView visualizerView6, @NonNull VisualizerView visualizerView7,
      @NonNull VisualizerView visualizerView8, @NonNull VisualizerView visualizerView9) {
    // Stores the root first. bind passes the same cast object again as layoutParent, assigned a
    // few lines below.
    this.rootView = rootView;
    this.footer = footer;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.ivNoUse = ivNoUse;
    // Assigns the ten numbered LinearLayouts in string order, matching the parameter list so that
    // layout10 receives the view found by R.id.layout_10.
    this.layout1 = layout1;
    this.layout10 = layout10;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layoutAd = layoutAd;
    // Receives the root cast from bind, not a child lookup, so after this line layoutParent ==
    // rootView holds.
    this.layoutParent = layoutParent;
    this.layoutVisualizer = layoutVisualizer;
    // The next forty assignments copy the RelativeLayout containers in the same 1, 10 to 19, 2
    // string order used by the parameters.
    this.layoutVisualizerView1 = layoutVisualizerView1;
    this.layoutVisualizerView10 = layoutVisualizerView10;
    this.layoutVisualizerView11 = layoutVisualizerView11;
    this.layoutVisualizerView12 = layoutVisualizerView12;
    this.layoutVisualizerView13 = layoutVisualizerView13;
    this.layoutVisualizerView14 = layoutVisualizerView14;
    this.layoutVisualizerView15 = layoutVisualizerView15;
    this.layoutVisualizerView16 = layoutVisualizerView16;
    this.layoutVisualizerView17 = layoutVisualizerView17;
    this.layoutVisualizerView18 = layoutVisualizerView18;
    this.layoutVisualizerView19 = layoutVisualizerView19;
    this.layoutVisualizerView2 = layoutVisualizerView2;
    this.layoutVisualizerView20 = layoutVisualizerView20;
    this.layoutVisualizerView21 = layoutVisualizerView21;
    this.layoutVisualizerView22 = layoutVisualizerView22;
    this.layoutVisualizerView23 = layoutVisualizerView23;
    this.layoutVisualizerView24 = layoutVisualizerView24;
    this.layoutVisualizerView25 = layoutVisualizerView25;
    this.layoutVisualizerView26 = layoutVisualizerView26;
    this.layoutVisualizerView27 = layoutVisualizerView27;
    this.layoutVisualizerView28 = layoutVisualizerView28;
    this.layoutVisualizerView29 = layoutVisualizerView29;
    this.layoutVisualizerView3 = layoutVisualizerView3;
    this.layoutVisualizerView30 = layoutVisualizerView30;
    this.layoutVisualizerView31 = layoutVisualizerView31;
    this.layoutVisualizerView32 = layoutVisualizerView32;
    this.layoutVisualizerView33 = layoutVisualizerView33;
    this.layoutVisualizerView34 = layoutVisualizerView34;
    this.layoutVisualizerView35 = layoutVisualizerView35;
    this.layoutVisualizerView36 = layoutVisualizerView36;
    this.layoutVisualizerView37 = layoutVisualizerView37;
    this.layoutVisualizerView38 = layoutVisualizerView38;
    this.layoutVisualizerView39 = layoutVisualizerView39;
    this.layoutVisualizerView4 = layoutVisualizerView4;
    this.layoutVisualizerView40 = layoutVisualizerView40;
    this.layoutVisualizerView5 = layoutVisualizerView5;
    this.layoutVisualizerView6 = layoutVisualizerView6;
    this.layoutVisualizerView7 = layoutVisualizerView7;
    this.layoutVisualizerView8 = layoutVisualizerView8;
    this.layoutVisualizerView9 = layoutVisualizerView9;
    // The last forty assignments copy the VisualizerView references. Each parameter was already
    // null-checked in bind, so every stored value is non-null.
    this.visualizerView1 = visualizerView1;
    this.visualizerView10 = visualizerView10;
    this.visualizerView11 = visualizerView11;
    this.visualizerView12 = visualizerView12;
    this.visualizerView13 = visualizerView13;
    this.visualizerView14 = visualizerView14;
    this.visualizerView15 = visualizerView15;
    this.visualizerView16 = visualizerView16;
    this.visualizerView17 = visualizerView17;
    this.visualizerView18 = visualizerView18;
    this.visualizerView19 = visualizerView19;
    this.visualizerView2 = visualizerView2;
    this.visualizerView20 = visualizerView20;
    this.visualizerView21 = visualizerView21;
    this.visualizerView22 = visualizerView22;
    this.visualizerView23 = visualizerView23;
    this.visualizerView24 = visualizerView24;
    this.visualizerView25 = visualizerView25;
    this.visualizerView26 = visualizerView26;
    this.visualizerView27 = visualizerView27;
    this.visualizerView28 = visualizerView28;
    this.visualizerView29 = visualizerView29;
    this.visualizerView3 = visualizerView3;
    this.visualizerView30 = visualizerView30;
    this.visualizerView31 = visualizerView31;
    this.visualizerView32 = visualizerView32;
    this.visualizerView33 = visualizerView33;
    this.visualizerView34 = visualizerView34;
    this.visualizerView35 = visualizerView35;
    this.visualizerView36 = visualizerView36;
    this.visualizerView37 = visualizerView37;
    this.visualizerView38 = visualizerView38;
    this.visualizerView39 = visualizerView39;
    this.visualizerView4 = visualizerView4;
    this.visualizerView40 = visualizerView40;
    this.visualizerView5 = visualizerView5;
    this.visualizerView6 = visualizerView6;
    this.visualizerView7 = visualizerView7;
    this.visualizerView8 = visualizerView8;
    this.visualizerView9 = visualizerView9;
  }

  /**
   * Returns the stored root. Its declared return type narrows ViewBinding's View to
   * RelativeLayout, so callers can use RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. This is the usual entry when a dialog sets its
   * content view from getRoot afterward.
   */
  @NonNull
  public static DialogSpectrumPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the three-argument version never
    // reaches addView on this path. With no parent, LayoutInflater does not create LayoutParams
    // from the root's layout_ attributes, so the caller that adds the root somewhere supplies the
    // sizing.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, optionally adding the root to parent. When attachToParent is
   * true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static DialogSpectrumPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching is requested. With a non-null
    // parent, LayoutInflater still uses it to build LayoutParams for the root but returns the
    // inflated root itself. Passing true would make inflate return parent instead, and bind would
    // then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_spectrum_picker, parent, false);
    // Attaching is done by hand after inflation, so root keeps its LayoutParams from the parent
    // and the same view object goes to bind either way.
    if (attachToParent) {
      // Adds the root as the last child of parent. If parent is null here, this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // Lookups happen only after any attach. A missing ID therefore throws after the root was
    // already added to parent, and the view stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree, for example one inflated elsewhere. rootView must be a
   * RelativeLayout containing every required ID below it, or the call throws.
   */
  @NonNull
  public static DialogSpectrumPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // Uses a labeled block rather than nested ifs. Each failed lookup breaks out to the shared
    // throw after the block, and the success path returns from inside it, so code after the block
    // runs only on failure.
    missingId: {
      // Assigning id before each lookup keeps id in step with the current step. That is what lets
      // the single throw report exactly which view was missing.
      id = R.id.footer;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup; otherwise it
      // calls findViewById on each direct child, so it finds descendants but never matches
      // rootView itself. The generic return type takes the target type from the declared variable,
      // LinearLayout here.
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      // A null here means no descendant carries R.id.footer. Breaking now skips every later
      // lookup, so one call reports at most one missing view.
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_no_use;
      ImageView ivNoUse = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUse == null) {
        break missingId;
      }

      // Numbered layout IDs are checked in string order: layout_1, layout_10, then layout_2 to
      // layout_9. The first missing one in that order is the one reported.
      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      // Checked before layout_2 because of the string ordering. For example, a tree missing both
      // layout_2 and layout_10 throws with the layout_10 name.
      id = R.id.layout_10;
      LinearLayout layout10 = ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout_6;
      LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout_7;
      LinearLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.layout_8;
      LinearLayout layout8 = ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.layout_9;
      LinearLayout layout9 = ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      // Checked last among the LinearLayout and FrameLayout lookups before the root cast.
      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup, because findChildViewById searches only
      // below rootView. This cast is not guarded by missingId: a root that is not a RelativeLayout
      // throws ClassCastException here, but only if the earlier lookups all succeeded.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      // Resumes the ID checks after the cast. From here on, every step is a descendant lookup
      // again with the same break-on-null rule.
      id = R.id.layout_visualizer;
      LinearLayout layoutVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizer == null) {
        break missingId;
      }

      // The 40 container lookups run in string order: 1, 10 to 19, 2, 20 to 29, 3, 30 to 39, 4,
      // 40, then 5 to 9.
      id = R.id.layout_visualizer_view_1;
      RelativeLayout layoutVisualizerView1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView1 == null) {
        break missingId;
      }

      // Second container lookup, ahead of layout_visualizer_view_2 because "10" sorts before "2"
      // as text.
      id = R.id.layout_visualizer_view_10;
      RelativeLayout layoutVisualizerView10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView10 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_11;
      RelativeLayout layoutVisualizerView11 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView11 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_12;
      RelativeLayout layoutVisualizerView12 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView12 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_13;
      RelativeLayout layoutVisualizerView13 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView13 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_14;
      RelativeLayout layoutVisualizerView14 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView14 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_15;
      RelativeLayout layoutVisualizerView15 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView15 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_16;
      RelativeLayout layoutVisualizerView16 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView16 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_17;
      RelativeLayout layoutVisualizerView17 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView17 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_18;
      RelativeLayout layoutVisualizerView18 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView18 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_19;
      RelativeLayout layoutVisualizerView19 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView19 == null) {
        break missingId;
      }

      // Reached only after the 1 and 10 to 19 containers are all found.
      id = R.id.layout_visualizer_view_2;
      RelativeLayout layoutVisualizerView2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView2 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_20;
      RelativeLayout layoutVisualizerView20 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView20 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_21;
      RelativeLayout layoutVisualizerView21 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView21 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_22;
      RelativeLayout layoutVisualizerView22 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView22 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_23;
      RelativeLayout layoutVisualizerView23 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView23 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_24;
      RelativeLayout layoutVisualizerView24 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView24 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_25;
      RelativeLayout layoutVisualizerView25 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView25 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_26;
      RelativeLayout layoutVisualizerView26 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView26 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_27;
      RelativeLayout layoutVisualizerView27 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView27 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_28;
      RelativeLayout layoutVisualizerView28 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView28 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_29;
      RelativeLayout layoutVisualizerView29 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView29 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_3;
      RelativeLayout layoutVisualizerView3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView3 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_30;
      RelativeLayout layoutVisualizerView30 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView30 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_31;
      RelativeLayout layoutVisualizerView31 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView31 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_32;
      RelativeLayout layoutVisualizerView32 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView32 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_33;
      RelativeLayout layoutVisualizerView33 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView33 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_34;
      RelativeLayout layoutVisualizerView34 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView34 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_35;
      RelativeLayout layoutVisualizerView35 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView35 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_36;
      RelativeLayout layoutVisualizerView36 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView36 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_37;
      RelativeLayout layoutVisualizerView37 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView37 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_38;
      RelativeLayout layoutVisualizerView38 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView38 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_39;
      RelativeLayout layoutVisualizerView39 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView39 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_4;
      RelativeLayout layoutVisualizerView4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView4 == null) {
        break missingId;
      }

      // The string order places this number-40 lookup between 4 and 5.
      id = R.id.layout_visualizer_view_40;
      RelativeLayout layoutVisualizerView40 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView40 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_5;
      RelativeLayout layoutVisualizerView5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView5 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_6;
      RelativeLayout layoutVisualizerView6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView6 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_7;
      RelativeLayout layoutVisualizerView7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView7 == null) {
        break missingId;
      }

      id = R.id.layout_visualizer_view_8;
      RelativeLayout layoutVisualizerView8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView8 == null) {
        break missingId;
      }

      // Last container lookup. Success here means all 40 RelativeLayout containers exist, and the
      // checks move on to the VisualizerView IDs.
      id = R.id.layout_visualizer_view_9;
      RelativeLayout layoutVisualizerView9 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualizerView9 == null) {
        break missingId;
      }

      // The 40 VisualizerView lookups follow the same string order as the containers. The declared
      // type makes the generic lookup return a VisualizerView, so an element of another type with
      // this ID causes a ClassCastException instead of the missing-view error.
      id = R.id.visualizer_view_1;
      VisualizerView visualizerView1 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView1 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_10;
      VisualizerView visualizerView10 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView10 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_11;
      VisualizerView visualizerView11 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView11 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_12;
      VisualizerView visualizerView12 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView12 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_13;
      VisualizerView visualizerView13 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView13 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_14;
      VisualizerView visualizerView14 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView14 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_15;
      VisualizerView visualizerView15 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView15 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_16;
      VisualizerView visualizerView16 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView16 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_17;
      VisualizerView visualizerView17 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView17 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_18;
      VisualizerView visualizerView18 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView18 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_19;
      VisualizerView visualizerView19 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView19 == null) {
        break missingId;
      }

      // Reached only after visualizer_view_1 and visualizer_view_10 to visualizer_view_19 are
      // found.
      id = R.id.visualizer_view_2;
      VisualizerView visualizerView2 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView2 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_20;
      VisualizerView visualizerView20 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView20 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_21;
      VisualizerView visualizerView21 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView21 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_22;
      VisualizerView visualizerView22 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView22 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_23;
      VisualizerView visualizerView23 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView23 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_24;
      VisualizerView visualizerView24 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView24 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_25;
      VisualizerView visualizerView25 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView25 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_26;
      VisualizerView visualizerView26 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView26 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_27;
      VisualizerView visualizerView27 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView27 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_28;
      VisualizerView visualizerView28 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView28 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_29;
      VisualizerView visualizerView29 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView29 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_3;
      VisualizerView visualizerView3 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView3 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_30;
      VisualizerView visualizerView30 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView30 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_31;
      VisualizerView visualizerView31 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView31 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_32;
      VisualizerView visualizerView32 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView32 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_33;
      VisualizerView visualizerView33 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView33 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_34;
      VisualizerView visualizerView34 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView34 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_35;
      VisualizerView visualizerView35 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView35 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_36;
      VisualizerView visualizerView36 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView36 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_37;
      VisualizerView visualizerView37 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView37 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_38;
      VisualizerView visualizerView38 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView38 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_39;
      VisualizerView visualizerView39 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView39 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_4;
      VisualizerView visualizerView4 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView4 == null) {
        break missingId;
      }

      // As with the containers, the number-40 ID is checked between 4 and 5.
      id = R.id.visualizer_view_40;
      VisualizerView visualizerView40 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView40 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_5;
      VisualizerView visualizerView5 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView5 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_6;
      VisualizerView visualizerView6 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView6 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_7;
      VisualizerView visualizerView7 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView7 == null) {
        break missingId;
      }

      id = R.id.visualizer_view_8;
      VisualizerView visualizerView8 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView8 == null) {
        break missingId;
      }

      // Final lookup. Passing this check means none of the breaks fired, so control always reaches
      // the return below instead of the throw.
      id = R.id.visualizer_view_9;
      VisualizerView visualizerView9 = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView9 == null) {
        break missingId;
      }

      // Casts rootView again for the first parameter and passes the earlier cast as layoutParent,
      // so both refer to the same object. Arguments are listed in the constructor's exact order; a
      // swap between two same-typed arguments would still compile but bind the wrong view.
      return new DialogSpectrumPickerBinding((RelativeLayout) rootView, footer, ivClose, ivMore,
          ivNoUse, layout1, layout10, layout2, layout3, layout4, layout5, layout6, layout7, layout8,
          layout9, layoutAd, layoutParent, layoutVisualizer, layoutVisualizerView1,
          layoutVisualizerView10, layoutVisualizerView11, layoutVisualizerView12,
          layoutVisualizerView13, layoutVisualizerView14, layoutVisualizerView15,
          layoutVisualizerView16, layoutVisualizerView17, layoutVisualizerView18,
          layoutVisualizerView19, layoutVisualizerView2, layoutVisualizerView20,
          layoutVisualizerView21, layoutVisualizerView22, layoutVisualizerView23,
          layoutVisualizerView24, layoutVisualizerView25, layoutVisualizerView26,
          layoutVisualizerView27, layoutVisualizerView28, layoutVisualizerView29,
          layoutVisualizerView3, layoutVisualizerView30, layoutVisualizerView31,
          layoutVisualizerView32, layoutVisualizerView33, layoutVisualizerView34,
          layoutVisualizerView35, layoutVisualizerView36, layoutVisualizerView37,
          layoutVisualizerView38, layoutVisualizerView39, layoutVisualizerView4,
          layoutVisualizerView40, layoutVisualizerView5, layoutVisualizerView6,
          layoutVisualizerView7, layoutVisualizerView8, layoutVisualizerView9, visualizerView1,
          visualizerView10, visualizerView11, visualizerView12, visualizerView13, visualizerView14,
          visualizerView15, visualizerView16, visualizerView17, visualizerView18, visualizerView19,
          visualizerView2, visualizerView20, visualizerView21, visualizerView22, visualizerView23,
          visualizerView24, visualizerView25, visualizerView26, visualizerView27, visualizerView28,
          visualizerView29, visualizerView3, visualizerView30, visualizerView31, visualizerView32,
          visualizerView33, visualizerView34, visualizerView35, visualizerView36, visualizerView37,
          visualizerView38, visualizerView39, visualizerView4, visualizerView40, visualizerView5,
          visualizerView6, visualizerView7, visualizerView8, visualizerView9);
    }
    // Each step stores its ID in id before looking it up, so after a break, id holds the ID of the
    // view that was not found. getResourceName gives the full package:type/entry form, for example
    // "com.pelvitec.videorecorder:id/iv_close", rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, when id holds the first unresolved ID. getResourceName throws
    // Resources.NotFoundException if that ID has no resource name, so that exception would replace
    // this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
