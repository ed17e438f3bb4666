/*
 * Binds the item_effect_child layout, a RelativeLayout root whose descendants include an ImageView
 * with id iv and a TextView with id tv. inflate builds the tree, attaches it only when asked, and
 * then calls bind. bind looks up both children in that order and returns them with the root, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class ItemEffectChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private ItemEffectChildBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the root is added right after inflation and
    // only then bound.
    View root = inflater.inflate(R.layout.item_effect_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      // A view with id tv that is not a TextView fails with ClassCastException, not with the
      // missing-id error below.
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemEffectChildBinding((RelativeLayout) rootView, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
