/*
 * Assigns HomeHeaderView's six view fields from their layout ids and clears them again on unbind.
 * ButterKnife.bind(this) in HomeHeaderView uses this class to fill those fields.
 */
package com.quavivan.coupon.module.hometab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.coupon.R;

public class HomeHeaderView_ViewBinding implements Unbinder {
  private HomeHeaderView target;

  /**
   * With a single argument, the target view is also the root that the lookups search.
   */
  public HomeHeaderView_ViewBinding(HomeHeaderView target) {
    this(target, target);
  }

  public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException naming the field when an id is absent or, for
    // the typed variants, when the view has a different class.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mPromoteView = Utils.findRequiredViewAsType(source, R.id.homepage_top_promote, "field 'mPromoteView'", HomeOperationColumnView.class);
    target.mLookMoreView = Utils.findRequiredView(source, R.id.look_more_view, "field 'mLookMoreView'");
    target.mProductListView = Utils.findRequiredViewAsType(source, R.id.product_list_view, "field 'mProductListView'", RecyclerView.class);
    target.mNineLookMoreView = Utils.findRequiredView(source, R.id.nine_look_more_view, "field 'mNineLookMoreView'");
    target.mNineProductListView = Utils.findRequiredViewAsType(source, R.id.nine_product_list_view, "field 'mNineProductListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeHeaderView target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mPromoteView = null;
    target.mLookMoreView = null;
    target.mProductListView = null;
    target.mNineLookMoreView = null;
    target.mNineProductListView = null;
  }
}
