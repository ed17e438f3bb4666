/*
 * A dialog for editing the spectrum's four colour slots and its shadow colour, read from and
 * written back to a shared SpectrumInfo. g(Bundle) builds and themes the view, hides any slot
 * holding the 1000 marker and routes every row click to onClick. Clicking a row hides the list and
 * opens a ColorPickerSheet for that slot. The sheet's callbacks write each new colour into
 * settings, repaint the swatch and call refresher.onStart(). The sheet's dismiss listener brings
 * the list back. Closing the dialog calls dismissCallback before the base onDismiss.
 */
package app.spectrum.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import app.actionsheet.ColorPickerSheet;
import app.actionsheet.callback.ColorCallback;
import app.listener.DismissListener;
import app.loading.picker.listener.ColorChangeListener;
import app.player.SpectrumInfo;
import app.ui.binding.ColorDialogBinding;
import app.ui.listener.extra.TimerCallback;
import app.util.ViewUtils;
import com.pelvitec.videorecorder.R;
import f.j.d.c_2;

public class ColorSettingsDialog extends c_2 implements View.OnClickListener {

    /**
     * Assigned at the start of g(Bundle). All later theming, animation and sheet construction use
     * it, so onClick depends on g(Bundle) having run first.
     */
    public Activity activity;
    /**
     * Built in g(Bundle). The picker callbacks repaint its colour views, and the dismiss listeners
     * show its scroll view again.
     */
    public ColorDialogBinding binding;
    /**
     * Called from onDismiss before the base class handles the dismissal.
     */
    public final DismissListener dismissCallback;
    /**
     * Its onStart is called after every write to settings, both during live picker changes and on
     * a final selection.
     */
    public final TimerCallback refresher;
    /**
     * Mutated in place by the picker callbacks, so any holder of the same SpectrumInfo sees each
     * colour change at once.
     */
    public final SpectrumInfo settings;

    public ColorSettingsDialog(SpectrumInfo spectrumInfo, TimerCallback timerCallback,
                               DismissListener dismissListener) {
        this.settings = spectrumInfo;
        this.refresher = timerCallback;
        this.dismissCallback = dismissListener;
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        // Stored first because every helper call below takes this activity.
        this.activity = g();
        Dialog dialog = ViewUtils.createDialog(activity, R.style.dialog_anim_fade_in_out);
        // A transparent window background leaves only the layout's own themed background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = ColorDialogBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.root);
        dialog.show();
        // The scroll view's background must be a LayerDrawable, or this cast throws a
        // ClassCastException.
        ViewUtils.applyBackgroundTheme(activity, (LayerDrawable) binding.scrollView.getBackground());
        ViewUtils.applyItemBackground(activity, binding.colorLayout1);
        ViewUtils.applyItemBackground(activity, binding.colorLayout2);
        ViewUtils.applyItemBackground(activity, binding.colorLayout3);
        ViewUtils.applyItemBackground(activity, binding.colorLayout4);
        ViewUtils.applyItemBackground(activity, binding.colorShadowLayout);
        ViewUtils.applyTextColor((Context) activity, binding.colorLabel1);
        ViewUtils.applyTextColor((Context) activity, binding.colorLabel2);
        ViewUtils.applyTextColor((Context) activity, binding.colorLabel3);
        ViewUtils.applyTextColor((Context) activity, binding.colorLabel4);
        ViewUtils.applyTextColor((Context) activity, binding.colorLabelShadow);
        binding.borderColorLayout1.setBackgroundResource(ViewUtils.isLightTheme(activity) ?
                R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.borderColorLayout2.setBackgroundResource(ViewUtils.isLightTheme(activity) ?
                R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.borderColorLayout3.setBackgroundResource(ViewUtils.isLightTheme(activity) ?
                R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.borderColorLayout4.setBackgroundResource(ViewUtils.isLightTheme(activity) ?
                R.drawable.bg_color : R.drawable.bg_color_dark);
        // This is the same light/dark choice as the four rows above, written with the condition
        // negated.
        binding.borderColorShadowLayout.setBackgroundResource(!ViewUtils.isLightTheme(activity) ?
                R.drawable.bg_color_dark : R.drawable.bg_color);
        // The first label gets the " 1" suffix only when slot 2 is in use. With a single colour it
        // reads just as the plain colour string, and with two or more it reads as that string
        // followed by " 1".
        binding.colorLabel1.setText(a(R.string.color) + (settings.color2 != 1000 ? " 1" : ""));
        binding.colorLabel2.setText(a(R.string.color) + " 2");
        binding.colorLabel3.setText(a(R.string.color) + " 3");
        binding.colorLabel4.setText(a(R.string.color) + " 4");
        // A color of 1000 marks an unused slot, whose row is hidden
        if (settings.color1 != 1000) {
            binding.colorView1.setBackgroundColor(settings.color1);
        } else {
            binding.colorLayout1.setVisibility(View.GONE);
        }
        if (settings.color2 != 1000) {
            binding.colorView2.setBackgroundColor(settings.color2);
        } else {
            binding.colorLayout2.setVisibility(View.GONE);
        }
        if (settings.color3 != 1000) {
            binding.colorView3.setBackgroundColor(settings.color3);
        } else {
            binding.colorLayout3.setVisibility(View.GONE);
        }
        if (settings.color4 != 1000) {
            binding.colorView4.setBackgroundColor(settings.color4);
        } else {
            binding.colorLayout4.setVisibility(View.GONE);
        }
        // The shadow row has no 1000 check, so it is always shown with whatever shadowColor holds.
        binding.colorViewShadow.setBackgroundColor(settings.shadowColor);
        // The backdrop and every colour row share this one listener, and onClick tells them apart
        // by view id.
        binding.parentLayout.setOnClickListener(this);
        binding.colorLayout1.setOnClickListener(this);
        binding.colorLayout2.setOnClickListener(this);
        binding.colorLayout3.setOnClickListener(this);
        binding.colorLayout4.setOnClickListener(this);
        binding.colorShadowLayout.setOnClickListener(this);
        // The same slide-up animation replays each time a picker sheet is dismissed.
        ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The caller's callback runs before the base class processes the dismissal.
        this.dismissCallback.onDismiss();
        super.onDismiss(dialogInterface);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        ColorPickerSheet sheet;
        DismissListener dismissListener;
        int id = view.getId();
        // A click on the parent layout skips the switch and goes straight to a(false, false).
        if (id != R.id.layout_parent) {
            switch (id) {
                case R.id.layout_color_1:
                    // The list is faded out and set to GONE so only the picker sheet shows. The
                    // dismiss listener below undoes both steps.
                    ViewUtils.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                    binding.scrollView.setVisibility(View.GONE);
                    sheet = new ColorPickerSheet(activity);
                    // The sheet opens on the slot's current colour. A slot holding 1000 cannot get
                    // here, because its row is GONE and receives no clicks.
                    sheet.centerColor = settings.color1;
                    sheet.isDisabled = true;
                    // Live changes are written straight into settings, so the preview follows the
                    // picker while it moves, before any final choice.
                    sheet.colorChangedListener = new ColorChangeListener() {
                        public void onColorChanged(int i) {
                            settings.color1 = i;
                            binding.colorView1.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    sheet.colorCallback = new ColorCallback() {
                        // Cancelling does nothing, so any colour already written by onColorChanged
                        // stays in settings and on the swatch.
                        public void onColorCancelled(int i) {
                        }

                        // A final selection repeats the same three steps as a live change: store
                        // the colour, repaint the swatch, call the refresher.
                        public void onColorSelected(int i) {
                            settings.color1 = i;
                            binding.colorView1.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    dismissListener = new DismissListener() {
                        public void onShow() {
                        }

                        // The list comes back visible and slides up again whenever the sheet
                        // reports dismissal.
                        public void onDismiss() {
                            binding.scrollView.setVisibility(View.VISIBLE);
                            ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                        }
                    };
                    break;
                // This case follows the same flow as slot 1 but reads and writes color2 and
                // colorView2.
                case R.id.layout_color_2:
                    ViewUtils.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                    binding.scrollView.setVisibility(View.GONE);
                    sheet = new ColorPickerSheet(activity);
                    sheet.centerColor = settings.color2;
                    sheet.isDisabled = true;
                    sheet.colorChangedListener = new ColorChangeListener() {
                        public void onColorChanged(int i) {
                            settings.color2 = i;
                            binding.colorView2.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    sheet.colorCallback = new ColorCallback() {
                        public void onColorCancelled(int i) {
                        }

                        public void onColorSelected(int i) {
                            settings.color2 = i;
                            binding.colorView2.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    dismissListener = new DismissListener() {
                        public void onShow() {
                        }

                        public void onDismiss() {
                            binding.scrollView.setVisibility(View.VISIBLE);
                            ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                        }
                    };
                    break;
                // This case follows the same flow for slot 3, using color3 and colorView3.
                case R.id.layout_color_3:
                    ViewUtils.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                    binding.scrollView.setVisibility(View.GONE);
                    sheet = new ColorPickerSheet(activity);
                    sheet.centerColor = settings.color3;
                    sheet.isDisabled = true;
                    sheet.colorChangedListener = new ColorChangeListener() {
                        public void onColorChanged(int i) {
                            settings.color3 = i;
                            binding.colorView3.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    sheet.colorCallback = new ColorCallback() {
                        public void onColorCancelled(int i) {
                        }

                        public void onColorSelected(int i) {
                            settings.color3 = i;
                            binding.colorView3.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    dismissListener = new DismissListener() {
                        public void onShow() {
                        }

                        public void onDismiss() {
                            binding.scrollView.setVisibility(View.VISIBLE);
                            ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                        }
                    };
                    break;
                // This case follows the same flow for slot 4, using color4 and colorView4.
                case R.id.layout_color_4:
                    ViewUtils.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                    binding.scrollView.setVisibility(View.GONE);
                    sheet = new ColorPickerSheet(activity);
                    sheet.centerColor = settings.color4;
                    sheet.isDisabled = true;
                    sheet.colorChangedListener = new ColorChangeListener() {
                        public void onColorChanged(int i) {
                            settings.color4 = i;
                            binding.colorView4.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    sheet.colorCallback = new ColorCallback() {
                        public void onColorCancelled(int i) {
                        }

                        public void onColorSelected(int i) {
                            settings.color4 = i;
                            binding.colorView4.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    dismissListener = new DismissListener() {
                        public void onShow() {
                        }

                        public void onDismiss() {
                            binding.scrollView.setVisibility(View.VISIBLE);
                            ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                        }
                    };
                    break;
                // This case follows the same flow for the shadow, using shadowColor and
                // colorViewShadow.
                case R.id.layout_color_shadow:
                    ViewUtils.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                    binding.scrollView.setVisibility(View.GONE);
                    sheet = new ColorPickerSheet(activity);
                    sheet.centerColor = settings.shadowColor;
                    sheet.isDisabled = true;
                    sheet.colorChangedListener = new ColorChangeListener() {
                        public void onColorChanged(int i) {
                            settings.shadowColor = i;
                            binding.colorViewShadow.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    sheet.colorCallback = new ColorCallback() {
                        public void onColorCancelled(int i) {
                        }

                        public void onColorSelected(int i) {
                            settings.shadowColor = i;
                            binding.colorViewShadow.setBackgroundColor(i);
                            refresher.onStart();
                        }
                    };
                    dismissListener = new DismissListener() {
                        public void onShow() {
                        }

                        public void onDismiss() {
                            binding.scrollView.setVisibility(View.VISIBLE);
                            ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                        }
                    };
                    break;
                default:
                    // sheet and dismissListener are assigned only inside the cases. An unknown id
                    // must return here rather than reach the code below with them unassigned.
                    return;
            }
            // The dismiss listener is attached before show(), so the sheet already carries it when
            // it opens.
            sheet.dismissCallback = dismissListener;
            sheet.show();
            return;
        }
        // Reached only for the parent layout id.
        a(false, false);
    }
}
