/*
 * Receives the outcome of an asynchronous promotion lookup: either one matching promotion or a
 * failure.
 */
package unnamed;

import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

public interface PromotionCallback {
    void onFailure();

    void onPromotion(PromotionDto promotionDto);
}
