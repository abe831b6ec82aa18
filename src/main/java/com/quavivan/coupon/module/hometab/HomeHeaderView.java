/*
 * Builds the home tab's first section: a banner carousel, a category promote column, and two
 * horizontal product rows, each with a "look more" entry. refreshHeaderData fires four independent
 * requests whose callbacks fill the shared fields mBanners, mProductList and mNineProductList and
 * then redraw the matching view. Banners render in two stages: the server list is stored first,
 * then a native ad request runs, and only its outcome calls refreshBannerView, with a loaded ad
 * placed at index 0. Clicks on non-ad banners and on the "look more" entries navigate through
 * UiNavigation, while ad pages leave click handling to the ad SDK listener.
 */
package com.quavivan.coupon.module.hometab;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ax.ad.cpc.util.LogUtils;
import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mia.commons.utils.UIUtils;
import com.qq.e.comm.util.AdError;
import com.quavivan.coupon.R;
import com.quavivan.coupon.api.CategoryListApi;
import com.quavivan.coupon.api.HomeActivityListApi;
import com.quavivan.coupon.api.HomeBannerInfoApi;
import com.quavivan.coupon.dto.CategoryListDTO;
import com.quavivan.coupon.dto.HomeBannerInfoDTO;
import com.quavivan.coupon.dto.HomeProductListDTO;
import com.quavivan.coupon.dto.HotProductListDTO;
import com.quavivan.coupon.model.MYPromote;
import com.quavivan.coupon.model.home.HomeActivityListInfo;
import com.quavivan.coupon.model.home.HomeBannerInfo;
import com.quavivan.coupon.model.home.MYProductInfo;
import com.quavivan.coupon.network.HttpDelegate;
import com.quavivan.coupon.utils.UiNavigation;

import java.util.ArrayList;

// 第一个版面
public class HomeHeaderView extends FrameLayout implements BannerView.OnItemClickListener, View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in the constructor; this is the carousel whose pages
     * initiateBannerView builds from mBanners.
     */
    @BindView(R.id.banner_view)
    BannerView mBannerView;

    /**
     * Category promote column, shown only when the category request returns at least one entry.
     */
    @BindView(R.id.homepage_top_promote)
    HomeOperationColumnView mPromoteView;

    @BindView(R.id.look_more_view)
    View mLookMoreView;

    @BindView(R.id.product_list_view)
    RecyclerView mProductListView;

    @BindView(R.id.nine_look_more_view)
    View mNineLookMoreView;

    @BindView(R.id.nine_product_list_view)
    RecyclerView mNineProductListView;

    /**
     * The adapters read mProductList and mNineProductList directly, so each callback replaces its
     * field and then calls notifyDataSetChanged.
     */
    private MYAdapter mAdapter;
    private MYNineAdapter mNineAdapter;

    private ArrayList<MYProductInfo> mProductList;
    private ArrayList<MYProductInfo> mNineProductList;

    /**
     * Server banners, plus a loaded native ad at index 0. Carousel positions index this list in
     * both getItem and onItemClick, so it must stay in the same order as the URL list passed to
     * setData.
     */
    private ArrayList<HomeBannerInfo> mBanners;

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the layout must be inflated into this view before
     * ButterKnife.bind, or the required views would not be found.
     */
    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.home_headre_view, this);
        ButterKnife.bind(this);

        mBannerView.setAutoPlay(false);
        mBannerView.setLoopSlide(true);
        mBannerView.setOnItemClickListener(this);
        mBannerView.setIndicatorDotColor(0xffc8c8c8, getResources().getColor(R.color.app_color));
        mBannerView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(Context context, String source, int position) {
                // A position past the end of the list gets an empty TextView instead of throwing;
                // with 2 banners, position 2 yields a blank page.
                if (mBanners.size() > position) {
                    return initiateBannerView(context, mBanners.get(position));
                }
                return new TextView(context);
            }
        });

        // Each row gets its own horizontal manager, because a LayoutManager can be attached to
        // only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mProductListView.setLayoutManager(manager);

        mAdapter = new MYAdapter();
        mProductListView.setAdapter(mAdapter);

        LinearLayoutManager nineManager = new LinearLayoutManager(getContext());
        nineManager.setOrientation(RecyclerView.HORIZONTAL);
        mNineProductListView.setLayoutManager(nineManager);

        mNineAdapter = new MYNineAdapter();
        mNineProductListView.setAdapter(mNineAdapter);


        // Both views share this listener; onClick tells them apart by view id.
        mLookMoreView.setOnClickListener(this);
        mNineLookMoreView.setOnClickListener(this);


    }

    /**
     * Builds one banner page. It starts with a local bitmap and loads the entry's remote image; only
     * ad entries register the ad listener on the page container.
     */
    private View initiateBannerView(Context context, HomeBannerInfo info) {
        // Inflated with a null parent, so the layout's root params are ignored until the carousel
        // adds the page.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
        ImageView imageView = view.findViewById(R.id.banner_image_view);
        TextView adTagView = view.findViewById(R.id.banner_ad_tag_view);
        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pic));
        // The ad tag is visible only for entries that carry an ad object.
        adTagView.setVisibility(info.mADBean == null ? GONE : VISIBLE);
        ViewGroup container = view.findViewById(R.id.container);
        Glide
                .with(this)
                .load(info.getImageUrl())
                .apply(getOptions())
                .into(imageView);
        // Ad pages register the ad SDK's event listener on the page container instead of a click
        // listener, so navigation is left to the SDK; all four callbacks here are empty.
        if (info.mADBean instanceof AxNativeResponse) {
            ((AxNativeResponse) info.mADBean).setAxNativeADEventListener(container, new AxNativeADEventListener() {
                @Override
                public void onADError(AdError error) {
                }

                @Override
                public void onADExposed() {
                }

                @Override
                public void onADStatusChanged() {
                }

                @Override
                public void onADClicked() {
                }
            });
        } else {
            // Non-ad pages open the product list for the entry's topicId.
            view.setOnClickListener(v -> {
                UiNavigation.startProductListActivity(getContext(), info.topicId);
            });
        }
        return view;
    }

    /**
     * Starts the four header requests with no ordering between them; each success callback touches
     * only its own section.
     */
    public void refreshHeaderData() {

        // banner
        HomeBannerInfoApi.getHomeBannerInfo(new HttpDelegate<HomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(HomeBannerInfoDTO response) {
                super.onRequestSuccess(response);
                ArrayList<HomeBannerInfo> data = response.data;
                // A null or empty banner list skips the ad request, so the carousel keeps whatever
                // it showed before.
                if (data != null && !data.isEmpty()) {
                    mBanners = data;
                    // The carousel is not redrawn here; getBannerAdData calls refreshBannerView
                    // once the ad request settles.
                    getBannerAdData();
                }
            }
        });

        //秒杀
        HomeActivityListApi.getSecondKillList(1, new HttpDelegate<HotProductListDTO>() {
            @Override
            public void onRequestSuccess(HotProductListDTO response) {
                // Replaces the whole list rather than appending, so repeated refreshes do not
                // duplicate items.
                mProductList = response.data;
                mAdapter.notifyDataSetChanged();
            }
        });

        // 9块
        HomeActivityListApi.getNineProductList(1, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestSuccess(HomeProductListDTO response) {
                // The nine row takes productInfos from inside the response's data object, not the
                // data field itself.
                mNineProductList = response.data.productInfos;
                mNineAdapter.notifyDataSetChanged();
            }
        });

        // 分类
        CategoryListApi.getCategoryList(new HttpDelegate<CategoryListDTO>() {
            @Override
            public void onRequestSuccess(CategoryListDTO response) {
                ArrayList<MYPromote> promotes = response.data;
                // The column is hidden when the list is null or empty, but fillData is still
                // called in that case.
                mPromoteView.setVisibility((promotes != null && !promotes.isEmpty()) ? VISIBLE : GONE);
                mPromoteView.fillData(promotes, 0xff333333, 5);
                mPromoteView.setContentMargin(UIUtils.dp2px(30));
            }
        });
    }

    private void refreshBannerView() {
        // Visibility follows mBanners; with no banners, setData receives null from getImageUrl.
        mBannerView.setVisibility((mBanners == null || mBanners.isEmpty()) ? GONE : VISIBLE);
        mBannerView.setData(getImageUrl());
        mBannerView.setContentAspectRatio(2.4f);
        mBannerView.start();
    }



    /**
     * Collects one URL per banner in list order, so carousel positions line up with mBanners.
     * Returns null, not an empty list, when there are no banners.
     */
    public ArrayList<String> getImageUrl() {
        if (mBanners == null || mBanners.isEmpty()) {
            return null;
        }
        ArrayList<String> ret = new ArrayList<>();

        for (HomeBannerInfo e : mBanners) {
            ret.add(e.getImageUrl());
        }

        return ret;
    }

    private RequestOptions getOptions() {
        // RoundedCorners takes its radius in pixels, so the visible rounding varies with screen
        // density.
        return RequestOptions.bitmapTransform(new RoundedCorners(16));
    }

    @Override
    public void onItemClick(int i) {
        // Ad entries return early because their clicks go to the ad SDK listener; other entries
        // open their topic's product list.
        HomeBannerInfo info = mBanners.get(i);
        if (info.mADBean != null) {
            return;
        }
        UiNavigation.startProductListActivity(getContext(), info.topicId);
    }

    @Override
    public void onClick(View v) {
        // The two look-more views each open a fixed web page. Any other view using this listener
        // must carry a HomeActivityListInfo tag; a missing tag is ignored, and a tag of another
        // type fails the cast.
        switch (v.getId()) {
            case R.id.look_more_view: {
                String url = "http://www.coupon-shop.example/index.php?r=activity/sc#/fengqianglist";
                UiNavigation.startActivityWithUri(getContext(), url);
            }
            break;
            case R.id.nine_look_more_view: {
                String url = "http://www.coupon-shop.example/index.php?r=activity/sc#/ninePackageMail/?index=0";
                UiNavigation.startActivityWithUri(getContext(), url);
            }
            break;
            default: {
                HomeActivityListInfo info = (HomeActivityListInfo) v.getTag();
                if (info != null) {
                    UiNavigation.startActivityWithUri(getContext(), info.url);
                }
            }
            break;
        }

    }

    /**
     * Adapter for the second row, backed by mNineProductList. Both adapters use the same item view
     * and differ only in the list they read.
     */
    class MYNineAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new HomeHotProductItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HomeHotProductItemView) holder.itemView).setData(mNineProductList.get(position));
        }

        @Override
        public int getItemCount() {
            // Reports zero items until the first response arrives, so onBindViewHolder is never
            // asked to read a null list.
            return mNineProductList == null ? 0 : mNineProductList.size();
        }
    }

    /**
     * Adapter for the first row, backed by mProductList.
     */
    class MYAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new HomeHotProductItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HomeHotProductItemView) holder.itemView).setData(mProductList.get(position));
        }

        @Override
        public int getItemCount() {
            return mProductList == null ? 0 : mProductList.size();
        }
    }

    /**
     * Requests one native ad and redraws the carousel from onAdFailedAll or onAdLoaded; a single
     * provider failure does not redraw. The cast requires this view to have been created with an
     * Activity context.
     */
    private void getBannerAdData() {
        AdHelperNativePro helper = new AdHelperNativePro((Activity) getContext());
        helper.getNative(new NativeListener() {

            @Override
            public void onAdStartRequest(String providerType) {
                LogUtils.d("onAdStartRequest: $providerType");
            }

            @Override
            public void onAdFailedAll() {
                LogUtils.d("原生广告全部请求失败了");
                refreshBannerView();
            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
                LogUtils.d("原生广告单个提供商请求失败了，$providerType, $failedMsg");
            }

            @Override
            public void onAdLoaded(String providerType, final AxNativeResponse response) {
                // Creates the list if none exists, so the ad can still be inserted.
                if (mBanners == null) {
                    mBanners = new ArrayList<>();
                }

                // An ad with no image URL is dropped, and the server banners are shown alone.
                if (response.getImageUrl() == null || response.getImageUrl().isEmpty()) {
                    refreshBannerView();
                    return;
                }

                // the ad banner goes first
                HomeBannerInfo info = new HomeBannerInfo();
                info.mADBean = response;
                // The ad goes to index 0 and pushes the server banners back by one: [A, B] becomes
                // [ad, A, B], so position 1 in onItemClick now opens A.
                if (mBanners.isEmpty()) {
                    mBanners.add(info);
                } else {
                    mBanners.add(0, info);
                }

                // This attaches the ad listener to the whole carousel, in addition to the page
                // container registered in initiateBannerView.
                response.setAxNativeADEventListener(mBannerView, new AxNativeADEventListener() {
                    @Override
                    public void onADError(AdError error) {
                    }

                    @Override
                    public void onADExposed() {
                    }

                    @Override
                    public void onADStatusChanged() {
                    }

                    @Override
                    public void onADClicked() {
                    }
                });
                refreshBannerView();

            }
        });
    }

}
