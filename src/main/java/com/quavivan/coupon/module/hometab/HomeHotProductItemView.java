/*
 * Shows one product card: it inflates its layout, caches its child views once, and redraws them
 * whenever setData hands it a new MYProductInfo. Both product rows in HomeHeaderView recycle these
 * cards, so showItem sets every child's content and visibility on each call instead of relying on
 * earlier state. Tapping the card opens the coupon link for the current item's goodsId.
 */
package com.quavivan.coupon.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.quavivan.coupon.R;
import com.quavivan.coupon.api.CouponLinkApi;
import com.quavivan.coupon.model.home.MYProductInfo;
import com.quavivan.coupon.utils.MYDecimalFormat;

public class HomeHotProductItemView extends RelativeLayout implements View.OnClickListener {

    private SimpleDraweeView mSkuImageView;

    private TextView mTitleTextView;

    private TextView mCouponView;
    private TextView mCommissionView;

    private DeleteLineTextView mSecondKillOriginalPriceView;

    private TextView mSecondKillSalePriceView;

    private MYProductInfo mCurrentItemInfo;

    private Context mContext;

    public HomeHotProductItemView(Context context) {
        this(context, null);
    }

    public HomeHotProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.home_hot_product_item_view, this);

        initView();
    }

    /**
     * The lookups run once after inflation; later binds only update these cached views.
     */
    private void initView() {
        mSkuImageView = findViewById(R.id.skuImage);
        mTitleTextView = findViewById(R.id.title_textView);
        mCouponView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        mSecondKillOriginalPriceView = findViewById(R.id.seconding_orignal_price);
        mSecondKillSalePriceView = findViewById(R.id.seconding_pay_price);

        // The whole card is the click target, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    /**
     * info must not be null, because showItem reads its fields directly.
     */
    public void setData(MYProductInfo info) {
        mCurrentItemInfo = info;
        showItem();
    }

    private void showItem() {

        // The place_holder drawable covers loading, a failed load and a null picture URL alike.
        Glide
                .with(this)
                .load(mCurrentItemInfo.getFirstPic())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mSkuImageView);

        // Each branch sets visibility explicitly, so a recycled card that earlier hid its title
        // shows it again.
        if (!TextUtils.isEmpty(mCurrentItemInfo.title)) {
            mTitleTextView.setVisibility(VISIBLE);
            mTitleTextView.setText(mCurrentItemInfo.title);
        } else {
            mTitleTextView.setVisibility(GONE);
        }

        setSecondKillPrice();
    }


    private void setSecondKillPrice() {
        // The text is built even for a zero coupon, but amounts of 0 or less hide both the coupon
        // and the commission labels.
        String coupon = "券 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.coupon);
        mCouponView.setText(coupon);

        mCouponView.setVisibility( mCurrentItemInfo.coupon > 0 ? VISIBLE : GONE );

        String commission = "赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.commission);
        mCommissionView.setVisibility( mCurrentItemInfo.commission > 0 ? VISIBLE : GONE );
        mCommissionView.setText(commission);

        // The struck-through original price is hidden when market_price is 0 or less; the sale
        // price below is always shown.
        mSecondKillOriginalPriceView.setVisibility(mCurrentItemInfo.market_price > 0 ? VISIBLE : GONE);
        mSecondKillOriginalPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getMarketPrice());

        mSecondKillSalePriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getSalePrice());
    }


    @Override
    public void onClick(View v) {

        // Clicks before any data is set, or on items without a goodsId, do nothing.
        if (mCurrentItemInfo ==null || TextUtils.isEmpty(mCurrentItemInfo.goodsId)) {
            return;
        }
        CouponLinkApi.openCouponLink(getContext(), mCurrentItemInfo.goodsId);

    }

}
