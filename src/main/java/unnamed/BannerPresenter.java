/*
 * Loads a promotion for a function id and shows its first item as a banner on the roll-order
 * panel. loadBanner fetches the promotion through PromotionManager. It then starts an asynchronous
 * load of the item's image and, without waiting for it, wires the click listener on the banner
 * layer. The loaded image can become the tip icon and show the tip and footer, but the tip is
 * hidden again when the dispatch fragment's model has isDisplayPayInfo set. The fragment must be
 * set before a click, because the click handler reads the model through it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

public class BannerPresenter<V extends RollOrderPanel> extends BasePresenter<V> {
    /**
     * Passed to every PatchProxy.proxy call in this class. Whenever that call reports isSupported,
     * the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read after the image loads, to check isDisplayPayInfo, and on a click, to get the roll-order
     * model. The click handler needs it to be non-null.
     */
    private DispatchFragment fragment;

    public DispatchFragment getFragment() {
        return fragment;
    }

    public void setFragment(DispatchFragment fragment) {
        this.fragment = fragment;
    }

    public BannerPresenter(Context context) {
        super(context);
    }

    /**
     * Id of the last promotion requested. It starts at 0, so a first call with funId 0 counts as a
     * repeat and loads nothing.
     */
    private int index;

    private int getIndex() {
        return index;
    }

    private void setIndex(int index) {
        this.index = index;
    }

    //广告位加载
    public void loadBanner(final int funId) {
        // Nothing happens when the proxy handles the call or no view is attached.
        if (!PatchProxy.proxy(new Object[]{funId}, this, changeQuickRedirect, false, 14384, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && isViewAttached()) {
            // A repeat of the last id is skipped, so repeated calls neither refetch nor re-wire
            // the listener.
            if (getIndex() == funId) {
                return;
            }
            // The id is stored before the request is sent. If the promotion never arrives
            // (onFailure does nothing), a later call with the same id is still skipped until a
            // different id is loaded.
            setIndex(funId);
            PromotionManager.getInstance().getPromotion(funId, new PromotionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPromotion(PromotionDto data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14385, new Class[]{PromotionDto.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null promotion, a null item list or an empty list leaves the banner
                    // untouched. Only the first item of a non-empty list is used.
                    if (data != null && data.getItemReList() != null) {
                        if (data.getItemReList().size() == 0) {
                            return;
                        }
                        final PromotionContentDto promotionDto = data.getItemReList().get(0);
                        if ((promotionDto != null ? promotionDto.getImgUrl() : null) != null) {
                            String imgUrl = promotionDto != null ? promotionDto.getImgUrl() : null;
                            // A null or empty image url stops here, leaving both the icon and the
                            // click listener as they were.
                            if (!TextUtils.isEmpty(imgUrl)) {
                                // The load is asynchronous, so the listener wiring below runs
                                // right after it starts, whether or not the image later loads.
                                Sdk.getLocationService().loadImageAsync(promotionDto != null ? promotionDto.getImgUrl() : null, new ImageLoadCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    // A failed image load changes nothing on the panel.
                                    @Override
                                    public void onLoadFailed(String imageUri, View view, ImageException e) {
                                    }

                                    @Override
                                    public void onLoaded(String imageUri, View view, final Bitmap bitmap) {
                                        if (PatchProxy.proxy(new Object[]{imageUri, view, bitmap}, this, changeQuickRedirect, false, 14386, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (bitmap == null) {
                                            return;
                                        }
                                        // The icon is applied only when the view is a BaseFragment
                                        // that is added, and the footer is either hidden or
                                        // showing the car type. Otherwise the bitmap is dropped.
                                        if (getView() instanceof BaseFragment && ((BaseFragment) getView()).isAdded() && (!((RollOrderPanel)getView()).isFooterShown() || ((RollOrderPanel)getView()).isCarTypeShown())) {
                                            ((RollOrderPanel)getView()).getTipIcon().setImageDrawable(new RoundedCornerDrawable(bitmap, 9, 15));
                                            ((RollOrderPanel)getView()).setTipVisible(true);
                                            ((RollOrderPanel)getView()).setFooterVisible(true);

                                        }
                                        // This runs after the branch above, so with
                                        // isDisplayPayInfo set the tip that was just shown is
                                        // hidden again. The footer stays visible.
                                        if (BannerPresenter.this.getFragment() != null && BannerPresenter.this.getFragment().getPresenter()!=null && BannerPresenter.this.getFragment().getPresenter().getRollOrderModel().isDisplayPayInfo) {
                                            if(isViewAttached()){
                                                ((RollOrderPanel)getView()).setTipVisible(false);
                                            }

                                        }
                                    }
                                });

                                // The url a click needs depends on skipFlag: 1 uses skipLinkUrl,
                                // and any other value uses linkUrl. If that url is empty, the
                                // listener is set to null, which also removes one left from an
                                // earlier promotion. Example: skipFlag 1 with an empty skipLinkUrl
                                // clears the listener even when linkUrl is set.
                                if (promotionDto != null && promotionDto.getSkipFlag() == 1 && TextUtils.isEmpty(promotionDto.getSkipLinkUrl())) {
                                    ((RollOrderPanel)getView()).getBannerLayer().setOnClickListener(null);
                                    return;
                                } else if (promotionDto != null && promotionDto.getSkipFlag() != 1 && TextUtils.isEmpty(promotionDto.getLinkUrl())) {
                                    ((RollOrderPanel)getView()).getBannerLayer().setOnClickListener(null);
                                    return;
                                }
                                ((RollOrderPanel)getView()).getBannerLayer().setOnClickListener(new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(View v) {
                                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14387, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Clicks for which DeviceUtils.isFastClick returns true
                                        // are ignored.
                                        if (!DeviceUtils.isFastClick()){

                                            RollOrderModel model =   BannerPresenter.this.getFragment().getPresenter().getRollOrderModel();
                                            // An event is recorded by allotResult: 1, 3 and 5 each
                                            // have their own event name. Any other value, or a
                                            // null model, records nothing, but the link still
                                            // opens.
                                            if(model!=null&&model.allotResult ==1){
                                                MonitorManager.getInstance().recordSimpleEvent(getMContext(),"PC_gg");
                                            }else if(model!=null&&model.allotResult ==3){
                                                MonitorManager.getInstance().recordSimpleEvent(getMContext(),"DD_gg");

                                            }else if(model!=null&&model.allotResult ==5){
                                                MonitorManager.getInstance().recordSimpleEvent(getMContext(),"XCFWZ_gg");
                                            }
                                            // skipFlag 1 starts an implicit intent with action
                                            // "adjumpinner" and the parsed skip link as data. Any
                                            // other value opens CommonWebActivity with the link
                                            // url, title, share list and share flag as extras.
                                            if(promotionDto != null && promotionDto.getSkipFlag() == 1) {
                                                String skipLinkUrl = promotionDto.getSkipLinkUrl();
                                                Intent it = new Intent("adjumpinner",Uri.parse(skipLinkUrl));
                                                getMContext().startActivity(it);
                                            } else {
                                                Intent intent = new Intent(getMContext(), CommonWebActivity.class);
                                                intent.putExtra("forwardurl", promotionDto.getLinkUrl());
                                                intent.putExtra("title", promotionDto.getTitle());
                                                intent.putParcelableArrayListExtra("shareList", promotionDto.getShareList());
                                                intent.putExtra("isShowShare", promotionDto.getIsShowShare());
                                                getMContext().startActivity(intent);
                                            }

                                        }
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure() {
                }
            });
            return;
        }
    }
}
