/*
 * Shows a two-entry popup anchored to the clicked view. One entry closes the action sheet and
 * hands the dialog's add-view layout, its two centre views, the player duration and the editor
 * host to t.a. The other entry lists every TextView already inside that layout in a ListSheet.
 * Tapping a listed row shakes that view and seeks the VideoPlayer to the value read from its hint
 * text colour. All six collaborators come from the constructor and are read only when the popup is
 * used.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actionsheet.ListSheet;
import app.player.VideoPlayer;
import app.popup.ActionSheet;
import app.ui.listener.EditorHost;
import app.util.ViewUtils;
import f.j.d.r;
import app.editor2.t;

import com.pelvitec.videorecorder.R;

public class AddViewMenuClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;
    public final ActionSheet controller;
    public final r fragmentManager;
    public final VideoPlayer layoutSettings;
    public final EditorHost viewSettings;

    public AddViewMenuClickListener(Dialog dialog2, Activity activity2, ActionSheet controller2, r fragmentManager2, VideoPlayer layoutSettings2, EditorHost viewSettings2) {
        this.dialog = dialog2;
        this.activity = activity2;
        this.controller = controller2;
        this.fragmentManager = fragmentManager2;
        this.layoutSettings = layoutSettings2;
        this.viewSettings = viewSettings2;
    }

    public void onClick(View view) {
        // The layout is looked up on each click rather than once, so views added or removed since
        // the last click show up in the list.
        final RelativeLayout relativeLayout = (RelativeLayout) this.dialog.findViewById(R.id.layout_add_view);
        PopupMenu popupMenu = new PopupMenu(this.activity, view);
        popupMenu.getMenu().add(this.activity.getString(R.string.add_new));
        popupMenu.getMenu().add(this.activity.getString(R.string.inserted_items));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Entries are told apart by comparing titles with the localized strings, so the
                // two texts must differ. Any title other than add_new takes the list branch.
                if (!menuItem.getTitle().equals(activity.getString(R.string.add_new))) {
                    final ListSheet listSheet = new ListSheet(activity);
                    int i2 = 0;
                    // isEmpty stays true until the first TextView child is met. It decides both
                    // when the header is added (once, just before the first row) and whether a
                    // toast replaces the sheet. Children that are not TextViews are skipped.
                    boolean isEmpty = true;
                    while (i2 < relativeLayout.getChildCount()) {
                        final View childAt = relativeLayout.getChildAt(i2);
                        if (childAt instanceof TextView) {
                            if (isEmpty) {
                                listSheet.addHeader(activity.getString(R.string.inserted_items));
                                isEmpty = false;
                            }
                            final TextView textView = (TextView) childAt;
                            // Captured in a final local, so the row's click handler seeks to the
                            // value read while the list is built, not to the view's colour at tap
                            // time.
                            final int currentHintTextColor = textView.getCurrentHintTextColor();
                            // Each row label is the hint colour, then the highlight colour, each
                            // passed through t.a as a long, then the text. For example, a view
                            // with text Hello gives "<t.a(hint)> - <t.a(highlight)>: Hello".
                            listSheet.addItem(t.a((long) currentHintTextColor) + " - " + t.a((long) textView.getHighlightColor()) + ": " + textView.getText().toString(), true, new View.OnClickListener() {
                                public void onClick(View view) {
                                    ViewUtils.startAnimation((Context) activity, childAt, R.anim.shake);
                                    layoutSettings.seekTo(currentHintTextColor);
                                }
                            });
                        }
                        i2++;
                    }
                    // With no TextView children the action sheet stays open and only a toast is
                    // shown.
                    if (isEmpty) {
                        ViewUtils.showToast(activity, activity.getString(R.string.there_are_no_items));
                    } else {
                        // The action sheet is closed before the list appears, and the list gets
                        // its own close button.
                        controller.dismiss();
                        listSheet.customBackground = true;
                        listSheet.addCloseButton();
                        listSheet.show();
                    }
                } else {
                    // The sheet is dismissed first. Then the layout, the two centre views from the
                    // same dialog, the player duration and the constant 1 go to t.a.
                    controller.dismiss();
                    View centerHorizontal = dialog.findViewById(R.id.view_center_horizontal);
                    View centerVertical = dialog.findViewById(R.id.view_center_vertical);
                    t.a(activity, fragmentManager, 1, relativeLayout, centerHorizontal, centerVertical, layoutSettings.getDuration(), viewSettings);
                }
                // Returning true marks the menu click as handled in both branches.
                return true;
            }
        });
        popupMenu.show();
    }
}
