/*
 * Builds a dialog holding a single text field with OK and Cancel buttons, and reports the entered
 * text through OnInputActionListener. The constructor creates the dialog, inflates the edit text
 * once and sends backdrop taps to InputCancelListener. The setters only store fields, and show
 * applies them to the edit text before adding it and both buttons to contentLayout. OK is enabled
 * or disabled by InputTextWatcher and handled by InputConfirmListener; Cancel is handled by
 * InputDismissListener. Backdrop and Cancel taps, dismiss(), and OK when dismissOnConfirm is set
 * all hide the keyboard through the static hideKeyboard before closing.
 */
package com.valdelix.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.actionsheet.callback.OnInputActionListener;

public class ActionSheetInput {

    public Activity activity;
    /**
     * One dialog per instance, so dismiss() and the listeners reach this sheet's own dialog.
     */
    public Dialog sharedDialog;
    public LinearLayout contentLayout;
    public View parentLayout;
    public ScrollView scrollView;
    /**
     * Receives onOk from InputConfirmListener and onCancel from the backdrop and Cancel listeners;
     * a null listener silently skips those callbacks.
     */
    public OnInputActionListener inputListener;
    public OnAnyScreenActionListener dismissListener;
    /**
     * Created in show, so it is null until then; InputTextWatcher depends on it existing.
     */
    public TextView okButton;
    public String hintText = "";
    /**
     * Must not be null, because show calls text.length() to place the cursor.
     */
    public String text = "";
    public int maxLines = 5;
    /**
     * Takes precedence over passwordInput when both are set. If neither is set, the layout's own
     * input type stays.
     */
    public boolean numberInput = false;
    public boolean passwordInput = false;
    /**
     * Null leaves the edit text's existing filters untouched.
     */
    public InputFilter[] inputFilters = null;
    public boolean selectAllOnShow = false;
    /**
     * When false, OK stays enabled even for empty text and no watcher is added.
     */
    public boolean watchInput = true;
    public boolean dismissOnConfirm = true;
    public EditText editText;
    ///If this is true, the caller is supplying our background.
    public boolean customBackground = false;

    public ActionSheetInput(Activity activity) {
        this.activity = activity;
        sharedDialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        sharedDialog.setContentView(R.layout.action_sheet_parent_top);
        sharedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Asks the window to open the keyboard when the dialog appears; show also requests it
        // explicitly.
        sharedDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        sharedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        parentLayout = sharedDialog.findViewById(R.id.layout_parent);
        scrollView = sharedDialog.findViewById(R.id.scroll_view);
        contentLayout = sharedDialog.findViewById(R.id.layout_content);

        // Inflated once per instance and attached only in show. A second show would add a view
        // that already has a parent, which Android rejects, so call show at most once.
        editText = (EditText) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_input, null);

        // As in ActionSheetGrid, the background must be a LayerDrawable; show may later clear its
        // first five layers.
        LayerDrawable layerDrawable = (LayerDrawable) scrollView.getBackground();
        ThemeHelper.setBackgroundShadow(activity, layerDrawable);

        parentLayout.setOnClickListener(new InputCancelListener(this));
    }

    public void setTitle(String text) {
        if (!StringUtils.isStringNull(text)) {
            TextView child = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
            ThemeHelper.setBackground(activity, child);
            ThemeHelper.setTextViewBlack(activity, child);

            child.setText(text);

            // Appended, unlike ActionSheetGrid, so call this before show() to keep the title above
            // the input.
            contentLayout.addView(child);
        }
    }

    public void show() {

        // Unlike ActionSheetGrid, this flag defaults to false, so the parent color is replaced and
        // the layers are cleared unless the caller sets it.
        if (!customBackground) {
            parentLayout.setBackgroundColor(activity.getColor(R.color.crystal));

            //Make the background layers transparent.
            LayerDrawable gd = (LayerDrawable) scrollView.getBackground();

            for (int i = 0; i < 5; i++) {
                Drawable d1 = gd.getDrawable(i);
                d1.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
            }
        }

        editText.setHint(hintText);
        editText.setText(text);
        // Places the cursor after the default text. For example, "abc" puts it at 3.
        editText.setSelection(text.length());

        editText.setMaxLines(maxLines);
        // Only exactly 1 switches to single-line mode; larger values just cap the visible lines.
        if (maxLines == 1) {
            editText.setSingleLine();
        }

        if (numberInput) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (passwordInput) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        if (inputFilters != null) {
            editText.setFilters(inputFilters);
        }

        // Runs after setSelection, so it replaces the end-of-text cursor with a full selection.
        if (selectAllOnShow) {
            editText.selectAll();
        }

        // Registered after setText, so the default text does not fire the watcher. It first fires
        // on user edits, by which point okButton exists.
        if (watchInput) {
            InputTextWatcher textWatcher = new InputTextWatcher(ActionSheetInput.this);
            editText.addTextChangedListener(textWatcher);
        }

        //Style
        boolean isLight = AppController.isLightMode(activity);
        // The edit text's background, text color and hint color are chosen from the app's light or
        // dark mode each time show runs.
        int w = isLight ? R.drawable.bg_edittext : R.drawable.bg_edittext_dark;
        editText.setBackgroundResource(w);
        int c3 = isLight ? R.color.text : R.color.white;
        editText.setTextColor(activity.getColor(c3));
        int c4 = isLight ? R.color.gray : R.color.gray_dark;
        editText.setHintTextColor(activity.getResources().getColor(c4));

        contentLayout.addView(editText);


        boolean enabled;
        // OK starts disabled only when the text is being watched and the default text is null or
        // empty; otherwise nothing would re-enable it.
        if (watchInput && StringUtils.isStringNull(text)) {
            enabled = false;
        } else {
            enabled = true;
        }


        okButton = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        okButton.setText(activity.getString(R.string.ok));
        okButton.setEnabled(enabled);

        okButton.setOnClickListener(new InputConfirmListener(ActionSheetInput.this));

        // The enabled flag is passed to the styling as well, so OK's look matches its state from
        // the start.
        ThemeHelper.setTextActionSheet(activity, okButton, enabled);
        contentLayout.addView(okButton);

        TextView cancelButton = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        cancelButton.setText(activity.getString(R.string.cancel));

        cancelButton.setOnClickListener(new InputDismissListener(ActionSheetInput.this));

        ThemeHelper.setTextActionSheet(activity, cancelButton, true);
        contentLayout.addView(cancelButton);

        // Focus and the keyboard request come after the dialog is shown, so the edit text is
        // already in a window.
        sharedDialog.show();
        AnimationHelper.startAnimation(activity, scrollView, R.anim.slide_down_in);

        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * The keyboard is hidden first, while editText is still attached, because hiding uses its
     * window token.
     */
    public void dismiss() {
        if (sharedDialog != null) {
            hideKeyboard(activity, editText);
            sharedDialog.dismiss();
        }
    }

    /**
     * Shared with the input listener records, which call it before dismissing the dialog.
     */
    static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setHint(String hintText) {
        this.hintText = hintText;
    }

    public void setDefaultText(String text) {
        this.text = text;
    }

    public void setSelectAllOnFocus() {
        selectAllOnShow = true;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * OK then reports the text and leaves the sheet open until dismiss() is called.
     */
    public void disableAutoDismiss() {
        dismissOnConfirm = false;
    }

    public void setOnInputActionListener(OnInputActionListener listener) {
        inputListener = listener;
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener listener) {
        dismissListener = listener;
    }
}
