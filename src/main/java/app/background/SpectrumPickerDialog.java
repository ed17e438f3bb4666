/*
 * Builds and runs a picker dialog whose inflated layout holds nine rows, 36 VisualizerView cells
 * inside 36 RelativeLayout containers, three ImageViews and an ad container. g(Bundle) looks up
 * all 88 child views by id and throws a NullPointerException naming the first one that is absent.
 * It then bundles the views into a SpectrumPickerViews binding, shows the dialog and starts a
 * SpectrumLoader thread that is handed this instance. onClick handles the four views registered in
 * g(Bundle): it reports the value 36 through the IndexCallback, pages between rows 1 to 5 and rows
 * 6 to 9, and stores the page shown in a static EditorDefaults flag. z() reads the binding and the
 * activity that g(Bundle) assigns, so it depends on g(Bundle) running first, and onDismiss passes
 * each dismissal to the DismissListener before the inherited handling.
 */
package app.background;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.binding.SpectrumPickerViews;

import app.editor.config.EditorDefaults;

import app.editor2.EditorUtils;

import app.main.callback.DismissListener;
import app.main.callback.IndexCallback;
import app.main.util.ViewUtils;

import app.player.VideoPlayer;
import app.player.SpectrumInfo;

import f.j.d.c_2;

import com.drasazo.vivuvideo.visualizer.views.VisualizerView;
import com.pelvitec.videorecorder.R;

import java.util.ArrayList;

/**
 * One onClick serves every view that g(Bundle) registers and tells them apart by view id. Adding a
 * clickable view therefore means both registering it in g(Bundle) and adding a branch to onClick.
 */
public class SpectrumPickerDialog extends c_2 implements View.OnClickListener {
    /**
     * Null until g(Bundle) stores the result of g() here. z() passes it to the banner helper, so
     * calling z() before g(Bundle) would hand that helper null.
     */
    public Activity activity;
    /**
     * Keeps the Bitmap given to the constructor. The field is public and not final, so code
     * holding this dialog can replace it after construction.
     */
    public Bitmap bitmap;
    /**
     * Final and set once by the constructor, with no null check. onSelect is called on it only
     * from the iv_no_use branch of onClick, so a null callback would fail only when that button is
     * tapped.
     */
    public final IndexCallback indexCallback;
    /**
     * Final and set once by the constructor, with no null check. onDismiss calls it before
     * super.onDismiss, so a null listener would throw there and the inherited dismiss handling
     * would not run.
     */
    public final DismissListener dismissListener;
    /**
     * Stays null until g(Bundle) assigns it inside the setContentView argument. That happens
     * before show(), before the loader thread starts and before any click listener is registered.
     * onClick and z() dereference it without a check.
     */
    public SpectrumPickerViews binding;
    public VideoPlayer videoPlayer;
    /**
     * Stores the caller's list object itself, because the constructor only assigns the reference.
     * Being final stops the field from being reassigned, but additions or removals made through
     * the caller's reference are still seen here.
     */
    public final ArrayList<SpectrumInfo> spectrumInfoList;

    /**
     * Dispatches on the clicked view's id, and an id matching none of the three branches does
     * nothing. Only layout_parent, iv_close, iv_no_use and iv_more get this listener in g(Bundle),
     * and those are exactly the ids tested here.
     */
    @Override
    public void onClick(View view) {
        // Tapping layout_parent or iv_close takes the same path: a(false, false) with no callback
        // before it, so no index is reported through indexCallback.
        if (view.getId() == R.id.layout_parent || view.getId() == R.id.iv_close) {
            a(false, false);
        } else if (view.getId() == R.id.iv_no_use) {
            // index 36 stands for "no spectrum"
            indexCallback.onSelect(36);
            // The callback runs before this call. If onSelect throws, this line is skipped and the
            // exception leaves onClick.
            a(false, false);
        } else if (view.getId() == R.id.iv_more) {
            // switch between the first and the second page of spectrum rows
            if (binding.layout1.getVisibility() == View.VISIBLE) {
                // The rows currently shown decide the switch. Rows 1 to 5 switch to rows 6
                // to 9 with a left arrow and leave the flag false. Otherwise rows 1 to 5
                // come back with a right arrow and the flag is left true.
                binding.layout1.setVisibility(View.GONE);
                // Each branch sets all nine row containers rather than flipping only the visible
                // ones. The page therefore ends in a fixed state even when some rows had been
                // hidden or shown by other code.
                binding.layout2.setVisibility(View.GONE);
                binding.layout3.setVisibility(View.GONE);
                binding.layout4.setVisibility(View.GONE);
                binding.layout5.setVisibility(View.GONE);
                // The second page is four containers, layouts 6 to 9, against five containers on
                // the first page.
                binding.layout6.setVisibility(View.VISIBLE);
                binding.layout7.setVisibility(View.VISIBLE);
                binding.layout8.setVisibility(View.VISIBLE);
                binding.layout9.setVisibility(View.VISIBLE);
                // The left arrow marks the second page. Because layout1 is now GONE, the next
                // click on iv_more takes the else branch and brings rows 1 to 5 back.
                binding.ivMore.setImageResource(R.drawable.ic_arrow_left);
            } else {
                // Reached whenever layout1 is not VISIBLE, whether it is GONE or INVISIBLE. For
                // example, if layout1 were INVISIBLE, this branch would still run and set it
                // VISIBLE again with rows 6 to 9 hidden.
                binding.layout1.setVisibility(View.VISIBLE);
                binding.layout2.setVisibility(View.VISIBLE);
                binding.layout3.setVisibility(View.VISIBLE);
                binding.layout4.setVisibility(View.VISIBLE);
                binding.layout5.setVisibility(View.VISIBLE);
                // Rows 6 to 9 use GONE rather than INVISIBLE, so they take no layout space while
                // the first page is shown; the first branch hides rows 1 to 5 the same way.
                binding.layout6.setVisibility(View.GONE);
                binding.layout7.setVisibility(View.GONE);
                binding.layout8.setVisibility(View.GONE);
                binding.layout9.setVisibility(View.GONE);
                // The right arrow marks the first page, undoing the left arrow that the other
                // branch sets.
                binding.ivMore.setImageResource(R.drawable.ic_arrow_right);
            }
            // The flag is set after the views are updated, to match the page now shown. It is a
            // static field of EditorDefaults, so its value outlives this dialog and is shared by
            // every instance.
            EditorDefaults.isSpectrumPickerSimpleView = binding.layout1.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Only stores its four arguments. It touches no views and does not assign activity, binding or
     * videoPlayer, so those fields keep their defaults until g(Bundle) or outside code sets them.
     * None of the arguments is checked for null.
     */
    public SpectrumPickerDialog(ArrayList<SpectrumInfo> arrayList, Bitmap bitmap, IndexCallback indexCallback, DismissListener dismissListener) {
        // The list is stored as given, with no size or content check, so an empty list is accepted
        // here.
        this.spectrumInfoList = arrayList;
        this.bitmap = bitmap;
        this.indexCallback = indexCallback;
        this.dismissListener = dismissListener;
    }

    /**
     * Builds the whole dialog: creates it, inflates the layout, checks and binds every child view,
     * sets the content view and shows it. It then adjusts iv_no_use, starts the loader thread,
     * registers the click listeners and returns the shown dialog. Its one normal exit is the
     * return inside the innermost check; every other path ends in the NullPointerException at the
     * end.
     */
    @Override
    public Dialog g(Bundle bundle) {
        // The assignment sits inside the argument, so activity already holds the result of g()
        // when createDialog runs. The same Activity is later used by z(). The window background
        // and the content are set on the returned dialog afterwards.
        Dialog dialog = ViewUtils.createDialog(this.activity = g(), R.style.dialog_anim_fade_in_out);
        // A ColorDrawable of 0 is fully transparent (alpha 0), so the window draws no background
        // colour of its own and only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Inflating with a null root and attachToRoot false returns the layout's own root view
        // unattached. The root's layout_ attributes are not applied against any parent. The view
        // is attached later by setContentView.
        View inflate = dialog.getLayoutInflater().inflate(R.layout.dialog_spectrum_picker, null, false);
        // Before each lookup, missingId is set to that view's name. When a lookup returns null,
        // control falls through every enclosing if to the throw at the end with that name. For
        // example, if layout_3 is absent, the lookups from footer through layout_2 succeed,
        // missingId is "layout3" when its check fails, and the message ends in "layout3".
        String missingId = "footer";
        // Each cast runs before the null check. A view that exists under this id but has another
        // type throws ClassCastException here instead of reaching the missingId message, so only a
        // missing view produces that message.
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.footer);
        if (linearLayout != null) {
            missingId = "ivClose";
            // iv_close later gets this dialog as its click listener and shares the close branch of
            // onClick with layout_parent.
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
            if (imageView != null) {
                missingId = "ivMore";
                // The cast to ImageView is what lets onClick call setImageResource on ivMore to
                // swap between the left and right arrows.
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_more);
                if (imageView2 != null) {
                    missingId = "ivNoUse";
                    // iv_no_use is the only view whose alpha g(Bundle) changes. Its branch in
                    // onClick calls indexCallback before anything else.
                    ImageView imageView3 = (ImageView) inflate.findViewById(R.id.iv_no_use);
                    if (imageView3 != null) {
                        missingId = "layout1";
                        // layout_1 to layout_9 are looked up in numeric order, so linearLayout2
                        // holds layout_1 and each variable number is one above its id; the
                        // variable linearLayout already holds footer.
                        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.layout_1);
                        if (linearLayout2 != null) {
                            missingId = "layout2";
                            // If layout_2 is absent, missingId is "layout2" at this point and the
                            // message names it, even though layout_1 passed.
                            LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.layout_2);
                            if (linearLayout3 != null) {
                                missingId = "layout3";
                                LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.layout_3);
                                if (linearLayout4 != null) {
                                    missingId = "layout4";
                                    LinearLayout linearLayout5 = (LinearLayout) inflate.findViewById(R.id.layout_4);
                                    if (linearLayout5 != null) {
                                        missingId = "layout5";
                                        // layout_5, held in linearLayout6, is the last row of the
                                        // first page, which onClick shows or hides together with
                                        // layout_1 to layout_4.
                                        LinearLayout linearLayout6 = (LinearLayout) inflate.findViewById(R.id.layout_5);
                                        if (linearLayout6 != null) {
                                            missingId = "layout6";
                                            // layout_6, held in linearLayout7, is the first row of
                                            // the second page that iv_more switches to.
                                            LinearLayout linearLayout7 = (LinearLayout) inflate.findViewById(R.id.layout_6);
                                            if (linearLayout7 != null) {
                                                missingId = "layout7";
                                                LinearLayout linearLayout8 = (LinearLayout) inflate.findViewById(R.id.layout_7);
                                                if (linearLayout8 != null) {
                                                    missingId = "layout8";
                                                    LinearLayout linearLayout9 = (LinearLayout) inflate.findViewById(R.id.layout_8);
                                                    if (linearLayout9 != null) {
                                                        missingId = "layout9";
                                                        // layout_9, held in linearLayout10, is the last row
                                                        // of the second page. After it, the checks move on
                                                        // to the ad container and the wider layouts.
                                                        LinearLayout linearLayout10 = (LinearLayout) inflate.findViewById(R.id.layout_9);
                                                        if (linearLayout10 != null) {
                                                            missingId = "layoutAd";
                                                            // layout_ad is the only FrameLayout required. z()
                                                            // later passes it from the binding to
                                                            // showBannerAdWithSize.
                                                            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.layout_ad);
                                                            if (frameLayout != null) {
                                                                missingId = "layoutParent";
                                                                // layout_parent gets this dialog as its click
                                                                // listener and is handled like iv_close, so tapping
                                                                // it reports nothing through indexCallback.
                                                                LinearLayout linearLayout11 = (LinearLayout) inflate.findViewById(R.id.layout_parent);
                                                                if (linearLayout11 != null) {
                                                                    missingId = "layoutVisualizer";
                                                                    // layout_visualizer, held in linearLayout12, is the
                                                                    // last LinearLayout checked. The 36 RelativeLayout
                                                                    // containers come next, then the 36 VisualizerViews.
                                                                    LinearLayout linearLayout12 = (LinearLayout) inflate.findViewById(R.id.layout_visualizer);
                                                                    if (linearLayout12 != null) {
                                                                        missingId = "layoutVisualizerView1";
                                                                        // The container ids are checked in text order, not
                                                                        // numeric order: 1, 10 to 19, 2, 20 to 29, 3, 30 to
                                                                        // 36, then 4 to 9. The variable numbers follow the
                                                                        // check order, so relativeLayout matches id 1 but
                                                                        // most of the others do not match their ids.
                                                                        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_1);
                                                                        if (relativeLayout != null) {
                                                                            missingId = "layoutVisualizerView10";
                                                                            // relativeLayout2 holds layout_visualizer_view_10,
                                                                            // the second id in text order. Ids 10 to 19 fill
                                                                            // relativeLayout2 to relativeLayout11.
                                                                            RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_10);
                                                                            if (relativeLayout2 != null) {
                                                                                missingId = "layoutVisualizerView11";
                                                                                RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_11);
                                                                                if (relativeLayout3 != null) {
                                                                                    missingId = "layoutVisualizerView12";
                                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_12);
                                                                                    if (relativeLayout4 != null) {
                                                                                        missingId = "layoutVisualizerView13";
                                                                                        RelativeLayout relativeLayout5 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_13);
                                                                                        if (relativeLayout5 != null) {
                                                                                            missingId = "layoutVisualizerView14";
                                                                                            RelativeLayout relativeLayout6 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_14);
                                                                                            if (relativeLayout6 != null) {
                                                                                                missingId = "layoutVisualizerView15";
                                                                                                RelativeLayout relativeLayout7 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_15);
                                                                                                if (relativeLayout7 != null) {
                                                                                                missingId = "layoutVisualizerView16";
                                                                                                RelativeLayout relativeLayout8 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_16);
                                                                                                if (relativeLayout8 != null) {
                                                                                                missingId = "layoutVisualizerView17";
                                                                                                RelativeLayout relativeLayout9 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_17);
                                                                                                if (relativeLayout9 != null) {
                                                                                                missingId = "layoutVisualizerView18";
                                                                                                RelativeLayout relativeLayout10 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_18);
                                                                                                if (relativeLayout10 != null) {
                                                                                                missingId = "layoutVisualizerView19";
                                                                                                // layout_visualizer_view_19 ends the run of ten ids
                                                                                                // that start with 1 and lands in relativeLayout11.
                                                                                                RelativeLayout relativeLayout11 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_19);
                                                                                                if (relativeLayout11 != null) {
                                                                                                missingId = "layoutVisualizerView2";
                                                                                                // layout_visualizer_view_2 comes twelfth, after 1
                                                                                                // and 10 to 19, so it is held in relativeLayout12
                                                                                                // rather than relativeLayout2.
                                                                                                RelativeLayout relativeLayout12 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_2);
                                                                                                if (relativeLayout12 != null) {
                                                                                                missingId = "layoutVisualizerView20";
                                                                                                // Ids 20 to 29 follow in relativeLayout13 to
                                                                                                // relativeLayout22.
                                                                                                RelativeLayout relativeLayout13 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_20);
                                                                                                if (relativeLayout13 != null) {
                                                                                                missingId = "layoutVisualizerView21";
                                                                                                RelativeLayout relativeLayout14 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_21);
                                                                                                if (relativeLayout14 != null) {
                                                                                                missingId = "layoutVisualizerView22";
                                                                                                RelativeLayout relativeLayout15 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_22);
                                                                                                if (relativeLayout15 != null) {
                                                                                                missingId = "layoutVisualizerView23";
                                                                                                RelativeLayout relativeLayout16 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_23);
                                                                                                if (relativeLayout16 != null) {
                                                                                                missingId = "layoutVisualizerView24";
                                                                                                RelativeLayout relativeLayout17 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_24);
                                                                                                if (relativeLayout17 != null) {
                                                                                                missingId = "layoutVisualizerView25";
                                                                                                RelativeLayout relativeLayout18 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_25);
                                                                                                if (relativeLayout18 != null) {
                                                                                                missingId = "layoutVisualizerView26";
                                                                                                RelativeLayout relativeLayout19 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_26);
                                                                                                if (relativeLayout19 != null) {
                                                                                                missingId = "layoutVisualizerView27";
                                                                                                RelativeLayout relativeLayout20 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_27);
                                                                                                if (relativeLayout20 != null) {
                                                                                                missingId = "layoutVisualizerView28";
                                                                                                RelativeLayout relativeLayout21 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_28);
                                                                                                if (relativeLayout21 != null) {
                                                                                                missingId = "layoutVisualizerView29";
                                                                                                RelativeLayout relativeLayout22 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_29);
                                                                                                if (relativeLayout22 != null) {
                                                                                                missingId = "layoutVisualizerView3";
                                                                                                // layout_visualizer_view_3 is the 23rd container
                                                                                                // check. Id 1, ten ids for 10 to 19, id 2 and ten
                                                                                                // ids for 20 to 29 make 22 checks before it.
                                                                                                RelativeLayout relativeLayout23 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_3);
                                                                                                if (relativeLayout23 != null) {
                                                                                                missingId = "layoutVisualizerView30";
                                                                                                // Ids 30 to 36 fill relativeLayout24 to
                                                                                                // relativeLayout30. There is no id 37 among the
                                                                                                // lookups, so the single-digit ids resume next.
                                                                                                RelativeLayout relativeLayout24 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_30);
                                                                                                if (relativeLayout24 != null) {
                                                                                                missingId = "layoutVisualizerView31";
                                                                                                RelativeLayout relativeLayout25 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_31);
                                                                                                if (relativeLayout25 != null) {
                                                                                                missingId = "layoutVisualizerView32";
                                                                                                RelativeLayout relativeLayout26 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_32);
                                                                                                if (relativeLayout26 != null) {
                                                                                                missingId = "layoutVisualizerView33";
                                                                                                RelativeLayout relativeLayout27 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_33);
                                                                                                if (relativeLayout27 != null) {
                                                                                                missingId = "layoutVisualizerView34";
                                                                                                RelativeLayout relativeLayout28 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_34);
                                                                                                if (relativeLayout28 != null) {
                                                                                                missingId = "layoutVisualizerView35";
                                                                                                RelativeLayout relativeLayout29 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_35);
                                                                                                if (relativeLayout29 != null) {
                                                                                                missingId = "layoutVisualizerView36";
                                                                                                RelativeLayout relativeLayout30 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_36);
                                                                                                if (relativeLayout30 != null) {
                                                                                                missingId = "layoutVisualizerView4";
                                                                                                // Ids 4 to 9 fill relativeLayout31 to
                                                                                                // relativeLayout36, so for these six the variable
                                                                                                // number is the id plus 27.
                                                                                                RelativeLayout relativeLayout31 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_4);
                                                                                                if (relativeLayout31 != null) {
                                                                                                missingId = "layoutVisualizerView5";
                                                                                                RelativeLayout relativeLayout32 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_5);
                                                                                                if (relativeLayout32 != null) {
                                                                                                missingId = "layoutVisualizerView6";
                                                                                                RelativeLayout relativeLayout33 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_6);
                                                                                                if (relativeLayout33 != null) {
                                                                                                missingId = "layoutVisualizerView7";
                                                                                                RelativeLayout relativeLayout34 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_7);
                                                                                                if (relativeLayout34 != null) {
                                                                                                missingId = "layoutVisualizerView8";
                                                                                                RelativeLayout relativeLayout35 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_8);
                                                                                                if (relativeLayout35 != null) {
                                                                                                missingId = "layoutVisualizerView9";
                                                                                                // layout_visualizer_view_9 is the 36th and last
                                                                                                // container. If it is missing, that is found only
                                                                                                // after 51 earlier lookups succeed.
                                                                                                RelativeLayout relativeLayout36 = (RelativeLayout) inflate.findViewById(R.id.layout_visualizer_view_9);
                                                                                                if (relativeLayout36 != null) {
                                                                                                missingId = "visualizerView1";
                                                                                                // The VisualizerView ids are checked in the same
                                                                                                // text order as the containers. So visualizerViewN
                                                                                                // holds the same id number as relativeLayoutN, and
                                                                                                // visualizerView holds id 1 like relativeLayout.
                                                                                                VisualizerView visualizerView = (VisualizerView) inflate.findViewById(R.id.visualizer_view_1);
                                                                                                if (visualizerView != null) {
                                                                                                missingId = "visualizerView10";
                                                                                                // visualizerView2 therefore holds
                                                                                                // visualizer_view_10, matching relativeLayout2.
                                                                                                VisualizerView visualizerView2 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_10);
                                                                                                if (visualizerView2 != null) {
                                                                                                missingId = "visualizerView11";
                                                                                                VisualizerView visualizerView3 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_11);
                                                                                                if (visualizerView3 != null) {
                                                                                                missingId = "visualizerView12";
                                                                                                VisualizerView visualizerView4 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_12);
                                                                                                if (visualizerView4 != null) {
                                                                                                missingId = "visualizerView13";
                                                                                                VisualizerView visualizerView5 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_13);
                                                                                                if (visualizerView5 != null) {
                                                                                                missingId = "visualizerView14";
                                                                                                VisualizerView visualizerView6 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_14);
                                                                                                if (visualizerView6 != null) {
                                                                                                missingId = "visualizerView15";
                                                                                                VisualizerView visualizerView7 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_15);
                                                                                                if (visualizerView7 != null) {
                                                                                                missingId = "visualizerView16";
                                                                                                VisualizerView visualizerView8 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_16);
                                                                                                if (visualizerView8 != null) {
                                                                                                missingId = "visualizerView17";
                                                                                                VisualizerView visualizerView9 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_17);
                                                                                                if (visualizerView9 != null) {
                                                                                                missingId = "visualizerView18";
                                                                                                VisualizerView visualizerView10 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_18);
                                                                                                if (visualizerView10 != null) {
                                                                                                missingId = "visualizerView19";
                                                                                                VisualizerView visualizerView11 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_19);
                                                                                                if (visualizerView11 != null) {
                                                                                                missingId = "visualizerView2";
                                                                                                // visualizer_view_2 lands in visualizerView12, the
                                                                                                // twelfth VisualizerView check.
                                                                                                VisualizerView visualizerView12 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_2);
                                                                                                if (visualizerView12 != null) {
                                                                                                missingId = "visualizerView20";
                                                                                                // visualizer_view_20 to visualizer_view_29 fill
                                                                                                // visualizerView13 to visualizerView22.
                                                                                                VisualizerView visualizerView13 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_20);
                                                                                                if (visualizerView13 != null) {
                                                                                                missingId = "visualizerView21";
                                                                                                VisualizerView visualizerView14 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_21);
                                                                                                if (visualizerView14 != null) {
                                                                                                missingId = "visualizerView22";
                                                                                                VisualizerView visualizerView15 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_22);
                                                                                                if (visualizerView15 != null) {
                                                                                                missingId = "visualizerView23";
                                                                                                VisualizerView visualizerView16 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_23);
                                                                                                if (visualizerView16 != null) {
                                                                                                missingId = "visualizerView24";
                                                                                                VisualizerView visualizerView17 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_24);
                                                                                                if (visualizerView17 != null) {
                                                                                                missingId = "visualizerView25";
                                                                                                VisualizerView visualizerView18 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_25);
                                                                                                if (visualizerView18 != null) {
                                                                                                missingId = "visualizerView26";
                                                                                                VisualizerView visualizerView19 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_26);
                                                                                                if (visualizerView19 != null) {
                                                                                                missingId = "visualizerView27";
                                                                                                VisualizerView visualizerView20 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_27);
                                                                                                if (visualizerView20 != null) {
                                                                                                missingId = "visualizerView28";
                                                                                                VisualizerView visualizerView21 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_28);
                                                                                                if (visualizerView21 != null) {
                                                                                                missingId = "visualizerView29";
                                                                                                VisualizerView visualizerView22 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_29);
                                                                                                if (visualizerView22 != null) {
                                                                                                missingId = "visualizerView3";
                                                                                                // visualizer_view_3 lands in visualizerView23, the
                                                                                                // same position as layout_visualizer_view_3 among
                                                                                                // the containers.
                                                                                                VisualizerView visualizerView23 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_3);
                                                                                                if (visualizerView23 != null) {
                                                                                                missingId = "visualizerView30";
                                                                                                // visualizer_view_30 to visualizer_view_36 fill
                                                                                                // visualizerView24 to visualizerView30.
                                                                                                VisualizerView visualizerView24 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_30);
                                                                                                if (visualizerView24 != null) {
                                                                                                missingId = "visualizerView31";
                                                                                                VisualizerView visualizerView25 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_31);
                                                                                                if (visualizerView25 != null) {
                                                                                                missingId = "visualizerView32";
                                                                                                VisualizerView visualizerView26 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_32);
                                                                                                if (visualizerView26 != null) {
                                                                                                missingId = "visualizerView33";
                                                                                                VisualizerView visualizerView27 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_33);
                                                                                                if (visualizerView27 != null) {
                                                                                                missingId = "visualizerView34";
                                                                                                VisualizerView visualizerView28 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_34);
                                                                                                if (visualizerView28 != null) {
                                                                                                missingId = "visualizerView35";
                                                                                                VisualizerView visualizerView29 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_35);
                                                                                                if (visualizerView29 != null) {
                                                                                                missingId = "visualizerView36";
                                                                                                VisualizerView visualizerView30 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_36);
                                                                                                if (visualizerView30 != null) {
                                                                                                missingId = "visualizerView4";
                                                                                                // For visualizer_view_4 to visualizer_view_9 the
                                                                                                // variable number is again the id plus 27, so
                                                                                                // visualizer_view_4 is visualizerView31.
                                                                                                VisualizerView visualizerView31 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_4);
                                                                                                if (visualizerView31 != null) {
                                                                                                missingId = "visualizerView5";
                                                                                                VisualizerView visualizerView32 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_5);
                                                                                                if (visualizerView32 != null) {
                                                                                                missingId = "visualizerView6";
                                                                                                VisualizerView visualizerView33 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_6);
                                                                                                if (visualizerView33 != null) {
                                                                                                missingId = "visualizerView7";
                                                                                                VisualizerView visualizerView34 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_7);
                                                                                                if (visualizerView34 != null) {
                                                                                                missingId = "visualizerView8";
                                                                                                VisualizerView visualizerView35 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_8);
                                                                                                if (visualizerView35 != null) {
                                                                                                missingId = "visualizerView9";
                                                                                                // visualizer_view_9 is the 88th and final lookup.
                                                                                                // Once it passes, every view the binding takes has
                                                                                                // been found and the dialog content can be built.
                                                                                                VisualizerView visualizerView36 = (VisualizerView) inflate.findViewById(R.id.visualizer_view_9);
                                                                                                if (visualizerView36 != null) {
                                                                                                // The binding is assigned inside the setContentView
                                                                                                // argument, so this.binding is set before the dialog
                                                                                                // gets its content, which is the binding's rootView.
                                                                                                // The root is cast to LinearLayout, so a different
                                                                                                // root type throws ClassCastException. The 89
                                                                                                // arguments go in lookup order, and long runs of
                                                                                                // them share one type, so swapping two of the same
                                                                                                // type still compiles. Their order must match the
                                                                                                // parameters of the SpectrumPickerViews constructor.
                                                                                                dialog.setContentView((
                                                                                                    this.binding = new SpectrumPickerViews(
                                                                                                        (LinearLayout) inflate,
                                                                                                        linearLayout,
                                                                                                        imageView,
                                                                                                        imageView2,
                                                                                                        imageView3,
                                                                                                        linearLayout2,
                                                                                                        linearLayout3,
                                                                                                        linearLayout4,
                                                                                                        linearLayout5,
                                                                                                        linearLayout6,
                                                                                                        linearLayout7,
                                                                                                        linearLayout8,
                                                                                                        linearLayout9,
                                                                                                        linearLayout10,
                                                                                                        frameLayout,
                                                                                                        linearLayout11,
                                                                                                        linearLayout12,
                                                                                                        relativeLayout,
                                                                                                        relativeLayout2,
                                                                                                        relativeLayout3,
                                                                                                        relativeLayout4,
                                                                                                        relativeLayout5,
                                                                                                        relativeLayout6,
                                                                                                        relativeLayout7,
                                                                                                        relativeLayout8,
                                                                                                        relativeLayout9,
                                                                                                        relativeLayout10,
                                                                                                        relativeLayout11,
                                                                                                        relativeLayout12,
                                                                                                        relativeLayout13,
                                                                                                        relativeLayout14,
                                                                                                        relativeLayout15,
                                                                                                        relativeLayout16,
                                                                                                        relativeLayout17,
                                                                                                        relativeLayout18,
                                                                                                        relativeLayout19,
                                                                                                        relativeLayout20,
                                                                                                        relativeLayout21,
                                                                                                        relativeLayout22,
                                                                                                        relativeLayout23,
                                                                                                        relativeLayout24,
                                                                                                        relativeLayout25,
                                                                                                        relativeLayout26,
                                                                                                        relativeLayout27,
                                                                                                        relativeLayout28,
                                                                                                        relativeLayout29,
                                                                                                        relativeLayout30,
                                                                                                        relativeLayout31,
                                                                                                        relativeLayout32,
                                                                                                        relativeLayout33,
                                                                                                        relativeLayout34,
                                                                                                        relativeLayout35,
                                                                                                        relativeLayout36,
                                                                                                        visualizerView,
                                                                                                        visualizerView2,
                                                                                                        visualizerView3,
                                                                                                        visualizerView4,
                                                                                                        visualizerView5,
                                                                                                        visualizerView6,
                                                                                                        visualizerView7,
                                                                                                        visualizerView8,
                                                                                                        visualizerView9,
                                                                                                        visualizerView10,
                                                                                                        visualizerView11,
                                                                                                        visualizerView12,
                                                                                                        visualizerView13,
                                                                                                        visualizerView14,
                                                                                                        visualizerView15,
                                                                                                        visualizerView16,
                                                                                                        visualizerView17,
                                                                                                        visualizerView18,
                                                                                                        visualizerView19,
                                                                                                        visualizerView20,
                                                                                                        visualizerView21,
                                                                                                        visualizerView22,
                                                                                                        visualizerView23,
                                                                                                        visualizerView24,
                                                                                                        visualizerView25,
                                                                                                        visualizerView26,
                                                                                                        visualizerView27,
                                                                                                        visualizerView28,
                                                                                                        visualizerView29,
                                                                                                        visualizerView30,
                                                                                                        visualizerView31,
                                                                                                        visualizerView32,
                                                                                                        visualizerView33,
                                                                                                        visualizerView34,
                                                                                                        visualizerView35,
                                                                                                        visualizerView36)
                                                                                                    ).rootView);
                                                                                                // show() runs before the alpha change, the loader
                                                                                                // start and the listener registration, so the dialog
                                                                                                // is already showing when those steps run.
                                                                                                dialog.show();
                                                                                                // 36 is the same value that iv_no_use sends to
                                                                                                // onSelect. When EditorDefaults.spectrumPosition
                                                                                                // already equals it, that button is drawn at half
                                                                                                // opacity. The check runs only once, here, so a
                                                                                                // change to spectrumPosition while the dialog is open
                                                                                                // is not reflected.
                                                                                                if (EditorDefaults.spectrumPosition == 36) {
                                                                                                    // Only the opacity changes. iv_no_use still gets the
                                                                                                    // click listener below, so tapping it at half
                                                                                                    // opacity still sends 36 again.
                                                                                                    this.binding.ivNoUse.setAlpha(0.5f);
                                                                                                }
                                                                                                // Each call to g(Bundle) starts a new thread with
                                                                                                // this instance. Because binding and activity were
                                                                                                // assigned before Thread.start, the Java memory
                                                                                                // model guarantees the new thread sees those values.
                                                                                                // g(Bundle) does not wait for the thread, so the
                                                                                                // listeners below are registered while it may still
                                                                                                // be running.
                                                                                                new Thread(new SpectrumLoader(this)).start();
                                                                                                // All four views use this same dialog as their
                                                                                                // listener, so the three branches in onClick must
                                                                                                // stay aligned with these four registrations.
                                                                                                this.binding.layoutParent.setOnClickListener(this);
                                                                                                this.binding.ivClose.setOnClickListener(this);
                                                                                                this.binding.ivNoUse.setOnClickListener(this);
                                                                                                this.binding.ivMore.setOnClickListener(this);
                                                                                                // The only normal return; the dialog returned has
                                                                                                // already been shown above.
                                                                                                return dialog;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every path where all lookups succeed
        // returns above. missingId then names the first view that was not found; for example, the
        // message ends in "ivMore" if R.id.iv_more is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Reads this.binding.layoutAd and this.activity, both set only in g(Bundle), so it needs
     * g(Bundle) to have completed first. If it runs earlier, binding is null and the first line
     * throws NullPointerException.
     */
    @Override
    public void z() {
        // layoutAd comes from the binding, so it is the same FrameLayout that g(Bundle) checked
        // for non-null under R.id.layout_ad.
        EditorUtils.showBannerAdWithSize(this.activity, this.binding.layoutAd);
        // J is set only after showBannerAdWithSize returns; if that helper throws, J keeps its
        // earlier value.
        this.J = true;
    }

    /**
     * The listener runs first and super.onDismiss second, so an exception from the listener means
     * the inherited handling does not run.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // dismissListener is final and set in the constructor, so the same listener is called for
        // each dismissal this object receives.
        this.dismissListener.onDismiss();
        super.onDismiss(dialogInterface);
    }
}
