/*
 * Singleton that holds the map's center mark view and the anchor view moved by SlideAnimator, and
 * lazily creates a shared location move detector, promotion image cache and slide animator. Those
 * three helpers live in static fields, so they outlive the instance; free resets the instance
 * together with the detector and cache but keeps the slide animator.
 */
package unnamed;

import android.view.View;

import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkView;

/**
 * 地图覆盖物管理器
 */
public class MapOverlayManager {

    private static volatile MapOverlayManager instance = null;
    /**
     * 地图中心点绘制view
     */
    private CenterMarkView centerMarkView = null;
    /**
     * 随动画平移的锚点view
     */
    private View anchorView = null;

    /**
     * 定位移动检测
     */
    private static LocationMoveDetector moveDetector = null;
    /**
     * 促销活动图片缓存
     */
    private static PromotionImageCache promotionCache;
    /**
     * 锚点view 的Y轴位移动画
     */
    private static SlideAnimator slideAnimator;

    /**
     * 获取实例
     */
    public static synchronized MapOverlayManager getInstance() {

        if (instance == null) {
            instance = new MapOverlayManager();
        }
        return instance;
    }

    /**
     * Created on first request; after free, the next call builds a new detector with its own flags
     * cleared.
     */
    public synchronized LocationMoveDetector getMoveDetector() {

        if (moveDetector == null) {
            moveDetector = new LocationMoveDetector();
        }
        return moveDetector;
    }


    public synchronized  PromotionImageCache getPromotionCache(){
        if(promotionCache==null){
            promotionCache=new PromotionImageCache();
        }
        return  promotionCache;
    }
    public synchronized  SlideAnimator getSlideAnimator(){
        if(slideAnimator==null){
            slideAnimator=new SlideAnimator();
        }
        return  slideAnimator;
    }

    public CenterMarkView getCenterMarkView() {
        return centerMarkView;
    }

    public void setCenterMarkView(CenterMarkView centerMarkView) {
        this.centerMarkView = centerMarkView;
    }

    /**
     * SlideAnimator reads this on every frame and skips animation while it is null.
     */
    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * 释放资源
     */
    public void free() {
        if (moveDetector != null) {
            moveDetector = null;
        }
        if (promotionCache != null) {
            promotionCache = null;
        }

        // The next getInstance builds a manager whose view fields start null.
        instance = null;
    }
}
