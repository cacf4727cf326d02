/*
 * Picks one random promotion item for position 28, stores its title, image, links, skip flag and
 * share data in PrefsStore, and starts the LoadImageAdvertisment service with the image URL. When
 * there is nothing usable, clearLoadingCache removes the keys showLoadingAd writes, so data from
 * an earlier item is not left behind. The fields carry the chosen item's values from the lookup to
 * the saving and service steps. PromotionManager creates a new instance and calls showLoadingAd
 * after each successful full promotion download.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.promotion.advertise.LoadImageAdvertisment;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

import java.util.Random;

public class LoadingAdManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context = null;
    String title = "";
    String imageUrl = "";
    String imageActivityUrl = "";
    int skipFlag;
    String skipLinkUrl = "";
    PromotionContentDto content = new PromotionContentDto();

    public void showLoadingAd() {
        // When PatchProxy reports the call as supported, the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.context = PilotApp.getInstance().getBaseContext();
        // Reads PromotionManager's in-memory list, which that method refills from the copy saved
        // under PromotionDataAll when it is empty.
        PromotionDto promotionByPosition = PromotionManager.getInstance().getPromotionByPosition(28);
        if (promotionByPosition != null && promotionByPosition.getItemReList() != null && promotionByPosition.getItemReList().size() != 0) {
            int size = promotionByPosition.getItemReList().size();
            // nextInt(size) gives an index from 0 to size-1; with 3 items any of 0, 1 or 2 may be
            // chosen, so repeated calls can store different items.
            int nextInt = new Random().nextInt(size);
            this.content = (PromotionContentDto) promotionByPosition.getItemReList().get(nextInt);
            // A null item, or one without an image URL, clears the stored ad instead of keeping
            // the previous one.
            if (this.content == null || TextUtils.isEmpty(this.content.getImgUrl())) {
                clearLoadingCache();
                return;
            }
            this.title = this.content.getTitle();
            this.imageUrl = this.content.getImgUrl();
            this.imageActivityUrl = this.content.getLinkUrl();
            this.skipFlag = this.content.getSkipFlag();
            this.skipLinkUrl = this.content.getSkipLinkUrl();
            if (this.imageUrl != null && !TextUtils.isEmpty(this.content.getImgUrl())) {
                PrefsStore.putString("loadingTitle", this.title);
                PrefsStore.putString("loadingImageUrl", this.imageUrl);
                PrefsStore.putString("loadingImageActivityUrl", this.imageActivityUrl);
                PrefsStore.putInt("skipFlag", this.skipFlag);
                PrefsStore.putString("innerActivityUrl", this.skipLinkUrl);
                String serializeList = PrefsStore.serializeList(this.content.getShareList());
                PrefsStore.putString("loadingShareData", serializeList);
                PrefsStore.putBoolean("isShowShare", this.content.getIsShowShare());
            }
            try {
                Intent intent = new Intent(this.context, LoadImageAdvertisment.class);
                intent.putExtra("imageUrl", this.imageUrl);
                // From API 26 a service started in the background must go through
                // startForegroundService; earlier versions use startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.context.startForegroundService(intent);
                } else {
                    this.context.startService(intent);
                }
                return;
            } catch (SecurityException e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached when position 28 has no promotion or its item list is null or empty.
        clearLoadingCache();
    }

    private void clearLoadingCache() {
        // Removes the same seven keys that showLoadingAd writes; a key added there needs to be
        // added here too.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7701, new Class[0], Void.TYPE).isSupported) {
            PrefsStore.removeKey("loadingTitle");
            PrefsStore.removeKey("loadingImageUrl");
            PrefsStore.removeKey("loadingImageActivityUrl");
            PrefsStore.removeKey("loadingShareData");
            PrefsStore.removeKey("isShowShare");
            PrefsStore.removeKey("skipFlag");
            PrefsStore.removeKey("innerActivityUrl");
        }
    }
}
