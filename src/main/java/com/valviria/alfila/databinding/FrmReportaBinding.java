/*
 * Holds typed references for the frm_reporta layout under a ConstraintLayout root: a RecyclerView
 * and a nested FrmXmenubuBinding built from the view with id news_titla. Both inflate methods end
 * in bind. bind checks the two ids in order and builds the object through the private constructor
 * only when both are found.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmReportaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Of type FrmXmenubuBinding, unlike the FrmXmenubiBinding used for news_titla in other layouts,
   * so the view under this id is bound with a different class here.
   */
  @NonNull
  public final FrmXmenubuBinding newsTitla;

  @NonNull
  public final RecyclerView rvrDpedd;

  private FrmReportaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrmXmenubuBinding newsTitla, @NonNull RecyclerView rvrDpedd) {
    this.rootView = rootView;
    this.newsTitla = newsTitla;
    this.rvrDpedd = rvrDpedd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmReportaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmReportaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below does the attaching, so bind
    // receives the root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.frm_reporta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmReportaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // Bound before rvr_dpedd is looked up, so an exception from this nested bind ends the method
      // before the RecyclerView is searched.
      FrmXmenubuBinding binding_newsTitla = FrmXmenubuBinding.bind(newsTitla);

      id = R.id.rvr_dpedd;
      RecyclerView rvrDpedd = ViewBindings.findChildViewById(rootView, id);
      if (rvrDpedd == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new FrmReportaBinding((ConstraintLayout) rootView, binding_newsTitla, rvrDpedd);
    }
    // Names the first missing id, either news_titla or rvr_dpedd, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
