/*
 * Dispatches clicks on a settings list by matching the clicked MenuItem2 title against localized
 * strings for dark mode, main color, full screen, contact, share and more apps. The optional
 * SettingsListener is told first, and a title matching none does nothing more. Theme changes save
 * preferences, restyle the status bar and preview views, refresh the adapter and ask the
 * ThemeListener to recreate the activity.
 */
package app.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.gallery.MenuAdapter;
import app.fileutil.FormatUtils;
import app.main.listener.ItemClickListener;
import app.main.listener.SettingsListener;
import app.main.listener.ThemeListener;
import app.main.model.MenuItem2;
import app.main.util.ViewUtils;
import app.actionsheet.ColorPickerSheet;
import app.main.widget.colorpicker.callback.ColorCallback;
import app.text.Strings;

import app.editor2.EditorUtils;
import core.ui.activity.AppActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Click listener for clicking on settings screen items.
 */
public class SettingsClickListener implements ItemClickListener {
    /**
     * May be null; when present it is told about every click before any built-in handling.
     */
    public final SettingsListener itemListener;
    /**
     * Raw list whose entries are cast to MenuItem2 on each click, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList items;
    public final MenuAdapter navigator;
    public final AppActivity host;
    public final View colorPreview, backgroundView;
    public final ThemeListener exitHandler;
    /**
     * Developer page identifier for the more-apps item; a blank value means it is fetched from the
     * server at click time.
     */
    public final String url;

    public SettingsClickListener(final SettingsListener listener, final ArrayList items, final MenuAdapter navigator, final AppActivity host, final View colorPreview, final View bgView, final ThemeListener exitHandler, final String url) {
        itemListener = listener;
        this.items = items;
        this.navigator = navigator;
        this.host = host;
        this.colorPreview = colorPreview;
        backgroundView = bgView;
        this.exitHandler = exitHandler;
        this.url = url;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        if (itemListener != null) itemListener.onSettingChanged(position, items, navigator);

        // position must be within items, else items.get throws IndexOutOfBoundsException after
        // itemListener has already been told.
        if (((MenuItem2) items.get(position)).title.equals(host.getString(StringIds.dark_mode))) {
            // Saves the opposite of the current mode, 1 when isDarkMode was false and 2 when it
            // was true; every later isDarkMode call in this branch runs after this save.
            ViewUtils.saveInt(host, "APP_THEME", !ViewUtils.isDarkMode(host) ? 1 : 2);
            ViewUtils.saveInt(host, "APP_COLOR", ViewUtils.isDarkMode(host) ? ViewUtils.getSavedColor(host) : ViewUtils.getDefaultColor(host));
            // Change status bar color
            final Window window = host.getWindow();
            // setStatusBarColor only takes effect while the window draws system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ViewUtils.isDarkMode(host) ? Color.WHITE : ViewUtils.getBackgroundColor(host));
            final int flags = window.getDecorView().getSystemUiVisibility();
            // Sets or clears only the light-status-bar bit, keeping every other visibility flag
            // read from the decor view.
            window.getDecorView().setSystemUiVisibility(ViewUtils.isDarkMode(host) ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            ViewUtils.applyThemeToView(host, colorPreview);
            backgroundView.setBackgroundColor(ViewUtils.isDarkMode(host) ? Color.WHITE : ViewUtils.getBackgroundColor(host));
            ViewUtils.refreshTheme(host);
            exitHandler.recreateActivity();
            ((MenuItem2) items.get(position)).checked = !ViewUtils.isDarkMode(host);
            navigator.adapter.refresh();
        } else if (((MenuItem2) items.get(position)).title.equals(host.getString(StringIds.main_color))) {
            final ColorPickerSheet colorPickerBottomSheet = new ColorPickerSheet(host);
            // Only onColorSelected acts; colors passed while the user is still picking are
            // ignored.
            colorPickerBottomSheet.useDefaultColor = true;
            colorPickerBottomSheet.showRecommendColors = true;
            colorPickerBottomSheet.colorCallback = new ColorCallback(){

                @Override
                public void onColorChanging(int n) {
                }

                @Override
                public void onColorSelected(int n) {
                    ViewUtils.saveInt(SettingsClickListener.this.host, "APP_COLOR", n);
                    // In dark mode the status bar color is left as it is; otherwise it is
                    // recolored from the background color.
                    if (!ViewUtils.isDarkMode(SettingsClickListener.this.host)) {
                        Window window = SettingsClickListener.this.host.getWindow();
                        // Integer.MIN_VALUE is the bit 0x80000000, the same flag as
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS used in the dark-mode branch.
                        window.addFlags(Integer.MIN_VALUE);
                        window.setStatusBarColor(ViewUtils.getBackgroundColor(SettingsClickListener.this.host));
                    }
                    ViewUtils.applyThemeToView(SettingsClickListener.this.host, SettingsClickListener.this.colorPreview);
                    ViewUtils.applyBackgroundColor(SettingsClickListener.this.host, SettingsClickListener.this.backgroundView);
                    SettingsClickListener.this.navigator.adapter.refresh();
                    SettingsClickListener.this.exitHandler.recreateActivity();
                }
            };
            colorPickerBottomSheet.show();
        } else if (((MenuItem2) items.get(position)).title.equals(host.getString(StringIds.full_screen))) {
            ((MenuItem2) items.get(position)).checked = !ViewUtils.isFullScreen(host);
            navigator.adapter.refreshItem(position, 1);
            ViewUtils.saveBoolean(host, "FULL_SCREEN", !ViewUtils.isFullScreen(host));
            if (ViewUtils.isFullScreen(host)) host.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else host.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (((MenuItem2) items.get(position)).title.equals(host.getString(StringIds.contact_us))) {
            final AppActivity activity = host;
            final Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, ViewUtils.getEmailSubject(activity));
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            final ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            final String text = activity.getString(StringIds.contact_us_default_text);
            String versionName;
            // If the package lookup fails, versionName falls back to an empty string and
            // versionCode below to 1, so the report still builds.
            try { versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName; } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); versionName = ""; }
            int versionCode;
            try { versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode; } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); versionCode = 1; }
            // Both points hold the same real display size; the report takes the width from one and
            // the height from the other, e.g. "1080/2400".
            final Point point = new Point(); activity.getWindowManager().getDefaultDisplay().getRealSize(point);
            final Point point2 = new Point(); activity.getWindowManager().getDefaultDisplay().getRealSize(point2);
            // Fills the localized contact template with fourteen values in order: package name,
            // version name, version code, Android release, SDK level, brand, model, screen size,
            // density, display language, locale, device info, total and available memory.
            // appendIntAndString with an empty suffix just turns an int into text.
            i.putExtra(Intent.EXTRA_TEXT, String.format(text, activity.getPackageName(), versionName, Strings.appendIntAndString(new StringBuilder(), versionCode, ""), Strings.buildString("Android ").append(Build.VERSION.RELEASE).toString(), Strings.appendIntAndString(new StringBuilder(), Build.VERSION.SDK_INT, ""), Build.BRAND, Build.MODEL, point.x + "/" + point2.y, "" + activity.getResources().getDisplayMetrics().density, Locale.getDefault().getDisplayLanguage(), Locale.getDefault().toString(), ViewUtils.getDeviceInfo(), ViewUtils.formatMemory(memoryInfo.totalMem), ViewUtils.formatMemory(memoryInfo.availMem)));
            // An ActivityNotFoundException shows a no-mail-app message; any other exception shows
            // a general error toast.
            try { activity.startActivity(Intent.createChooser(i, String.format(activity.getString(StringIds.send_email_to_s), "support@app.example"))); } catch (ActivityNotFoundException e) { ViewUtils.showMessage(activity, "No mail app found!"); } catch (Exception e) { ViewUtils.showToast(activity, activity.getString(StringIds.error_general)); }
        } else if (((MenuItem2) items.get(position)).title.equals(host.getString(StringIds.share_app))) {
            final AppActivity activity = host;
            final Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, ViewUtils.getEmailSubject(activity));
            // The shared text is the store listing link built from this app's package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(sendIntent);
        } else if (((MenuItem2) items.get(position)).title.equals(host.getString(StringIds.more_apps))) {
            // A blank url starts a background DevIdFetcher when the network is available, else
            // shows an internet-error toast; a given url opens the developer page straight away.
            if (FormatUtils.isNullOrBlank(url)) {
                final Activity activity = host;
                // The fetch makes a blocking network call, so it runs on a new thread;
                // DevIdFetcher posts its results back to the UI thread itself.
                if (ViewUtils.isNetworkAvailable(activity)) new Thread(new DevIdFetcher(activity)).start();
                else ViewUtils.showToast(activity, activity.getString(StringIds.error_internet));
            } else EditorUtils.openPlayStoreDeveloper(host, url);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
