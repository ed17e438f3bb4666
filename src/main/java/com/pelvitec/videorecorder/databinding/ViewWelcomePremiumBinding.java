/*
 * Wraps the view tree of the view_welcome_premium layout in typed, non-null fields so callers
 * reach its button, image, scroll view and two text views without their own lookups. Both inflate
 * overloads inflate the layout and hand its root to bind, which finds each child by ID and builds
 * the instance. A missing child makes bind throw a NullPointerException naming that ID, and the
 * root must be a RelativeLayout.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class ViewWelcomePremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btWelcomeContinue;

  @NonNull
  public final ImageView ivWelcomePremium;

  @NonNull
  public final ScrollView layoutPopup;

  /**
   * Holds the same object as rootView, since bind casts the root itself into this field instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout layoutWelcomePremium;

  @NonNull
  public final TextView tvWelcomeCongratulations;

  @NonNull
  public final TextView tvWelcomePremiumUser;

  private ViewWelcomePremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btWelcomeContinue, @NonNull ImageView ivWelcomePremium,
      @NonNull ScrollView layoutPopup, @NonNull RelativeLayout layoutWelcomePremium,
      @NonNull TextView tvWelcomeCongratulations, @NonNull TextView tvWelcomePremiumUser) {
    this.rootView = rootView;
    this.btWelcomeContinue = btWelcomeContinue;
    this.ivWelcomePremium = ivWelcomePremium;
    this.layoutPopup = layoutPopup;
    this.layoutWelcomePremium = layoutWelcomePremium;
    this.tvWelcomeCongratulations = tvWelcomeCongratulations;
    this.tvWelcomePremiumUser = tvWelcomePremiumUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelcomePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout's root rather
    // than the parent; attaching happens on the next lines. A true attachToParent therefore needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_welcome_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomePremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just searched, so
    // only the first absent view, in the order checked, is reported.
    missingId: {
      id = R.id.bt_welcome_continue;
      Button btWelcomeContinue = ViewBindings.findChildViewById(rootView, id);
      if (btWelcomeContinue == null) {
        break missingId;
      }

      id = R.id.iv_welcome_premium;
      ImageView ivWelcomePremium = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomePremium == null) {
        break missingId;
      }

      id = R.id.layout_popup;
      ScrollView layoutPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopup == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other type fails with
      // ClassCastException.
      RelativeLayout layoutWelcomePremium = (RelativeLayout) rootView;

      id = R.id.tv_welcome_congratulations;
      TextView tvWelcomeCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeCongratulations == null) {
        break missingId;
      }

      id = R.id.tv_welcome_premium_user;
      TextView tvWelcomePremiumUser = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomePremiumUser == null) {
        break missingId;
      }

      return new ViewWelcomePremiumBinding((RelativeLayout) rootView, btWelcomeContinue,
          ivWelcomePremium, layoutPopup, layoutWelcomePremium, tvWelcomeCongratulations,
          tvWelcomePremiumUser);
    }
    // getResourceName turns the int ID into a readable name. For example, if only
    // iv_welcome_premium is absent, the button check passes, id becomes R.id.iv_welcome_premium,
    // and the message ends with id/iv_welcome_premium.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
