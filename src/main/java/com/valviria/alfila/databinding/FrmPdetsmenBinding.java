/*
 * Holds typed references to the children of the frm_pdetsmen layout under a ConstraintLayout root:
 * an ImageView, ten TextViews, and a nested FrmXmenubiBinding built from the view with id
 * news_titla. Both inflate methods end in bind, which checks twelve ids in a fixed order and
 * passes the found views to the private constructor. If any id is missing, bind throws instead, so
 * an existing instance always has every field set. Several ids, such as tv_dbtex and news_titla,
 * also occur in other layouts. Lookups are confined to the given root, so each id resolves to this
 * layout's own view.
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

public final class FrmPdetsmenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivpSpide;

  /**
   * A second binding object, not a view; bind builds it from the view under id news_titla before
   * reading the rest of this layout.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  @NonNull
  public final TextView tvDbtex;

  @NonNull
  public final TextView tvpSite1;

  @NonNull
  public final TextView tvpSite2;

  @NonNull
  public final TextView tvpSqan1;

  @NonNull
  public final TextView tvpSqan2;

  @NonNull
  public final TextView tvpStodo;

  @NonNull
  public final TextView tvpStot1;

  @NonNull
  public final TextView tvpStot2;

  @NonNull
  public final TextView tvpSubi1;

  @NonNull
  public final TextView tvpSubi2;

  /**
   * Private, so the only way to get an instance is bind, after all twelve lookups have succeeded.
   */
  private FrmPdetsmenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivpSpide,
      @NonNull FrmXmenubiBinding newsTitla, @NonNull TextView tvDbtex, @NonNull TextView tvpSite1,
      @NonNull TextView tvpSite2, @NonNull TextView tvpSqan1, @NonNull TextView tvpSqan2,
      @NonNull TextView tvpStodo, @NonNull TextView tvpStot1, @NonNull TextView tvpStot2,
      @NonNull TextView tvpSubi1, @NonNull TextView tvpSubi2) {
    this.rootView = rootView;
    this.ivpSpide = ivpSpide;
    this.newsTitla = newsTitla;
    this.tvDbtex = tvDbtex;
    this.tvpSite1 = tvpSite1;
    this.tvpSite2 = tvpSite2;
    this.tvpSqan1 = tvpSqan1;
    this.tvpSqan2 = tvpSqan2;
    this.tvpStodo = tvpStodo;
    this.tvpStot1 = tvpStot1;
    this.tvpStot2 = tvpStot2;
    this.tvpSubi1 = tvpSubi1;
    this.tvpSubi2 = tvpSubi2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmPdetsmenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmPdetsmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root proper layout params, while attaching is left
    // to the addView below so that bind receives the inflated root rather than the parent. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frm_pdetsmen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmPdetsmenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if the first five lookups succeed but tvp_sqan1 is missing, id is left as
    // R.id.tvp_sqan1, and the six views after it are never searched.
    missingId: {
      id = R.id.ivp_spide;
      ImageView ivpSpide = ViewBindings.findChildViewById(rootView, id);
      if (ivpSpide == null) {
        break missingId;
      }

      id = R.id.news_titla;
      // Found as a plain View because only its presence is checked here; typed access to its
      // contents comes from the FrmXmenubiBinding built next.
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // Runs before the ten TextView lookups, so any exception from this nested bind ends the
      // method before they are searched.
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      id = R.id.tv_dbtex;
      TextView tvDbtex = ViewBindings.findChildViewById(rootView, id);
      if (tvDbtex == null) {
        break missingId;
      }

      id = R.id.tvp_site1;
      TextView tvpSite1 = ViewBindings.findChildViewById(rootView, id);
      if (tvpSite1 == null) {
        break missingId;
      }

      id = R.id.tvp_site2;
      TextView tvpSite2 = ViewBindings.findChildViewById(rootView, id);
      if (tvpSite2 == null) {
        break missingId;
      }

      id = R.id.tvp_sqan1;
      TextView tvpSqan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvpSqan1 == null) {
        break missingId;
      }

      id = R.id.tvp_sqan2;
      TextView tvpSqan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvpSqan2 == null) {
        break missingId;
      }

      id = R.id.tvp_stodo;
      TextView tvpStodo = ViewBindings.findChildViewById(rootView, id);
      if (tvpStodo == null) {
        break missingId;
      }

      id = R.id.tvp_stot1;
      TextView tvpStot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvpStot1 == null) {
        break missingId;
      }

      id = R.id.tvp_stot2;
      TextView tvpStot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvpStot2 == null) {
        break missingId;
      }

      id = R.id.tvp_subi1;
      TextView tvpSubi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvpSubi1 == null) {
        break missingId;
      }

      id = R.id.tvp_subi2;
      TextView tvpSubi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvpSubi2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when all twelve children were found.
      return new FrmPdetsmenBinding((ConstraintLayout) rootView, ivpSpide, binding_newsTitla,
          tvDbtex, tvpSite1, tvpSite2, tvpSqan1, tvpSqan2, tvpStodo, tvpStot1, tvpStot2, tvpSubi1,
          tvpSubi2);
    }
    // Maps the id of the first missing view to its resource name, so the message names the view,
    // such as tvp_sqan1 in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
