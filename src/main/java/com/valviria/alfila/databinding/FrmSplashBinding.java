/*
 * Wraps layout frm_splash: an ImageView, four TextViews and an included block bound through
 * FrmXmenuboBinding, all under a ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves ids in declaration order and either returns a complete object or throws
 * NullPointerException for the first id it cannot find. Callers read the public final fields, and
 * nothing here changes after construction.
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

public final class FrmSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Binding for the view found under news_titla, built by passing that view, not the root, to
   * FrmXmenuboBinding.bind.
   */
  @NonNull
  public final FrmXmenuboBinding newsTitla;

  @NonNull
  public final TextView tvwScrear;

  @NonNull
  public final TextView tvwScrebr;

  @NonNull
  public final TextView tvwScrecr;

  @NonNull
  public final TextView tvwSparae;

  private FrmSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull FrmXmenuboBinding newsTitla, @NonNull TextView tvwScrear,
      @NonNull TextView tvwScrebr, @NonNull TextView tvwScrecr, @NonNull TextView tvwSparae) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.newsTitla = newsTitla;
    this.tvwScrear = tvwScrear;
    this.tvwScrebr = tvwScrebr;
    this.tvwScrecr = tvwScrecr;
    this.tvwSparae = tvwSparae;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attach, so the binding is created the same way in both
   * cases; the view is added to parent afterwards only on request, and a null parent with true
   * throws.
   */
  @NonNull
  public static FrmSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frm_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, so an id set on the root itself would not be
      // matched.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // The nested bind runs at once, so a failure inside it surfaces before tvw_screar and the
      // later ids are checked.
      FrmXmenuboBinding binding_newsTitla = FrmXmenuboBinding.bind(newsTitla);

      id = R.id.tvw_screar;
      TextView tvwScrear = ViewBindings.findChildViewById(rootView, id);
      if (tvwScrear == null) {
        break missingId;
      }

      id = R.id.tvw_screbr;
      TextView tvwScrebr = ViewBindings.findChildViewById(rootView, id);
      if (tvwScrebr == null) {
        break missingId;
      }

      id = R.id.tvw_screcr;
      TextView tvwScrecr = ViewBindings.findChildViewById(rootView, id);
      if (tvwScrecr == null) {
        break missingId;
      }

      id = R.id.tvw_sparae;
      TextView tvwSparae = ViewBindings.findChildViewById(rootView, id);
      if (tvwSparae == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout, even
      // though every child was found.
      return new FrmSplashBinding((ConstraintLayout) rootView, imageView, binding_newsTitla,
          tvwScrear, tvwScrebr, tvwScrecr, tvwSparae);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
