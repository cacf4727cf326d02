/*
 * Fetches promotion entries through PromotionManager and hands the first entry's image, as a
 * Bitmap, to a BitmapCallback. The four entry points differ only in the promotion type passed (33,
 * 32, 31, 49), whether a city is sent through fetchPromotionByOption, and what their failure
 * branch does. Every successful fetch goes to loadPromotionImage. That method picks the image URL,
 * loads it, compresses and possibly scales it, then reports success or failure. Results reach the
 * caller only through the callback, never as a return value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.sdk.Sdk;
import com.orhanobut.logger.Logger;

/**
 * promotion 图片加载
 */
public class PromotionBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Requests type 33 without a city. A fetch failure is ignored, so the callback hears nothing
     * in that case.
     */
    public static void bindPromotionType33(
            BitmapCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback},
                null, changeQuickRedirect, true, 14312,
                new Class[]{BitmapCallback.class}, Void.TYPE).isSupported) return;

        PromotionManager.getInstance().fetchPromotion(33, new PromotionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPromotion(PromotionDto promotionDto) {
                // Each anonymous callback has its own static changeQuickRedirect, so its methods
                // are checked against PatchProxy separately from the outer class.
                if (PatchProxy.proxy(new Object[]{promotionDto},
                        this, changeQuickRedirect, false, 14317,
                        new Class[]{PromotionDto.class}, Void.TYPE).isSupported) return;

                loadPromotionImage(promotionDto, callback);
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * Works like the type 33 binding but asks for type 32, and is likewise silent when the fetch
     * fails.
     */
    public static void bindPromotionType32(
            BitmapCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback},
                null, changeQuickRedirect, true, 14313,
                new Class[]{BitmapCallback.class}, Void.TYPE).isSupported) return;

        PromotionManager.getInstance().fetchPromotion(32, new PromotionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPromotion(PromotionDto promotionDto) {
                if (PatchProxy.proxy(new Object[]{promotionDto},
                        this, changeQuickRedirect, false, 14318,
                        new Class[]{PromotionDto.class}, Void.TYPE).isSupported) return;

                loadPromotionImage(promotionDto, callback);
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * Requests type 31 for the given city. When the fetch fails, it only writes an info log and
     * does not invoke the callback.
     */
    public static void bindPromotionType31(final int city,
                                           BitmapCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(city), callback}, null,
                changeQuickRedirect, true, 14314, new Class[]{Integer.TYPE,
                        BitmapCallback.class}, Void.TYPE).isSupported) return;

        PromotionManager.getInstance().fetchPromotionByOption(31, city, new PromotionCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPromotion(PromotionDto promotionDto) {
                if (PatchProxy.proxy(new Object[]{promotionDto},
                        this, changeQuickRedirect, false, 14319,
                        new Class[]{PromotionDto.class}, Void.TYPE).isSupported) return;

                loadPromotionImage(promotionDto, callback);
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[]{},
                        this, changeQuickRedirect, false, 14320,
                        new Class[]{}, Void.TYPE).isSupported) return;

                Log.i("PromotionUrl", "driver");
            }
        });
    }

    /**
     * 主界面地图中间车标志
     */
    public static void bindMainMarkerIcon(final int city,
                                          BitmapCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(city), callback}, null,
                changeQuickRedirect, true, 14315, new Class[]{Integer.TYPE,
                        BitmapCallback.class}, Void.TYPE).isSupported) return;

        Logger.i("= setMainMarkerIcon call =");
        // Requests type 49 for the given city. Unlike the other bindings, a fetch failure is
        // reported through onImageFailed, behind a null check on callback.
        PromotionManager.getInstance().fetchPromotionByOption(49, city, new PromotionCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPromotion(PromotionDto promotionDto) {
                if (PatchProxy.proxy(new Object[]{promotionDto},
                        this, changeQuickRedirect, false, 14321,
                        new Class[]{PromotionDto.class}, Void.TYPE).isSupported) return;

                loadPromotionImage(promotionDto, callback);
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[]{},
                        this, changeQuickRedirect, false, 14322,
                        new Class[]{}, Void.TYPE).isSupported) return;

                if (callback != null) {
                    callback.onImageFailed();
                }
            }
        });
    }


    /**
     * Uses only the first element of getItemReList, cast to PromotionContentDto. A null dto, a
     * null or empty list, or an empty first URL calls onImageFailed at once, so callback must be
     * non-null on these paths.
     */
    private static void loadPromotionImage(PromotionDto promotionDto, final BitmapCallback callback) {
        if (PatchProxy.proxy(new Object[]{promotionDto, callback}, null,
                changeQuickRedirect, true, 14316, new Class[]{PromotionDto.class,
                        BitmapCallback.class}, Void.TYPE).isSupported) return;

        if (promotionDto != null && promotionDto.getItemReList() != null) {
            if (promotionDto.getItemReList().size() > 0 && !TextUtils.isEmpty(((PromotionContentDto) promotionDto.getItemReList().get(0)).getImgUrl())) {
                String url = ((PromotionContentDto) promotionDto.getItemReList().get(0)).getImgUrl();
                // The outcome arrives later through the listener, and only onLoadingComplete is
                // overridden here. No other loading event reaches callback.
                Sdk.getLocationService().loadImageAsync(url, new SimpleImageLoadingListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage},
                                this, changeQuickRedirect, false, 14323,
                                new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported)
                            return;
                        // A null bitmap ends the call without notifying callback, so neither
                        // onImageLoaded nor onImageFailed fires in this case.
                        if (loadedImage == null) {
                            return;
                        }
                        try {
                            // Compression with 80 always runs. Scaling by 0.75 is added only when
                            // the screen density is 3.0 or less, so density 2.0 gets 75 percent
                            // size while 3.5 stays unscaled.
                            Bitmap adjustedBitmap = BitmapUtils.compressBitmap(loadedImage, 80);
                            if (BitmapUtils.getDensity(Sdk.getApplication()) <= 3.0) {
                                adjustedBitmap = BitmapUtils.scaleBitmap(adjustedBitmap, 0.75f);
                            }
                            callback.onImageLoaded(adjustedBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                callback.onImageFailed();
            }
        } else {
            callback.onImageFailed();
        }
    }


    /**
     * Receives the outcome of every binding. onImageLoaded carries the processed bitmap, and
     * onImageFailed carries nothing.
     */
    public interface BitmapCallback {
        /**
         * 获取图片
         * @param bitmap
         */
        void onImageLoaded(Bitmap bitmap);

        /**
         * 获取失败
         */
        void onImageFailed();
    }
}
