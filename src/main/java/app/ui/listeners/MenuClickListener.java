/*
 * Shows a two-entry popup for the image layers in a dialog's layout_add_view container. The add
 * entry dismisses the sheet and opens a MediaPickerDialog whose ImageLoadListener adds the picked
 * photo to that container. The other entry builds a three-column ActionSheet2 listing a thumbnail
 * of each ImageView child with its spacing and rotation settings. Tapping a listed item shakes the
 * layer and seeks the player to its spacing value. With no ImageView children, a toast appears and
 * the sheet stays open.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.media.ThumbnailUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import app.actionsheet.ActionSheet2;
import app.editor2.EditorUtils;
import app.media.picker.MediaPickerDialog;
import app.player.VideoPlayer;
import app.popup.ActionSheet;
import app.ui.listener.EditorHost;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;

import f.j.d.r;

public class MenuClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;
    private final ActionSheet editor;
    private final r fragmentManager;
    private final ImageView imageView;
    private final VideoPlayer itemSelector;
    private final EditorHost listener;

    public MenuClickListener(Dialog dialog, Activity activity, ActionSheet editor, r fragmentManager, ImageView imageView, VideoPlayer itemSelector, EditorHost listener) {
        this.dialog = dialog;
        this.activity = activity;
        this.editor = editor;
        this.fragmentManager = fragmentManager;
        this.imageView = imageView;
        this.itemSelector = itemSelector;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The container is looked up on every click, before the popup, so both branches act on its
        // current children.
        RelativeLayout layout = dialog.findViewById(R.id.layout_add_view);

        PopupMenu menu = new PopupMenu(activity, view);
        menu.getMenu().add(activity.getString(R.string.add_new));
        menu.getMenu().add(activity.getString(R.string.inserted_items));
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Entries are told apart by comparing titles with the same string resources used
                // to add them; any other title falls to the listing branch.
                if (item.getTitle().equals(activity.getString(R.string.add_new))) {
                    editor.dismiss();
                    View view = dialog.findViewById(R.id.view_center_horizontal);
                    View view2 = dialog.findViewById(R.id.view_center_vertical);
                    Activity activity = MenuClickListener.this.activity;
                    r fragmentManager = MenuClickListener.this.fragmentManager;
                    ImageView imageView = MenuClickListener.this.imageView;
                    // The duration is read at pick time and becomes the index that
                    // ImageLoadListener saves as the new layer's rotation setting.
                    int mDuration = MenuClickListener.this.itemSelector.getDuration();
                    EditorHost listener = MenuClickListener.this.listener;
                    // The picker is created only when this lookup by its simple class name returns
                    // null; show uses the same tag.
                    if (fragmentManager.b(MediaPickerDialog.class.getSimpleName()) == null) {
                        new MediaPickerDialog(new ImageLoadListener(imageView, activity, mDuration, layout, fragmentManager, view, view2, listener)).show(fragmentManager, MediaPickerDialog.class.getSimpleName());
                    }

                } else {
                    // z stays true until the first ImageView child is found; it adds the title
                    // exactly once and later chooses between the toast and showing the sheet.
                    boolean z = true;
                    ActionSheet2 menuBuilder = new ActionSheet2(activity);
                    menuBuilder.columns = 3;
                    // Each thumbnail side is a sixth of the screen width, so a 1080-pixel screen
                    // gives 180 by 180 thumbnails.
                    int screenWidth = ViewUtils.getScreenWidth(MenuClickListener.this.activity) / 6;
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i);
                        // Only ImageView children are listed; children of any other type are
                        // skipped.
                        if (child instanceof ImageView) {
                            if (z) {
                                menuBuilder.addTitle(activity.getString(R.string.inserted_items));
                                z = false;
                            }
                            int spacingSetting = EditorUtils.getSpacingSetting(MenuClickListener.this.activity, (ImageView) child);
                            int rotationSetting = EditorUtils.getRotationSetting(MenuClickListener.this.activity, (ImageView) child);
                            // extractThumbnail scales and center-crops the view's bitmap to the
                            // square size, and the label is the formatted spacing followed by the
                            // formatted rotation.
                            menuBuilder.addImageItem(ThumbnailUtils.extractThumbnail(ViewUtils.getViewBitmap((ImageView) child), screenWidth, screenWidth), EditorUtils.formatDuration(spacingSetting) + " - " + EditorUtils.formatDuration(rotationSetting), true, true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ViewUtils.startAnimation(activity, child, R.anim.shake);
                                    // child and spacingSetting are per-iteration locals, so each
                                    // item shakes and seeks to its own layer.
                                    itemSelector.seekTo(spacingSetting);
                                }
                            });
                        }
                    }

                    // When nothing was found, only a toast is shown and the current sheet is not
                    // dismissed.
                    if (z) {
                        ViewUtils.showToast(activity, activity.getString(R.string.there_are_no_items));
                    } else {
                        editor.dismiss();
                        menuBuilder.cancelHidden = true;
                        menuBuilder.addCloseButton();
                        menuBuilder.show();
                    }
                }
                // Returns true for every entry so the click counts as handled.
                return true;
            }
        });
        menu.show();
    }
}
