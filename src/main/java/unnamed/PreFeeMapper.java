/*
 * Converts an estimate response into the PreFeeEntry model in one static pass. Top-level fields
 * are copied first. Each non-null server content item then becomes a PreFeeEntry.Content with its
 * scalar fields, a newline-joined float-factor remark, and copied fee, special-remark and
 * activity-discount lists. While walking the items, the method records in position the index of
 * the item whose car type matches the top-level carTypeId. A missing response or body yields a
 * new, unfilled PreFeeEntry rather than null.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.FeeItemEntry;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateResponse;
import com.lorvalix.utcar.ucar.book.mapi.estimate.PreFeeContent;

import java.util.ArrayList;

public class PreFeeMapper {
    /**
     * Passed to PatchProxy on entry; because toPreFeeEntry is static, the call passes null as the
     * target object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes the whole HTTP wrapper so that it can handle a missing body itself; the result is a
     * new PreFeeEntry filled only from the response.
     */
    public static PreFeeEntry toPreFeeEntry(HttpMapiResponse<EstimateResponse> result) {
        // When PatchProxy reports the call as supported, its result is returned instead of
        // building a new entry.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 12116, new Class[]{HttpMapiResponse.class}, PreFeeEntry.class);
        if (proxy.isSupported) {
            return (PreFeeEntry) proxy.result;
        }
        PreFeeEntry preFeeEntry = new PreFeeEntry();
        // An absent response or body returns the blank entry created above, not null.
        if (result == null || result.getContent() == null) {
            return preFeeEntry;
        }
        EstimateResponse strRet = result.getContent();
        // carTypeId has to be copied before the loop, which compares each item's car type against
        // it.
        preFeeEntry.carTypeId = strRet.getCarTypeId();
        preFeeEntry.tip = strRet.getTip();
        preFeeEntry.estimateResult = strRet.getEstimateResult();
        preFeeEntry.title = strRet.getTitle();
        preFeeEntry.decone = strRet.getDecone();
        preFeeEntry.dectwo = strRet.getDectwo();
        preFeeEntry.rateLevel = strRet.getRateLevel();
        preFeeEntry.priceType = strRet.getPriceType();
        preFeeEntry.allowDriverCall = strRet.isAllowDriverCall();

        // The list is used directly, so an empty list leaves listContent empty and position at its
        // initial value.
        ArrayList<PreFeeContent> content = strRet.getListContent();
        // i indexes the server list itself, so skipped null items still count when position is set
        // below.
        for (int i = 0; i < content.size(); ++i) {
            PreFeeEntry.Content preFeeContentItem = new PreFeeEntry.Content();
            PreFeeContent preFeeContent = content.get(i);
            // Null items are dropped, so listContent can be shorter than the server list.
            if (preFeeContent != null) {
                preFeeContentItem.estimatePriceDesc = preFeeContent.getEstimatePriceDesc();
                preFeeContentItem.haveNoCoupon = preFeeContent.getHaveNoCoupon();
                preFeeContentItem.cooperationEdit = preFeeContent.getCooperationEdit();
                preFeeContentItem.cooperationEditMsg = preFeeContent.getCooperationEditMsg();
                preFeeContentItem.acceptCooperation = preFeeContent.getAcceptCooperation();

                // The item's carTypeId is read here so that the match check just below can use it.
                preFeeContentItem.carTypeDesc = preFeeContent.getCarTypeDesc();
                preFeeContentItem.carTypeId = preFeeContent.getCarTypeId();

                // When several items match, the last one wins; when none match, position keeps the
                // value PreFeeEntry starts with.
                if(preFeeEntry.carTypeId.equals(preFeeContentItem.carTypeId)) {
                    preFeeEntry.position = i;
                }
                preFeeContentItem.carTypeName = preFeeContent.getCarTypeName();
                preFeeContentItem.estimateTitle = preFeeContent.getEstimateTitle();
                preFeeContentItem.estimateValue = preFeeContent.getEstimateValue();
                preFeeContentItem.floatLimit = preFeeContent.getFloatLimit();
                preFeeContentItem.estimateAmountBeforeValue = preFeeContent.getEstimateAmountBeforeValue();
                preFeeContentItem.showFloatLimit = preFeeContent.isShowFloatLimit();
                preFeeContentItem.isEntEstimateDiscount = preFeeContent.getIsEntEstimateDiscount();
                preFeeContentItem.estimateCouponTitle = preFeeContent.getEstimateCouponTitle();
                preFeeContentItem.estimateCouponkind = preFeeContent.getEstimateCouponkind();
                preFeeContentItem.estimateOriginValue = preFeeContent.getEstimateOriginValue();
                preFeeContentItem.imageUrl = preFeeContent.getImageUrl();
                preFeeContentItem.feeDesc = preFeeContent.getFeeDesc();
                preFeeContentItem.estimateCouponId = preFeeContent.getEstimateCouponId();
                preFeeContentItem.estimateCouponAmount = preFeeContent.getEstimateCouponAmount();
                preFeeContentItem.floatFactor = preFeeContent.getFloatFactor();
                preFeeContentItem.entEstimateDiscountValue = preFeeContent.getEntEstimateDiscountValue();
                // Joins the remark lines with a newline only between them and appends the result
                // to the field's existing value; for example, lines A, B and C add A, newline, B,
                // newline, C, with no trailing newline.
                for (int j = 0; j < preFeeContent.getFloatFactorRemark().size(); j++) {
                    preFeeContentItem.floatFactorRemark += preFeeContent.getFloatFactorRemark().get(j);
                    if (j != preFeeContent.getFloatFactorRemark().size() - 1) {
                        preFeeContentItem.floatFactorRemark += "\n";
                    }
                }
                preFeeContentItem.entDiscountDesc = preFeeContent.getEntDiscountDesc();
                preFeeContentItem.creditDiscountDesc = preFeeContent.getCreditDiscountDesc();
                preFeeContentItem.promotionDiscountDesc = preFeeContent.getPromotionDiscountDesc();
                preFeeContentItem.isFloatPrice = preFeeContent.getIsFloatPrice();

                preFeeContentItem.isAmountLimit = preFeeContent.getIsAmountLimit();
                preFeeContentItem.amountLimitRemark = preFeeContent.getAmountLimitRemark();
                preFeeContentItem.dayType = preFeeContent.getDayType();

                // Each fee entry becomes a new FeeItemEntry with the same four fields and is added
                // to pricelist in server order.
                for (int j = 0; j < preFeeContent.getFeeList().size(); ++j) {
                    FeeItemEntry item = new FeeItemEntry();
                    item.k = preFeeContent.getFeeList().get(j).getK();
                    item.v = preFeeContent.getFeeList().get(j).getV();
                    item.r = preFeeContent.getFeeList().get(j).getR();
                    item.l = preFeeContent.getFeeList().get(j).getL();
                    preFeeContentItem.pricelist.add(item);
                }

                // Each special remark is copied into a new FloatFactorRemarkSpecialItem with its k
                // and v, keeping server order.
                for (int j = 0; j < preFeeContent.getFloatFactorRemarkSpecial().size(); ++j) {
                    PreFeeEntry.FloatFactorRemarkSpecialItem item = new PreFeeEntry.FloatFactorRemarkSpecialItem();
                    item.k = preFeeContent.getFloatFactorRemarkSpecial().get(j).getK();
                    item.v = preFeeContent.getFloatFactorRemarkSpecial().get(j).getV();
                    preFeeContentItem.floatFactorRemarkSpecial.add(item);
                }

                // Activity discount entries keep their font size, color, text and italic flag,
                // with one new item per entry in server order.
                for (int j = 0; j < preFeeContent.getActivityDiscount().size(); ++j) {
                    PreFeeEntry.ActivityDisountItem item = new PreFeeEntry.ActivityDisountItem();
                    item.androidFontSize = preFeeContent.getActivityDiscount().get(j).getAndroidFontSize();
                    item.color = preFeeContent.getActivityDiscount().get(j).getColor();
                    item.text = preFeeContent.getActivityDiscount().get(j).getText();
                    item.isItalic = preFeeContent.getActivityDiscount().get(j).getIsItalic();
                    preFeeContentItem.activityDiscount.add(item);
                }

                preFeeContentItem.isShowOutCity = preFeeContent.getIsShowOutCity();
                preFeeContentItem.isShowMaybeOutCity = preFeeContent.getIsShowMaybeOutCity();
                preFeeContentItem.maybeOutCityDesc = preFeeContent.getMaybeOutCityDesc();
                preFeeContentItem.outCityDesc = preFeeContent.getOutCityDesc();

                preFeeContentItem.specialPackageDesc = preFeeContent.getSpecialPackageDesc();
                preFeeContentItem.specialPackageDescInEstimatePage = preFeeContent.getSpecialPackageDescInEstimatePage();

                preFeeContentItem.pickupVipMoney = preFeeContent.getPickupVipMoney();
                preFeeContentItem.schemeId = preFeeContent.getSchemeId();

                preFeeContentItem.priceStrategy = preFeeContent.getPriceStrategy();
                preFeeContentItem.lowPeakDiscountDesc = preFeeContent.getLowPeakDiscountDesc();
                preFeeContentItem.discountedAmount = preFeeContent.getDiscountedAmount();
                preFeeContentItem.priceDateType = preFeeContent.getPriceDateType();

                // Only filled items reach listContent; their order follows the server list, minus
                // the skipped nulls.
                preFeeEntry.listContent.add(preFeeContentItem);
            }
        }

        return preFeeEntry;
    }
}
