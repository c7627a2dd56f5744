/*
 * Binds the frm_pdetalle layout: two included headers, a container, two RecyclerViews and three
 * text views. The inflate methods inflate R.layout.frm_pdetalle and forward the root to bind. bind
 * resolves ids in a fixed order and wraps news_titla in FrmXmenupaBinding and news_title in
 * FrmXmenupeBinding. It then builds the object through the private constructor. The RecyclerViews
 * are only referenced: no adapter or layout manager is set here, so the caller configures them
 * before they show items.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

/**
 * Exposes the views as public final fields set once at bind time; getRoot returns the
 * ConstraintLayout given to bind.
 */
public final class FrmPdetalleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout with id news_titla, built by FrmXmenupaBinding.bind.
   */
  @NonNull
  public final FrmXmenupaBinding newsTitla;

  /**
   * Binding of a second, distinct include with id news_title, built by FrmXmenupeBinding.bind; the
   * ids differ by one letter and map to different binding types.
   */
  @NonNull
  public final FrmXmenupeBinding newsTitle;

  @NonNull
  public final RelativeLayout relDfra1;

  @NonNull
  public final RecyclerView rvwDbusc;

  @NonNull
  public final RecyclerView rvwDpedd;

  @NonNull
  public final TextView tvwDttar;

  @NonNull
  public final TextView tvwDttgn;

  @NonNull
  public final TextView tvwDusua;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private FrmPdetalleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrmXmenupaBinding newsTitla, @NonNull FrmXmenupeBinding newsTitle,
      @NonNull RelativeLayout relDfra1, @NonNull RecyclerView rvwDbusc,
      @NonNull RecyclerView rvwDpedd, @NonNull TextView tvwDttar, @NonNull TextView tvwDttgn,
      @NonNull TextView tvwDusua) {
    this.rootView = rootView;
    this.newsTitla = newsTitla;
    this.newsTitle = newsTitle;
    this.relDfra1 = relDfra1;
    this.rvwDbusc = rvwDbusc;
    this.rvwDpedd = rvwDpedd;
    this.tvwDttar = tvwDttar;
    this.tvwDttgn = tvwDttgn;
    this.tvwDusua = tvwDusua;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmPdetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmPdetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters here; it is added explicitly below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.frm_pdetalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the two includes first, then the remaining views; the first one not found ends the
   * block. If news_title is missing, for example, FrmXmenupaBinding.bind has already run for
   * news_titla, id stays R.id.news_title, and the exception names it.
   */
  @NonNull
  public static FrmPdetalleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // Runs as soon as the include is found, so its own missing views throw before the remaining
      // lookups here.
      FrmXmenupaBinding binding_newsTitla = FrmXmenupaBinding.bind(newsTitla);

      id = R.id.news_title;
      View newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }
      FrmXmenupeBinding binding_newsTitle = FrmXmenupeBinding.bind(newsTitle);

      id = R.id.rel_dfra1;
      RelativeLayout relDfra1 = ViewBindings.findChildViewById(rootView, id);
      if (relDfra1 == null) {
        break missingId;
      }

      id = R.id.rvw_dbusc;
      RecyclerView rvwDbusc = ViewBindings.findChildViewById(rootView, id);
      if (rvwDbusc == null) {
        break missingId;
      }

      id = R.id.rvw_dpedd;
      RecyclerView rvwDpedd = ViewBindings.findChildViewById(rootView, id);
      if (rvwDpedd == null) {
        break missingId;
      }

      id = R.id.tvw_dttar;
      TextView tvwDttar = ViewBindings.findChildViewById(rootView, id);
      if (tvwDttar == null) {
        break missingId;
      }

      id = R.id.tvw_dttgn;
      TextView tvwDttgn = ViewBindings.findChildViewById(rootView, id);
      if (tvwDttgn == null) {
        break missingId;
      }

      id = R.id.tvw_dusua;
      TextView tvwDusua = ViewBindings.findChildViewById(rootView, id);
      if (tvwDusua == null) {
        break missingId;
      }

      // All eight children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FrmPdetalleBinding((ConstraintLayout) rootView, binding_newsTitla, 
          binding_newsTitle, relDfra1, rvwDbusc, rvwDpedd, tvwDttar, tvwDttgn, tvwDusua);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
