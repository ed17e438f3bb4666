package app.ui.background;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actionsheet.ActionSheet;
import app.actionsheet.SizeSliderDialog;
import app.jaltano.JaltaNoDialog2;
import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.gallery.MenuAdapter;
import app.listener.FileCallback;
import app.listener.ItemClickListener;
import app.media.model.MenuItem2;
import app.media.picker.FilePickerDialog;
import app.popup.ConfirmDialog;
import app.ui.listener.PlaybackMarker;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Dialog fragment class which shows settings screen.
 *
 * @see PlaybackMarker
 */
public class SettingsDialogFragment extends f.j.d.c_2 implements ItemClickListener {
    
    /**
     * Instance of playback marker
     */
    public final PlaybackMarker host;

    /**
     * Instance of dialog
     */
    public Dialog dialog;
    
    /**
     * Instance of host activity
     */
    public Activity activity;

    /**
     * Instance of recycler view
     */
    public RecyclerView recyclerView;
    
    /**
     * Instance of setting items
     */
    public final ArrayList<MenuItem2> settingItems = new ArrayList<>();
    
    /**
     * Instance of menu adapter
     */
    public MenuAdapter adapter;
    
    /**
     * Create new class instance.
     *
     * @param host Instance of playback marker
     */
    public SettingsDialogFragment(PlaybackMarker host) {
        // host is only passed on to BackgroundDialogFragment, which casts it when a background
        // changes.
        this.host = host;
    }

    /**
     * Start recalculating the value of the delete all files item.
     *
     * @param fragment Instance of dialog fragment
     * @param position Position to update
     */
    public static void refreshFileSize(SettingsDialogFragment fragment, int position) {
        // The delete all files row is refreshed with CacheSizeCalculator, while refreshCacheSize
        // uses ExternalCacheSizeCalculator; the callbacks pass back their own position.
        new Thread(new CacheSizeCalculator(fragment, position)).start();
    }

    /**
     * Start recalculating the value of the clear cache item.
     *
     * @param fragment Instance of dialog fragment
     * @param position Position to update
     */
    public static void refreshCacheSize(SettingsDialogFragment fragment, int position) {
        // ClearCacheCallback calls this with the position of the clear cache row.
        new Thread(new ExternalCacheSizeCalculator(fragment, position)).start();
    }

    /**
     * Get a non-customizable Dialog instance.
     *
     * @return A non-customizable Dialog instance.
     */
    @Override
    public Dialog g(Bundle savedInstanceState) {
        // Initialize variables.
        activity = g();

        // Create new dialog instance.
        dialog = ViewUtils.createDialog(activity);

        // Inflate layout.
        dialog.setContentView(R.layout.dialog_recycler_view_margin_big);

        // Show dialog.
        dialog.show();

        // Initialize variables.
        recyclerView = dialog.findViewById(R.id.rv);

        // Setup view.
        ViewUtils.setupHeader(activity, dialog.findViewById(R.id.header),
                R.drawable.ic_back, new ButtonClickListener(this),
                a(R.string.settings));
        // Styling runs after setContentView, because it looks views up in the inflated layout.
        ViewUtils.setupParentLayout(activity, (View) dialog.findViewById(R.id.layout_parent));
        
        // Create setting items.
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.file), "", true, false, false,
                        false));
        // The fifth argument is the locked state, and onItemClick ignores clicks on this row while
        // it is locked.
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.saved_location),
                        ViewUtils.getSavedLocation(activity),
                        false, ViewUtils.isSavedLocationLocked(), false,
                        false));
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.file_name_format),
                        ViewUtils.getFileNameFormat(activity), false,
                        false, false, false));
        // This row is index 3 and the next is index 4. The size threads started after setAdapter
        // pass those literal numbers, so adding rows above shifts them.
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.delete_all_files),
                        a(R.string.calculating), false, false,
                        false, false));
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.clear_cache),
                        a(R.string.calculating), false, false,
                        false, false));
        // This section title is a literal rather than a resource, and like the other section rows
        // it has no branch in onItemClick.
        settingItems.add(
                new MenuItem2(
                        0, "Video", "", true,
                        false, false, false));
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.maximum_length),
                        FormatUtils.formatMinutes(
                                activity, EditorUtils.getMaxVideoLength(activity)),
                        false, false, false, false));
        settingItems.add(new MenuItem2(
                0, a(R.string.default_background), "", false, false,
                false, false));
        settingItems.add(new MenuItem2(
                0, a(R.string.default_center_photo), "", false, false,
                false, false));
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.player), "", true, false,
                        false, false));
        // On/off rows pass true and the stored flag. onItemClick flips the stored value and the
        // row's checked field separately, so both must start from the same getter.
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.auto_play),
                        a(R.string.auto_play_after_select_music),
                        false, false, true,
                        EditorUtils.isAutoPlayEnabled(activity)));
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.gesture), "", true, false,
                        false, false));
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.gesture_single_tap),
                        a(R.string.gesture_single_tap_play_pause),
                        false, false, true,
                        EditorUtils.isSingleTapEnabled(activity)));
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.gesture_double_tap),
                        a(R.string.gesture_double_tap_skip_time),
                        false, false, true,
                        EditorUtils.isDoubleTapEnabled(activity)));
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.skip_period_length),
                        FormatUtils.formatSeconds(
                                activity, EditorUtils.getSkipPeriodLength(activity)),
                        false, false, false, false));
        settingItems.add(
                new MenuItem2(
                        0, a(R.string.gesture_swipe_event),
                        a(R.string.gesture_swipe_event_switch_style),
                        false, false, true,
                        EditorUtils.isSwipeEventEnabled(activity)));
        
        // Create new adapter instance.
        adapter = new MenuAdapter(activity, settingItems);
        
        // Initialize item click listener.
        adapter.itemClickListener = this;
        
        // Setup settings list view.
        recyclerView.setLayoutManager(
                new LinearLayoutManager(activity));
        // Rows 3 and 4 show the calculating text until the two threads below report sizes.
        recyclerView.setAdapter(adapter);
        
        // Calculate sizes of the delete all files and clear cache items.
        new Thread(
                new CacheSizeCalculator(
                        this, 3))
                .start();
        // Positions 3 and 4 must match the delete all files and clear cache rows built above.
        new Thread(
                new ExternalCacheSizeCalculator(
                        this, 4))
                .start();

        // Return dialog instance.
        return dialog;
    }

    /**
     * Shows banner ad.
     */
    @Override
    public void z() {
        // Show banner ad on loaded.
        EditorUtils.showBannerAdWithSize(activity,
                (FrameLayout) dialog.findViewById(R.id.layout_ad));
        // This reads the ad layout from dialog, which g sets, so it must run after g.
        J = true;
    }

    /**
     * Called when the view has been clicked for a short period of time.
     *
     * @param view     The view that was clicked.
     * @param position Clicked position
     */
    @Override
    public void onItemClick(View view, final int position) {
        // Rows are matched by their shown title, not by position, so titles must be unique. A row
        // whose title matches no branch, such as a section row, does nothing.
        String title = settingItems.get(position).title;

        if (title.equals(a(R.string.saved_location))) {
            // Return immediately if the saved location cannot be changed.
            if (ViewUtils.isSavedLocationLocked()) {
                // A locked location ignores the click without any message.
                return;
            }

            // Return immediately if child dialog is visible.
            if (!ViewUtils.canShowDialog(i(), FilePickerDialog.class.getSimpleName()))
                return;

            // Create new file picker dialog instance.
            FilePickerDialog dialog = new FilePickerDialog(
                    new FileCallback() {

                        /**
                         * Perform processing on the picked file path.
                         *
                         * @param dir Picked directory file
                         */
                        @Override
                        public void onFileSelected(File dir) {
                            // Paths containing a space are refused; the setting and the summary
                            // change only when a path is accepted.
                            if (!dir.getPath().contains(" ")) {
                                // Update settings.
                                ViewUtils.putString(activity, "SAVED_LOCATION", dir.getPath());
                                // The summary is set to the same path that was just stored, so the
                                // row matches the setting without rereading it.
                                settingItems.get(position).summary = dir.getPath();
                                adapter.a(position);
                            } else {
                                // Show error message.
                                ViewUtils.showMessage(activity,
                                        SettingsDialogFragment.this.a(R.string.folder_name_cannot_contain_space));
                            }
                        }
                    });

            // Show dialog.
            dialog.a(i(), FilePickerDialog.class.getSimpleName());
        } else if (title.equals(a(R.string.file_name_format))) {
            // Create new action sheet instance.
            ActionSheet actionSheet = new ActionSheet(activity);

            // Show dialog header.
            actionSheet.addSubtitle(a(R.string.file_name_format));

            // Add toggle buttons and listen for each click event.
            View.OnClickListener firstListener = new View.OnClickListener() {

                /**
                 * Called when the view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    // The stored format and the shown summary use the same literal, so both stay
                    // in step.
                    ViewUtils.putString(activity, "FILE_NAME_FORMAT", "yyyyMMdd_kkmmss");
                    settingItems.get(position).summary = "yyyyMMdd_kkmmss";
                    adapter.a(position);
                }
            };

            // The third argument is false only for the format currently stored.
            actionSheet.addToggleButton(
                    "yyyyMMdd_kkmmss", true,
                    !ViewUtils.getFileNameFormat(
                            activity).equals("yyyyMMdd_kkmmss"),
                    firstListener);

            // Add toggle buttons and listen for each click event.
            View.OnClickListener secondListener = new View.OnClickListener() {
                /**
                 * Called when the view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    ViewUtils.putString(activity, "FILE_NAME_FORMAT", "ddMMyyyy_kkmmss");
                    settingItems.get(position).summary = "ddMMyyyy_kkmmss";
                    adapter.a(position);
                }
            };

            // The third argument is false only for the format currently stored.
            actionSheet.addToggleButton(
                    "ddMMyyyy_kkmmss", true,
                    !ViewUtils.getFileNameFormat(
                            activity).equals("ddMMyyyy_kkmmss"),
                    secondListener);

            // Show action sheet.
            actionSheet.show();
        } else if (title.equals(a(R.string.delete_all_files))) {
            // Initialize dialog.
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            // init runs before setContent, which fills the text and attaches the confirm listener.
            confirmDialog.init();
            // The position goes to the listener so the delete all files row can be marked and
            // refreshed afterwards.
            confirmDialog.setContent(a(R.string.confirm_delete_file_all),
                    a(R.string.cancel), a(R.string.ok),
                    new DeleteAllClickListener(this, confirmDialog, position));
        } else if (title.equals(a(R.string.clear_cache))) {
            // Update settings.
            settingItems.get(position).summary = a(R.string.deleting);
            // The deleting text shows until ClearCacheCallback starts a new size calculation for
            // this position.
            adapter.a_4.a(position, 1);

            // Start from new thread.
            new Thread(new ClearCacheTask(this, position)).start();
        } else if (title.equals(a(R.string.maximum_length))) {
            // Show size options.
            SizeSliderDialog sizeSliderDialog = new SizeSliderDialog(activity);
            sizeSliderDialog.setTitle(a(R.string.maximum_length));
            // Maximum length is picked from 1 to 60, the same value shown through formatMinutes.
            sizeSliderDialog.minValue = 1;
            sizeSliderDialog.maxValue = 60;
            sizeSliderDialog.value = EditorUtils.getMaxVideoLength(activity);
            // The listener gets this row's position so it can update the summary after a change.
            sizeSliderDialog.listener = new MaxVideoLengthListener(this, position);
            sizeSliderDialog.show();
        } else if (title.equals(a(R.string.default_background))) {
            // Return immediately if child dialog is visible.
            if (!ViewUtils.canShowDialog(i(),
                    BackgroundDialogFragment.class.getSimpleName())) return;

            // Create new background dialog instance.
            BackgroundDialogFragment dialog = new BackgroundDialogFragment(host);

            // Show dialog.
            dialog.a(i(),
                    BackgroundDialogFragment.class.getSimpleName());
        } else if (title.equals(a(R.string.default_center_photo))) {
            // Return immediately if child dialog is visible.
            if (!ViewUtils.canShowDialog(i(),
                    JaltaNoDialog2.class.getSimpleName())) return;

            // Create new center photo dialog instance.
            JaltaNoDialog2 dialog = new JaltaNoDialog2();

            // Show dialog.
            dialog.a(i(),
                    JaltaNoDialog2.class.getSimpleName());
        } else if (title.equals(a(R.string.auto_play))) {
            // Update settings.
            ViewUtils.putBoolean(activity, "AUTO_PLAY",
                    !EditorUtils.isAutoPlayEnabled(activity));
            // The stored flag is the negation of its stored value, and the row is flipped
            // separately; they stay equal only if they were equal before.
            settingItems.get(position).checked = !settingItems.get(position).checked;
            adapter.a_4.a(position, 1);
        } else if (title.equals(a(R.string.gesture_single_tap))) {
            // Update settings.
            ViewUtils.putBoolean(activity, "SINGLE_TAP",
                    !EditorUtils.isSingleTapEnabled(activity));
            settingItems.get(position).checked = !settingItems.get(position).checked;
            adapter.a_4.a(position, 1);
        } else if (title.equals(a(R.string.gesture_double_tap))) {
            // Update settings.
            ViewUtils.putBoolean(activity, "DOUBLE_TAP",
                    !EditorUtils.isDoubleTapEnabled(activity));
            settingItems.get(position).checked = !settingItems.get(position).checked;
            adapter.a_4.a(position, 1);
        } else if (title.equals(a(R.string.skip_period_length))) {
            // Show size options.
            SizeSliderDialog sizeSliderDialog = new SizeSliderDialog(activity);
            sizeSliderDialog.setTitle(a(R.string.skip_period_length));
            // Skip period is picked from 1 to 20, the same value shown through formatSeconds.
            sizeSliderDialog.minValue = 1;
            sizeSliderDialog.maxValue = 20;
            sizeSliderDialog.value = EditorUtils.getSkipPeriodLength(activity);
            sizeSliderDialog.listener = new SkipPeriodLengthListener(this, position);
            sizeSliderDialog.show();
        } else if (title.equals(a(R.string.gesture_swipe_event))) {
            // Update settings.
            ViewUtils.putBoolean(activity, "SWIPE_EVENT",
                    !EditorUtils.isSwipeEventEnabled(activity));
            // The stored flag and the row are flipped separately and stay in step only while they
            // start equal.
            settingItems.get(position).checked = !settingItems.get(position).checked;
            adapter.a_4.a(position, 1);
        }
    }

    /**
     * Called when the view has been clicked and held.
     *
     * @param view     The view that was clicked and held.
     * @param position Clicked and held position
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
