/*
 * Drives two indicators on the mall promotion entry view: the top part shows whether any promotion
 * items exist, and the bottom red dot shows whether any item is newer than the versions recorded
 * locally. loadPromotion fetches the promotion, caches it in promotionDto and sets the top part.
 * For showType 1 it compares each item with a version table stored in PrefsStore as
 * "key:timestamp,key:timestamp", with separate tables for new and old members. saveVersionMap
 * merges an incoming table into the stored one, keeps the larger timestamp per key, saves it and
 * recomputes the dot. openMallForRaised fetches the current city's promotion and opens the mall
 * screen for a result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixratia.mall.activity.MallActivity;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

import com.orhanobut.logger.Logger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * des:商城促销图标入口判断是否显示红点
 */
public class MallPromotionPresenter<V extends DualToggleView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by a successful load or by setPromotionDto and cleared on failure; saveVersionMap does
     * nothing while it is null.
     */
    private PromotionDto promotionDto = null;

    public MallPromotionPresenter(Context context) {
        super(context);
    }

    public void setPromotionDto(PromotionDto dto) {
        this.promotionDto = dto;
    }

    /**
     * 获取商城促销数据
     * */
    public void loadPromotion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PromotionManager.getInstance().fetchPromotion(0, new PromotionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPromotion(PromotionDto dto) {
                if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 1140, new Class[]{PromotionDto.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger.d("showMallRed sdafasdfasdfaf");
                // A null or empty item list hides the top part but leaves promotionDto as it was,
                // so an earlier promotion stays cached.
                if (dto != null && dto.getItemReList() != null && dto.getItemReList().size() > 0) {
                    MallPromotionPresenter.this.promotionDto = dto;
                    if (MallPromotionPresenter.this.isViewAttached()) {
                        ((DualToggleView) MallPromotionPresenter.this.getView()).setTopVisible(true);
                    }
                    // Only showType 1 evaluates the bottom dot; other types leave its visibility
                    // unchanged.
                    if (dto.getShowType() == 1) {
                        MallPromotionPresenter.this.showPromotionRedDot(dto.getItemReList(), MallPromotionPresenter.this.parseVersionMap(MallPromotionPresenter.this.loadMemberVersion(dto.getIsNewMember())));
                        return;
                    }
                    return;
                }
                if (MallPromotionPresenter.this.isViewAttached()) {
                    ((DualToggleView) MallPromotionPresenter.this.getView()).setTopVisible(false);
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1141, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Clearing the cache makes later saveVersionMap calls no-ops until a load succeeds
                // again.
                MallPromotionPresenter.this.promotionDto = null;
                if (MallPromotionPresenter.this.isViewAttached()) {
                    ((DualToggleView) MallPromotionPresenter.this.getView()).setTopVisible(false);
                }
            }
        });
    }

    /**
     * 显示图标底部的红点(有新版本内容时)
     * */
    public void showPromotionRedDot(List<PromotionContentDto> dtoList, Map<String, Long> versionMap) {
        if (PatchProxy.proxy(new Object[]{dtoList, versionMap}, this, changeQuickRedirect, false, 1135, new Class[]{List.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isShow = false;
        if (dtoList != null && dtoList.size() > 0) {
            // An empty table, which includes an unset preference because parseVersionMap returns
            // an empty map for an empty string, counts every item as new and shows the dot; a null
            // table leaves it hidden.
            if (versionMap == null || versionMap.size() <= 0) {
                if (versionMap != null) {
                    isShow = true;
                }
            } else {
                // Stops at the first item that is missing from the table or newer than its entry,
                // so one such item is enough to show the dot.
                Iterator<PromotionContentDto> it = dtoList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PromotionContentDto dto = it.next();
                    // Keys are the MD5 of the item's image URL, so any table passed to
                    // saveVersionMap must use the same key form to match.
                    String key = Md5Utils2.md5(dto.getImgUrl());
                    if (versionMap.containsKey(key)) {
                        long oldTs = versionMap.get(key).longValue();
                        // Example: with table {k=100}, an item k with timestamp 120 shows the dot,
                        // while 100 is not newer and the loop moves on.
                        if (dto.getVersionTs() > oldTs) {
                            isShow = true;
                            break;
                        }
                    } else {
                        isShow = true;
                        break;
                    }
                }
            }
        }
        if (isShow) {
            ((DualToggleView) getView()).setBottomVisible(true);
        } else {
            ((DualToggleView) getView()).setBottomVisible(false);
        }
    }

    private String loadMemberVersion(boolean isNewMember) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isNewMember ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1136, new Class[]{Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Chooses the new-member or old-member table, matching the keys saveVersionMap writes to.
        return isNewMember ? PrefsStore.getString("key_mall_new_member_version", "") : PrefsStore.getString("key_mall_old_member_version", "");
    }

    /**
     * 解析版本号表
     * */
    private Map<String, Long> parseVersionMap(String versionStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{versionStr}, this, changeQuickRedirect, false, 1137, new Class[]{String.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Always returns a map, never null; an empty or null string gives an empty map.
        Map<String, Long> versionMap = new HashMap<>();
        if (!TextUtils.isEmpty(versionStr)) {
            // Example: "a:100,b:200" becomes {a=100, b=200}.
            String[] strArray = versionStr.split(",");
            if (strArray != null && strArray.length > 0) {
                for (String str : strArray) {
                    String[] strs = str.split(":");
                    // A piece with no colon, or with nothing after it as in "a:", splits to one
                    // field because String.split drops trailing empty strings, so it is skipped.
                    // In "a::5" the empty middle field maps to -1, and fields after the second are
                    // ignored. A non-numeric value makes Long.parseLong throw
                    // NumberFormatException, which is not caught here.
                    if (strs != null && strs.length > 1) {
                        versionMap.put(strs[0], TextUtils.isEmpty(strs[1]) ? -1L : Long.parseLong(strs[1]));
                    }
                }
            }
        }
        return versionMap;
    }

    /**
     * 手动提额入口
     * */
    public void openMallForRaised() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Failure is ignored here, so nothing happens when the fetch fails.
        PromotionManager.getInstance().getPromotionForCurrentCity(0, new PromotionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure() {
            }

            @Override
            public void onPromotion(PromotionDto dto) {
                if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 1142, new Class[]{PromotionDto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without promotion items no screen is opened.
                if (dto == null || dto.getItemReList() == null || dto.getItemReList().size() == 0) {
                    return;
                }
                // startActivityForResult needs an activity, so when the context is not a
                // BaseActivity the fetched promotion is dropped.
                if (MallPromotionPresenter.this.mContext instanceof BaseActivity) {
                    Intent intent = new Intent(MallPromotionPresenter.this.mContext, MallActivity.class);
                    intent.putExtra("promotion_dto", dto);
                    intent.putExtra("is_manual_raised", true);
                    ((BaseActivity) MallPromotionPresenter.this.mContext).startActivityForResult(intent, 10020);
                }
            }
        });
    }

    /**
     * 合并并保存版本号表，然后刷新底部红点
     * */
    public void saveVersionMap(String versionStr) {
        if (PatchProxy.proxy(new Object[]{versionStr}, this, changeQuickRedirect, false, 1139, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs only with a cached showType 1 promotion; otherwise nothing is stored and the dot is
        // not refreshed.
        if (this.promotionDto != null && this.promotionDto.getShowType() == 1) {
            Map<String, Long> topVersionMap = parseVersionMap(versionStr);
            // Counts entries so that a comma goes between entries but not after the last one.
            int i = 0;
            Map<String, Long> bottomVersionMap = parseVersionMap(loadMemberVersion(this.promotionDto.getIsNewMember()));
            StringBuffer sb = new StringBuffer();
            if (topVersionMap != null && topVersionMap.size() > 0) {
                for (Map.Entry<String, Long> item : topVersionMap.entrySet()) {
                    String key = item.getKey();
                    i++;
                    // Keeps the larger timestamp per key. Example: incoming "a:5,b:9" with stored
                    // "a:7" yields a=7 and b=9, written in HashMap iteration order. Stored keys
                    // absent from the incoming string are not written back, so they drop out of
                    // the saved table.
                    if (bottomVersionMap != null && bottomVersionMap.size() > 0 && bottomVersionMap.containsKey(key) && item.getValue().longValue() < bottomVersionMap.get(key).longValue()) {
                        topVersionMap.put(key, bottomVersionMap.get(key));
                    }
                    sb.append(key);
                    sb.append(":");
                    sb.append(topVersionMap.get(key));
                    if (i < topVersionMap.size()) {
                        sb.append(",");
                    }
                }
                // The member type picks the same preference key that loadMemberVersion reads.
                if (this.promotionDto.getIsNewMember()) {
                    PrefsStore.putString("key_mall_new_member_version", sb.toString());
                } else {
                    PrefsStore.putString("key_mall_old_member_version", sb.toString());
                }
            }
            // Re-reads the stored table, so the dot reflects what was saved. When the incoming
            // table was empty, nothing was written and the old table is used.
            showPromotionRedDot(this.promotionDto.getItemReList(), parseVersionMap(loadMemberVersion(this.promotionDto.getIsNewMember())));
        }
    }
}
