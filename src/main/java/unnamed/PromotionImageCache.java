/*
 * Loads and keeps the images for two promotion slots, 30 and 31. Each load method asks
 * PromotionManager for the slot's promotion, takes the image URL of the first item, loads it
 * asynchronously, shrinks the result and stores it in that slot's field; the getters just return
 * whatever is stored. Until a load completes, and after any failed or empty step, a getter returns
 * null or the previous image, since nothing here clears a field.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;

/**
 * 促销活动图片缓存
 *
 */
public class PromotionImageCache {

    /**
     * 促销位30的图片缓存
     */
    private Bitmap firstPromotionBitmap;
    /**
     * 促销位31的图片缓存
     */
    private Bitmap secondPromotionBitmap;

    /**
     * 加载促销位30的图片
     */
    public void loadFirstPromotionImage() {

        // The result arrives through the callback; this method returns at once and callers must
        // read the getter later.
        PromotionManager.getInstance().fetchPromotion(30,
                                         new PromotionCallback() {

                                             // onPromotion is the only path that starts an image
                                             // load.
                                             @Override
                                             public void onPromotion(PromotionDto promotionDto) {

                                                 // A null promotion, a null item list or an empty
                                                 // list ends the load quietly with the old bitmap
                                                 // kept.
                                                 if (promotionDto != null && promotionDto.getItemReList() != null && promotionDto.getItemReList()
                                                                                                                                  .size() > 0) {
                                                     // Only the first item is used; any further items in
                                                     // the list are ignored.
                                                     PromotionContentDto contentDto = promotionDto.getItemReList().get(0);
                                                     String url = contentDto.getImgUrl();

                                                     // The image is fetched through the loader returned
                                                     // by Sdk.getLocationService(); only
                                                     // onLoadingComplete acts, the other callbacks are
                                                     // empty.
                                                     Sdk.getLocationService()
                                                        .loadImageAsync(url, new ImageLoadingListener() {

                                                            @Override
                                                            public void onLoadingStarted(String imageUri,
                                                                                         View view) {

                                                            }

                                                            // A failed download leaves firstPromotionBitmap as
                                                            // it was, and nothing here retries the load.
                                                            @Override
                                                            public void onLoadingFailed(String imageUri,
                                                                                        View view,
                                                                                        ImageException exception) {

                                                            }

                                                            @Override
                                                            public void onLoadingComplete(String imageUri,
                                                                                          View view,
                                                                                          Bitmap bitmap) {

                                                                // A completed load with a null bitmap is ignored
                                                                // like a failure.
                                                                if (bitmap != null) {
                                                                    /**
                                                                     * 压缩图片大小
                                                                     */
                                                                    Bitmap temBitmap = BitmapUtils.compressBitmap(
                                                                            bitmap,
                                                                            80);
                                                                    /**
                                                                     * 缩小尺寸
                                                                     */
                                                                    double density = BitmapUtils.getDensity(PilotApp.getContext());
                                                                    final float scaleWidth =
                                                                            0.75f;// 缩放比例
                                                                    // The 0.75 factor is applied only on screens with
                                                                    // density at most 3.0; for example density 2.0
                                                                    // scales the compressed image, while density 3.5
                                                                    // keeps it as compressed.
                                                                    if (density <= 3.0) {
                                                                        temBitmap =
                                                                                BitmapUtils.scaleBitmap(
                                                                                        temBitmap,
                                                                                        scaleWidth);
                                                                    }

                                                                    // Each successful load replaces the stored bitmap,
                                                                    // so calling the load again swaps in the newest
                                                                    // image.
                                                                    firstPromotionBitmap = temBitmap;
                                                                }
                                                            }

                                                            // Cancellation also leaves the stored bitmap
                                                            // unchanged.
                                                            @Override
                                                            public void onLoadingCancelled(
                                                                    String imageUri,
                                                                    View view) {

                                                            }
                                                        });
                                                 }
                                             }

                                             // A failed promotion request is ignored; the slot
                                             // keeps its previous bitmap.
                                             @Override
                                             public void onFailure() {

                                             }
                                         });

    }


    /**
     * 加载促销位31的图片
     */
    public void loadSecondPromotionImage() {

        // The feature gate picks option 1 when PROMOTION_OPTION is enabled and 2 otherwise; it is
        // read once per call, so a later toggle affects only the next load.
        int os = GatekeeperManager.isEnabled(FeatureKeys.PROMOTION_OPTION) ? 1 : 2;

        // Unlike slot 30, this request also passes the option value; the rest of the flow mirrors
        // loadFirstPromotionImage.
        PromotionManager.getInstance().fetchPromotionByOption(
                31,
                os,
                new PromotionCallback() {
                    @Override
                    public void onPromotion(PromotionDto promotionDto) {

                        // Same guard as slot 30: missing or empty items stop the load and keep
                        // secondPromotionBitmap.
                        if (promotionDto != null &&
                                promotionDto.getItemReList() != null &&
                                promotionDto.getItemReList().size() > 0) {
                            // The first item's image URL is the only one loaded.
                            PromotionContentDto contentDto = promotionDto.getItemReList().get(0);
                            String url = contentDto.getImgUrl();

                            Sdk.getLocationService().loadImageAsync(url, new ImageLoadingListener() {

                                // As with slot 30, start events need no handling.
                                @Override
                                public void onLoadingStarted(String imageUri,
                                                             View view) {

                                }

                                // Download failure leaves secondPromotionBitmap unchanged.
                                @Override
                                public void onLoadingFailed(String imageUri,
                                                            View view,
                                                            ImageException exception) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri,
                                                              View view,
                                                              Bitmap bitmap) {

                                    // A null bitmap is skipped; otherwise it goes through the same
                                    // compressBitmap call with 80 and the density-gated 0.75
                                    // scaling as slot 30.
                                    if (bitmap != null) {
                                        /**
                                         * 压缩图片大小
                                         */
                                        Bitmap temBitmap = BitmapUtils.compressBitmap(
                                                bitmap,
                                                80);
                                        /**
                                         * 缩小尺寸
                                         */
                                        double density = BitmapUtils.getDensity(PilotApp.getContext());
                                        final float scaleWidth =
                                                0.75f;// 缩放比例
                                        // Densities above 3.0 keep the compressed bitmap at full
                                        // size.
                                        if (density <= 3.0) {
                                            temBitmap =
                                                    BitmapUtils.scaleBitmap(
                                                            temBitmap,
                                                            scaleWidth);
                                        }

                                        // Stored only after compression and any scaling finish, so
                                        // the getter never sees the raw download.
                                        secondPromotionBitmap = temBitmap;
                                    }
                                }

                                // Cancellation leaves the stored bitmap unchanged.
                                @Override
                                public void onLoadingCancelled(
                                        String imageUri,
                                        View view) {

                                }
                            });
                        }
                    }

                    // Request failure is ignored without retry.
                    @Override
                    public void onFailure() {

                    }
                });

    }

    /**
     * Returns null until a slot 31 load has completed.
     */
    public Bitmap getSecondPromotionBitmap() {
        return secondPromotionBitmap;
    }

    /**
     * Returns null until a slot 30 load has completed.
     */
    public Bitmap getFirstPromotionBitmap() {
        return firstPromotionBitmap;
    }
}
