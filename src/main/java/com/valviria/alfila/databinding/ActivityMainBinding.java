package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

/**
 * Typed references for activity_main, rooted at a RelativeLayout. news_titla is wrapped as a
 * FrmXmenubaBinding, and all five views are required.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton fab;

  @NonNull
  public final FrmXmenubaBinding newsTitla;

  @NonNull
  public final RecyclerView rvwMpedd;

  @NonNull
  public final SwipeRefreshLayout swip1;

  @NonNull
  public final TextView tvwMusua;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton fab,
      @NonNull FrmXmenubaBinding newsTitla, @NonNull RecyclerView rvwMpedd,
      @NonNull SwipeRefreshLayout swip1, @NonNull TextView tvwMusua) {
    this.rootView = rootView;
    this.fab = fab;
    this.newsTitla = newsTitla;
    this.rvwMpedd = rvwMpedd;
    this.swip1 = swip1;
    this.tvwMusua = tvwMusua;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees this layout's root, not the parent. Attaching is done
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fab;
      ImageButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // The include's id replaces the id of frm_xmenuba's root, so the FrameLayout found here is
      // what FrmXmenubaBinding.bind searches. It throws for its own missing children before
      // rvw_mpedd and the later ids are checked.
      FrmXmenubaBinding binding_newsTitla = FrmXmenubaBinding.bind(newsTitla);

      id = R.id.rvw_mpedd;
      // The list sits inside swip1. findChildViewById searches all descendants, so the nesting
      // does not matter here.
      RecyclerView rvwMpedd = ViewBindings.findChildViewById(rootView, id);
      if (rvwMpedd == null) {
        break missingId;
      }

      id = R.id.swip1;
      SwipeRefreshLayout swip1 = ViewBindings.findChildViewById(rootView, id);
      if (swip1 == null) {
        break missingId;
      }

      id = R.id.tvw_musua;
      TextView tvwMusua = ViewBindings.findChildViewById(rootView, id);
      if (tvwMusua == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when every child was
      // found.
      return new ActivityMainBinding((RelativeLayout) rootView, fab, binding_newsTitla, rvwMpedd,
          swip1, tvwMusua);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, "com.valviria.alfila:id/swip1" when swip1 is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
