/*
 * Looks up promotion data in PromotionManager by numeric position. It returns either the raw
 * PromotionContentDto items or those items converted into UCarPayType entries. The synchronous
 * getters use the manager stored in promotionManager and give an empty list or null when a
 * position has no promotion or no items. fetchPayTypes and fetchCouponPromotion instead call
 * PromotionManager.getInstance() and deliver results through callbacks. convertToPayTypes is the
 * one mapping from items to pay types, shared by the list getters and the asynchronous fetch.
 * Every method lets PatchProxy supply the result instead when it reports the call as supported.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：PromotionManager的代理类，用于向外提供支付方式
 */

public class PromotionPayTypeProvider {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Receives the outcome of fetchPayTypes: onSuccess with the converted items, or onFailure when
     * the fetch failed or returned no promotion or no items.
     */
    public interface PayTypeCallback {
        void onSuccess(ArrayList<UCarPayType> payTypes);
        
        void onFailure();
    }
    
    /**
     * Assigned by a field initializer, so the manager is obtained once, when the provider is
     * constructed.
     */
    private PromotionManager promotionManager = createPromotionManager();
    
    private PromotionManager createPromotionManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7639, new Class[0], PromotionManager.class);
        if (result.isSupported) {
            return (PromotionManager) result.result;
        } else {
            return PromotionManager.getInstance();
        }
    }
    
    /**
     * 获取Promotion数据，对返回的数据进行转换
     */
    public ArrayList<UCarPayType> getPayTypeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7640, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Reads position 26 synchronously; fetchPayTypes requests the same position through a
        // callback.
        PromotionDto promotionDto = promotionManager.getPromotionByPosition(26);
        // Never returns null: a missing promotion or an empty item list both produce an empty
        // list.
        if (promotionDto == null) {
            return new ArrayList<>();
        }
        List<PromotionContentDto> promotionContentDtoList = new ArrayList<>();
        // Substituting an empty list keeps convertToPayTypes from iterating a null list.
        if (promotionDto.getItemReList() != null && promotionDto.getItemReList().size() > 0) {
            promotionContentDtoList = promotionDto.getItemReList();
        }
        ArrayList<UCarPayType> payTypes = new ArrayList<>();
        convertToPayTypes(payTypes, promotionContentDtoList);
        return payTypes;
    }
    
    /**
     * 获取Promotion数据（位置55），对返回的数据进行转换
     */
    public ArrayList<UCarPayType> getRechargePayTypeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7641, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Same flow as getPayTypeList, reading position 55 instead of 26.
        PromotionDto promotionDto = promotionManager.getPromotionByPosition(55);
        if (promotionDto == null) {
            return new ArrayList<>();
        }
        List<PromotionContentDto> promotionContentDtoList = new ArrayList<>();
        if (promotionDto.getItemReList() != null && promotionDto.getItemReList().size() > 0) {
            promotionContentDtoList = promotionDto.getItemReList();
        }
        ArrayList<UCarPayType> payTypes = new ArrayList<>();
        convertToPayTypes(payTypes, promotionContentDtoList);
        return payTypes;
    }
    
    /**
     * 异步获取支付方式列表，结果通过回调返回
     */
    public void fetchPayTypes(final PayTypeCallback payTypeCallback, boolean isFetchInitPage) {
        if (!PatchProxy.proxy(new Object[]{payTypeCallback, new Byte(isFetchInitPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7643, new Class[]{PayTypeCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Created per call and filled only inside onPromotion, so each fetch delivers its own
            // list.
            final ArrayList<UCarPayType> payTypes = new ArrayList<>();
            // Goes through PromotionManager.getInstance() rather than the promotionManager field;
            // -1 and isFetchInitPage are passed through unchanged.
            PromotionManager.getInstance().fetchPromotionFromCache(26, -1, new PromotionCallback() {
                
                public static ChangeQuickRedirect changeQuickRedirect;
                
                @Override
                public void onPromotion(PromotionDto promotion) {
                    if (!PatchProxy.proxy(new Object[]{promotion}, this, changeQuickRedirect, false, 7656, new Class[]{PromotionDto.class}, Void.TYPE).isSupported) {
                        // A null promotion counts as failure. When payTypeCallback is null, every
                        // outcome is dropped silently.
                        if (promotion == null) {
                            if (payTypeCallback != null) {
                                payTypeCallback.onFailure();
                            }
                            return;
                        }
                        
                        List<PromotionContentDto> contentList = promotion.getItemReList();
                        // Only a non-empty item list leads to onSuccess; a null or empty list goes
                        // to onFailure instead.
                        if (contentList != null && contentList.size() > 0) {
                            convertToPayTypes(payTypes, contentList);
                            if (payTypeCallback != null) {
                                payTypeCallback.onSuccess(payTypes);
                            }
                        } else if (payTypeCallback != null) {
                            payTypeCallback.onFailure();
                        }
                    }
                }
                
                @Override
                public void onFailure() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7657, new Class[0], Void.TYPE).isSupported) {
                        // Logs at debug level, then forwards the failure.
                        Logger.d("get payType from server: failed");
                        if (payTypeCallback != null) {
                            payTypeCallback.onFailure();
                        }
                    }
                }
            }, isFetchInitPage);
        }
    }
    
    /**
     * Appends one UCarPayType per item, in list order, to the caller's list without clearing it
     * first; promotionContentList must not be null.
     */
    private void convertToPayTypes(ArrayList<UCarPayType> payTypes, List<PromotionContentDto> promotionContentList) {
        if (!PatchProxy.proxy(new Object[]{payTypes, promotionContentList}, this, changeQuickRedirect, false, 7644, new Class[]{ArrayList.class, List.class}, Void.TYPE).isSupported) {
            
            UCarPayType uCarPayType;
            
            for (PromotionContentDto promotionContentDto : promotionContentList) {
                uCarPayType = new UCarPayType();
                uCarPayType.name = promotionContentDto.getName();
                // The pay type code comes from the item's recharge code; the other fields are
                // copied one to one.
                uCarPayType.type = promotionContentDto.getRechargeCode();
                uCarPayType.desc = promotionContentDto.getContent();
                uCarPayType.isRecommend = promotionContentDto.getIsRecommend();
                uCarPayType.isShowDetail = promotionContentDto.getIsShowDetail();
                uCarPayType.noAppTips = promotionContentDto.getNoAppTips();
                uCarPayType.promotionDetailDto = promotionContentDto.getActivityDetail();
                payTypes.add(uCarPayType);
            }
        }
    }
    
    public ArrayList<PromotionContentDto> getCouponList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7646, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Unlike the pay type getters, a missing promotion or empty item list returns null rather
        // than an empty list, so callers must check for null.
        PromotionDto promotionDto = promotionManager.getPromotionByPosition(43);
        if (promotionDto == null || (promotionDto.getItemReList() == null || promotionDto.getItemReList().size() == 0)) {
            return null;
        }
        
        // A new list holding the same items, so adding or removing entries on the result leaves
        // the promotion's own list unchanged.
        ArrayList<PromotionContentDto> couponList = new ArrayList<>();
        for (PromotionContentDto couponContentDto : promotionDto.getItemReList()) {
            couponList.add(couponContentDto);
        }
        return couponList;
    }
    
    /**
     * The context is not passed on; position 43 is fetched and the result goes straight to the
     * caller's callback.
     */
    public void fetchCouponPromotion(Context context, final PromotionCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 7647, new Class[]{Context.class, PromotionCallback.class}, Void.TYPE).isSupported) {
            PromotionManager.getInstance().fetchPromotion(43, callback);
        }
    }
    
    public PromotionContentDto getFirstItemByCode(int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 7650, new Class[]{Integer.TYPE}, PromotionContentDto.class);
        if (result.isSupported) {
            return (PromotionContentDto) result.result;
        }
        // Code 101 reads position 6 and code 102 reads position 10; any other code returns null.
        // Each branch returns the first item, or null when there is none.
        if (code == 101) {
            PromotionDto promotionDto = promotionManager.getPromotionByPosition(6);
            if (promotionDto == null ||
                    (promotionDto.getItemReList() == null || promotionDto.getItemReList().size() == 0)) {
                return null;
            }
            List<PromotionContentDto> promotionContentDtoList = promotionDto.getItemReList();
            if (promotionContentDtoList == null || promotionContentDtoList.size() <= 0) {
                return null;
            }
            return promotionContentDtoList.get(0);
        } else if (code == 102) {
            PromotionDto promotionDto = promotionManager.getPromotionByPosition(10);
            if (promotionDto == null ||
                    (promotionDto.getItemReList() == null || promotionDto.getItemReList().size() == 0)) {
                return null;
            }
            List<PromotionContentDto> promotionContentDtoList = promotionDto.getItemReList();
            if (promotionContentDtoList == null || promotionContentDtoList.size() <= 0) {
                return null;
            }
            return promotionContentDtoList.get(0);
        }
        return null;
    }
    
    public PromotionDto getPromotionDto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7651, new Class[0], PromotionDto.class);
        if (result.isSupported) {
            return (PromotionDto) result.result;
        }
        // Returns the position 12 promotion itself, or null when absent; its items are not
        // checked.
        PromotionDto promotionDto = promotionManager.getPromotionByPosition(12);
        if (promotionDto == null) {
            return null;
        }
        return promotionDto;
    }

    public PromotionContentDto getFirstPromotionItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7653, new Class[0], PromotionContentDto.class);
        if (result.isSupported) {
            return (PromotionContentDto) result.result;
        }
        // First item of position 34, or null when the promotion or its items are missing.
        PromotionDto promotionDto = promotionManager.getPromotionByPosition(34);
        if (promotionDto == null ||
                (promotionDto.getItemReList() == null || promotionDto.getItemReList().size() == 0)) {
            return null;
        }
        List<PromotionContentDto> promotionContentDtoList = promotionDto.getItemReList();
        if (promotionContentDtoList == null || promotionContentDtoList.size() <= 0) {
            return null;
        }
        return promotionContentDtoList.get(0);
    }

    public List<PromotionContentDto> getPromotionItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7654, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns the position 27 item list from getItemReList directly, unlike getCouponList,
        // which builds a new list; null when missing or empty.
        PromotionDto promotionDto = promotionManager.getPromotionByPosition(27);
        if (promotionDto == null ||
                (promotionDto.getItemReList() == null || promotionDto.getItemReList().size() == 0)) {
            return null;
        }
        return promotionDto.getItemReList();
    }

    public PromotionContentDto getFirstActivityItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7655, new Class[0], PromotionContentDto.class);
        if (result.isSupported) {
            return (PromotionContentDto) result.result;
        }
        // First item of position 41, or null when the promotion or its items are missing.
        PromotionDto promotionDto = promotionManager.getPromotionByPosition(41);
        if (promotionDto == null ||
                (promotionDto.getItemReList() == null || promotionDto.getItemReList().size() == 0)) {
            return null;
        }
        List<PromotionContentDto> promotionContentDtoList = promotionDto.getItemReList();
        if (promotionContentDtoList == null || promotionContentDtoList.size() <= 0) {
            return null;
        }
        return promotionDto.getItemReList().get(0);
    }
}
