/*
 * Wraps the frm_activmen layout, rooted in a ConstraintLayout, in an object holding one ImageView,
 * five TextViews and a nested FrmXmenubiBinding for the news_titla child. The inflate methods
 * build the view tree and pass its root to bind, and bind can also be called directly on an
 * existing root. bind resolves the ids in a fixed order and turns the news_titla view into its own
 * binding partway through. It either returns an instance with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmActivmenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivpSpide;

  /**
   * Holds the binding built from the news_titla view rather than the view itself, so that view's
   * children are reached through this field.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  @NonNull
  public final TextView tvDbtex;

  @NonNull
  public final TextView tvmMsub1;

  @NonNull
  public final TextView tvmMsub2;

  @NonNull
  public final TextView tvmTota1;

  @NonNull
  public final TextView tvmTota2;

  @NonNull
  public final TextView tvpStodo;

  /**
   * Only bind calls this, after every lookup has succeeded, so each stored reference is non-null.
   */
  private FrmActivmenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivpSpide,
      @NonNull FrmXmenubiBinding newsTitla, @NonNull TextView tvDbtex, @NonNull TextView tvmMsub1,
      @NonNull TextView tvmMsub2, @NonNull TextView tvmTota1, @NonNull TextView tvmTota2,
      @NonNull TextView tvpStodo) {
    this.rootView = rootView;
    this.ivpSpide = ivpSpide;
    this.newsTitla = newsTitla;
    this.tvDbtex = tvDbtex;
    this.tvmMsub1 = tvmMsub1;
    this.tvmMsub2 = tvmMsub2;
    this.tvmTota1 = tvmTota1;
    this.tvmTota2 = tvmTota2;
    this.tvpStodo = tvpStodo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmActivmenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmActivmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.frm_activmen, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmActivmenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so the exception path reports exactly the first absent
    // view; for example, if tvm_msub1 is missing, id is R.id.tvm_msub1 and tvm_msub2 through
    // tvp_stodo are never looked up.
    missingId: {
      id = R.id.ivp_spide;
      ImageView ivpSpide = ViewBindings.findChildViewById(rootView, id);
      if (ivpSpide == null) {
        break missingId;
      }

      id = R.id.news_titla;
      // Kept as a plain View because it is only handed on to FrmXmenubiBinding.bind.
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // This call comes before the remaining TextView lookups, so anything it throws surfaces
      // before tv_dbtex and the later ids are checked.
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      id = R.id.tv_dbtex;
      TextView tvDbtex = ViewBindings.findChildViewById(rootView, id);
      if (tvDbtex == null) {
        break missingId;
      }

      id = R.id.tvm_msub1;
      TextView tvmMsub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvmMsub1 == null) {
        break missingId;
      }

      id = R.id.tvm_msub2;
      TextView tvmMsub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvmMsub2 == null) {
        break missingId;
      }

      id = R.id.tvm_tota1;
      TextView tvmTota1 = ViewBindings.findChildViewById(rootView, id);
      if (tvmTota1 == null) {
        break missingId;
      }

      id = R.id.tvm_tota2;
      TextView tvmTota2 = ViewBindings.findChildViewById(rootView, id);
      if (tvmTota2 == null) {
        break missingId;
      }

      id = R.id.tvp_stodo;
      TextView tvpStodo = ViewBindings.findChildViewById(rootView, id);
      if (tvpStodo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all lookups pass.
      return new FrmActivmenBinding((ConstraintLayout) rootView, ivpSpide, binding_newsTitla,
          tvDbtex, tvmMsub1, tvmMsub2, tvmTota1, tvmTota2, tvpStodo);
    }
    // For example, "com.valviria.alfila:id/tv_dbtex" when tv_dbtex is not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
