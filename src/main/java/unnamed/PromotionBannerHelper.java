/*
 * Fetches a promotion for a fixed slot number (33 for the top banner, 32 for the bottom), takes
 * the image URL of its first content item, loads that image asynchronously and hands a compressed,
 * possibly scaled bitmap to the caller's callback. A missing promotion, an empty item list or an
 * empty URL yields onImageUnavailable instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.sdk.Sdk;

/**
 * 活动banner请求
 */
public class PromotionBannerHelper {

    public interface PromotionImageCallback {
        void onImageLoaded(Bitmap bitmap);

        void onImageUnavailable();
    }

    public static void bindTopBanner(final PromotionImageCallback callback) {
        PromotionManager.getInstance().getPromotion(33, new PromotionCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onPromotion(PromotionDto result) {
                loadBannerImage(result, callback);
            }
        });
    }

    public static void bindBottomBanner(final PromotionImageCallback callback) {
        PromotionManager.getInstance().getPromotion(32, new PromotionCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onPromotion(PromotionDto result) {
                loadBannerImage(result, callback);
            }
        });
    }

    private static void loadBannerImage(PromotionDto promotionDto, final PromotionImageCallback callback) {
        if (promotionDto == null || promotionDto.getItemReList() == null) {
            callback.onImageUnavailable();

            return;
        }
        // The first item is cast to PromotionContentDto, so the list must hold that type.
        if (promotionDto.getItemReList().size() <= 0
                || TextUtils.isEmpty(((PromotionContentDto) promotionDto.getItemReList().get(0)).getImgUrl())) {
            callback.onImageUnavailable();

            return;
        }

        String imgUrl = ((PromotionContentDto) promotionDto.getItemReList().get(0)).getImgUrl();
        Sdk.getLocationService().loadImageAsync(imgUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap returns without calling either callback method.
                if (loadedImage == null) {
                    return;
                }

                try {
                    Bitmap bitmap = BitmapUtils.compressBitmap(loadedImage, 80);

                    // Only screens whose reported density is at most 3 get the bitmap scaled by
                    // 0.75 after compression; denser screens keep the compressed size.
                    if (BitmapUtils.getDensity(Sdk.getApplication()) <= 3) {
                        bitmap = BitmapUtils.scaleBitmap(bitmap, 0.75f);
                    }

                    callback.onImageLoaded(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
