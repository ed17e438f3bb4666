/*
 * Builds and controls a themed progress dialog for an activity. Callers set the optional fields
 * (message, typeface, cancel listener and text, cancelable, keepScreenOn) and then call show,
 * which creates the dialog, looks up its views into the public fields, themes them and starts the
 * spinner. After show, setProgress and setMessage update the dialog, showMessageWithClose switches
 * it to a final message with a close button, and dismiss closes it. The view fields stay null
 * until show runs, so the two setters do nothing before it.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.main.AnimIds;
import app.main.ColorIds;
import app.main.DrawableIds2;
import app.main.ResourceIds;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;

import app.fileutil.FormatUtils;
import app.main.util.ViewUtils;

import com.google.android.gms.ads.AdView;

import app.editor2.t;

public class LoadingPopup {

   /**
    * Source of strings, colors, theme checks and the screen height used while building the dialog.
    */
   public final Activity activity;

   public ImageView spinner;
   public TextView messageView;
   public ProgressBar progressBar;
   public Button closeButton;
   public Button actionButton;
   public Button cancelButton;
   public Typeface typeface = null;
   public String message;
   public Dialog dialog;
   public String cancelText;
   public View.OnClickListener cancelListener;
   /**
    * Read only inside show, so changing it afterwards does not affect a dialog that is already
    * open.
    */
   public boolean cancelable = true;
   /**
    * Read in show to add the keep-screen-on flag and again in the dismiss listener, which clears
    * the flag only if this is still true at that moment.
    */
   public boolean keepScreenOn = false;

   public LoadingPopup(Activity activity) {
      this.activity = activity;
   }

   public void dismiss() {
      // Does nothing if show has not run yet, because dialog is only assigned there.
      if (dialog != null) dialog.dismiss();
   }

   public void setProgress(int progress) {
      // Values above 100 are ignored: 150 leaves the bar unchanged, while 40 reveals a hidden bar
      // and sets 40; negative values are not filtered. Before show the bar is null and the call
      // does nothing.
      if (progressBar != null && progress <= 100) {
         if (progressBar.getVisibility() == View.GONE)
            progressBar.setVisibility(View.VISIBLE);
         progressBar.setProgress(progress);
      }
   }

   public void setMessage(String message) {
      if (messageView != null) {
         if (messageView.getVisibility() == View.GONE)
            messageView.setVisibility(View.VISIBLE);
         messageView.setText(message);
      }
   }

   /**
    * Must only be called after show: spinner, messageView, progressBar, closeButton, actionButton
    * and dialog are used without null checks, and only cancelButton is checked.
    */
   public void showMessageWithClose(String message) {

      // The rotation started in show is cleared before the spinner is hidden.
      spinner.clearAnimation();
      spinner.setVisibility(View.GONE);

      if (messageView.getVisibility() == View.GONE)
         messageView.setVisibility(View.VISIBLE);
      messageView.setText(message);

      if (progressBar.getVisibility() == View.VISIBLE)
         progressBar.setVisibility(View.GONE);

      // The action row is revealed with close as its only visible button, since action and cancel
      // are hidden below.
      if (dialog.findViewById(ViewIds.layout_action).getVisibility() == View.GONE)
         dialog.findViewById(ViewIds.layout_action).setVisibility(View.VISIBLE);
      if (closeButton.getVisibility() == View.GONE)
         closeButton.setVisibility(View.VISIBLE);
      if (actionButton.getVisibility() == View.VISIBLE)
         actionButton.setVisibility(View.GONE);
      if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE)
         cancelButton.setVisibility(View.GONE);

      closeButton.setText(activity.getString(StringIds.close));
      // Replaces any earlier listener on the close button; a tap plays the click effect and then
      // dismisses, the same steps PopupCloseListener takes.
      closeButton.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            ViewUtils.playClickEffect(v);
            dismiss();
         }
      });
   }

   /**
    * Each call creates a new dialog and overwrites dialog and every view field, so a second call
    * leaves the first dialog without any reference kept here.
    */
   public void show() {

      // Create dialog.
      dialog = ViewUtils.createDialog(activity, ResourceIds.dialog_anim_fade_in_out);

      // Keep screen on.
      if (keepScreenOn)
         dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      // Set popup content.
      dialog.setContentView(LayoutIds.popup_view_full);

      // Is popup cancelable?
      dialog.setCancelable(cancelable);

      // On dismiss.
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

         @Override
         public void onDismiss(DialogInterface dialog) {
            // Uses the field rather than the callback parameter, and reads keepScreenOn at dismiss
            // time rather than at show time.
            if (keepScreenOn)
               LoadingPopup.this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         }
      });

      View layoutContent = dialog.findViewById(ViewIds.layout_content);

      View layoutContentMain = dialog.findViewById(ViewIds.layout_content_main);

      spinner = dialog.findViewById(ViewIds.iv_spinner);

      messageView = dialog.findViewById(ViewIds.tv_message);

      progressBar = dialog.findViewById(ViewIds.progress_bar);

      closeButton = dialog.findViewById(ViewIds.bt_close);

      actionButton = dialog.findViewById(ViewIds.bt_action);

      cancelButton = dialog.findViewById(ViewIds.bt_cancel);

      // A null or blank message falls back to the processing string, which is also stored back
      // into message.
      if (FormatUtils.isNullOrBlank(message))
         message = activity.getString(StringIds.processing);
      messageView.setText(message);
      messageView.setLinkTextColor(ViewUtils.getAccentColor(activity));

      // The cancel button is shown only when a listener was set; a blank cancelText keeps the
      // label from the layout.
      if (cancelListener != null) {
         cancelButton.setVisibility(View.VISIBLE);
         cancelButton.setOnClickListener(cancelListener);
         if (!FormatUtils.isNullOrBlank(cancelText))
            cancelButton.setText(cancelText);
      }

      // Set height.
      int height = (ViewUtils.getScreenHeight(activity) / 5) * 2;
      // Content height is two fifths of the screen with division first: 1920 px gives 1920 / 5 =
      // 384, times 2 = 768; 1924 px also gives 768 because the remainder is dropped.
      layoutContent.getLayoutParams().height = height;
      layoutContent.requestLayout();

      // Finding views.
      View layoutParent = dialog.findViewById(ViewIds.layout_parent);
      View view = dialog.findViewById(ViewIds.view_line);

      // Set theme.
      ViewUtils.setBackgroundTheme(activity, layoutParent);
      ViewUtils.setDividerTheme(activity, view);
      ViewUtils.setIconTint(activity, spinner);
      ViewUtils.setTextTheme(activity, messageView);
      ViewUtils.setProgressTheme(activity, progressBar);

      // The light theme gives accent-colored text on close and action and light selectors, the
      // dark theme white text and dark selectors; the cancel button is themed even when it stays
      // hidden.
      layoutContentMain.setBackgroundResource(ViewUtils.isLightTheme(activity) ? DrawableIds2.bg_popup : DrawableIds2.bg_popup_dark);
      closeButton.setTextColor(ViewUtils.isLightTheme(activity) ? ViewUtils.getAccentColor(activity) : Color.WHITE);
      actionButton.setTextColor(ViewUtils.isLightTheme(activity) ? ViewUtils.getAccentColor(activity) : Color.WHITE);
      cancelButton.setBackgroundResource(ViewUtils.isLightTheme(activity) ? DrawableIds2.list_selector : DrawableIds2.list_selector_dark);
      cancelButton.setTextColor(ViewUtils.isLightTheme(activity) ? activity.getColor(ColorIds.text) : Color.WHITE);

      // Set typeface.
      if (typeface != null) {
         messageView.setTypeface(typeface);
         closeButton.setTypeface(typeface);
         actionButton.setTypeface(typeface);
         cancelButton.setTypeface(typeface);
      }

      // Start spinner anim.
      ViewUtils.startAnimation(activity, spinner, AnimIds.rotate_spinner);

      // Show popup.
      dialog.show();

      // Load ads.
      t.a(activity, (AdView) dialog.findViewById(ViewIds.ad_view));
   }
}
