/*
 * Collects textures, line width and z-index values for the route lines from a NaviStyle. Each
 * texture that SctxUtil.isBitmapValid rejects, including those a null style never sets, is loaded
 * from a bundled asset instead. The five traffic textures are then packed into two ordered lists,
 * selected and unselected, and the polylines' texture indices refer to positions in these lists.
 */
package unnamed;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

public final class RouteTextures {
    /**
     * Default z-index values are -3, -2 and -1; a style that shows arrows moves them to 3, 4 and
     * 5, keeping primary below secondary below tertiary.
     */
    public int primaryTextureIndex = -3;

    public int secondaryTextureIndex = -2;

    public int tertiaryTextureIndex = -1;

    /**
     * 默认的主纹理
     */
    private BitmapDescriptor defaultTexture = null;

    /**
     * 正常的主纹理
     */
    private BitmapDescriptor normalTexture = null;

    /**
     * 畅行的纹理
     */
    private BitmapDescriptor greenTexture = null;

    /**
     * 慢行的纹理
     */
    private BitmapDescriptor slowTexture = null;

    /**
     * 拥堵的纹理
     */
    private BitmapDescriptor badTexture = null;

    /**
     * 严重拥堵的纹理
     */
    private BitmapDescriptor seriousTexture = null;

    /**
     * 正常的无状态纹理
     */
    private BitmapDescriptor noUnselectedTexture = null;

    /**
     * 畅通的无状态纹理
     */
    private BitmapDescriptor greenUnselectedTexture = null;

    /**
     * 慢行的无状态纹理
     */
    private BitmapDescriptor slowUnselectedTexture = null;

    /**
     * 拥堵的无状态纹理
     */
    private BitmapDescriptor badUnselectedTexture = null;

    /**
     * 严重拥堵的无状态纹理
     */
    private BitmapDescriptor seriousUnselectedTexture = null;

    /**
     * 有状态的纹理列表，用于设置到 Polyline options 中使用
     */
    private List<BitmapDescriptor> selectedTextures = new ArrayList<BitmapDescriptor>();

    /**
     * 无状态的纹理列表
     */
    private List<BitmapDescriptor> unselectedTextures = new ArrayList<BitmapDescriptor>();

    /**
     * 已走过路线的纹理。
     */
    private BitmapDescriptor passTexture = null;

    /**
     * 线宽
     */
    private float lineWidth = 40f;

    /**
     * 虚线的.png的纹理
     */
    private BitmapDescriptor dotLineTexture;

    public RouteTextures(final NaviStyle style) {
        // All loading happens here; the getters only return stored values.
        loadTextures(style);
    }

    /**
     * 载入所有的纹理。每个纹理如果有自定义的，则使用，否则使用默认 png 文件里面的纹理。
     *
     * @param style 样式
     */
    private void loadTextures(final NaviStyle style) {
        if (style != null) {
            defaultTexture = style.getLbsTexture();
            greenTexture = style.getGreenTexture();
            normalTexture = style.getLbsTextureAlt();
            slowTexture = style.getSlowTexture();
            badTexture = style.getBadTexture();
            seriousTexture = style.getSeriousTexture();

            greenUnselectedTexture = style.getGreenUnselectedTexture();
            noUnselectedTexture = style.getNoUnselectedTexture();
            slowUnselectedTexture = style.getSlowUnselectedTexture();
            badUnselectedTexture = style.getBadUnselectedTexture();
            seriousUnselectedTexture = style.getSeriousUnselectedTexture();

            passTexture = style.getPassTexture();
            dotLineTexture = style.getDefaultIcon();

            // The line width comes from the style's arrow width, so 40 applies only when no style
            // is given.
            lineWidth = style.getArrowWidth();
            // Arrow mode raises all three z-index values together.
            if (style.isShowArrow()) {
                primaryTextureIndex = 3;
                secondaryTextureIndex = 4;
                tertiaryTextureIndex = 5;
            }
        }

        // 填充默认的 png 文件里面的纹理

        if (!SctxUtil.isBitmapValid(defaultTexture)) {
            defaultTexture = BitmapDescriptorFactory
                    .fromAsset("amap_sctx_lbs_custtexture.png");
        }
        if (!SctxUtil.isBitmapValid(greenTexture)) {
            greenTexture = BitmapDescriptorFactory.fromAsset(
                    "amap_sctx_lbs_custtexture_green.png");
        }
        // The normal texture shares its fallback asset with the default texture.
        if (!SctxUtil.isBitmapValid(normalTexture)) {
            normalTexture = BitmapDescriptorFactory.fromAsset(
                    "amap_sctx_lbs_custtexture.png");
        }
        if (!SctxUtil.isBitmapValid(slowTexture)) {
            slowTexture = BitmapDescriptorFactory.fromAsset(
                    "amap_sctx_lbs_custtexture_slow.png");
        }
        if (!SctxUtil.isBitmapValid(badTexture)) {
            badTexture = BitmapDescriptorFactory.fromAsset(
                    "amap_sctx_lbs_custtexture_bad.png");
        }
        if (!SctxUtil.isBitmapValid(seriousTexture)) {
            seriousTexture = BitmapDescriptorFactory.fromAsset(
                    "amap_sctx_lbs_custtexture_serious.png");
        }
        if (!SctxUtil.isBitmapValid(greenUnselectedTexture)) {
            greenUnselectedTexture = BitmapDescriptorFactory.fromAsset(
                    "amap_sctx_lbs_custtexture_green_unselected.png");
        }

        if (!SctxUtil.isBitmapValid(noUnselectedTexture)) {
            noUnselectedTexture = BitmapDescriptorFactory.fromAsset(
                    "amap_sctx_lbs_custtexture_no_unselected.png");
        }
        if (!SctxUtil.isBitmapValid(slowUnselectedTexture)) {
            slowUnselectedTexture = BitmapDescriptorFactory
                    .fromAsset("amap_sctx_lbs_custtexture_slow_unselected.png");
        }
        if (!SctxUtil.isBitmapValid(badUnselectedTexture)) {
            badUnselectedTexture = BitmapDescriptorFactory.fromAsset(
                    "amap_sctx_lbs_custtexture_bad_unselected.png");
        }
        if (!SctxUtil.isBitmapValid(seriousUnselectedTexture)) {
            seriousUnselectedTexture = BitmapDescriptorFactory
                    .fromAsset("amap_sctx_lbs_custtexture_serious_unselected.png");
        }
        if (!SctxUtil.isBitmapValid(passTexture)) {
            passTexture = BitmapDescriptorFactory.fromAsset(
                    "amap_sctx_lbs_pass_custtexture.png");
        }
        if (!SctxUtil.isBitmapValid(dotLineTexture)) {
            dotLineTexture = BitmapDescriptorFactory
                    .fromAsset("amap_sctx_dotline.png");
        }

        // 组装纹理列表
        selectedTextures.add(normalTexture);
        // Order is normal, green, slow, bad, serious, and the unselected list follows the same
        // order, so one index means the same traffic state in both lists.
        selectedTextures.add(greenTexture);
        selectedTextures.add(slowTexture);
        selectedTextures.add(badTexture);
        selectedTextures.add(seriousTexture);

        unselectedTextures.add(noUnselectedTexture);
        unselectedTextures.add(greenUnselectedTexture);
        unselectedTextures.add(slowUnselectedTexture);
        unselectedTextures.add(badUnselectedTexture);
        unselectedTextures.add(seriousUnselectedTexture);
    }

    /**
     * 返回已走过路线的纹理。
     *
     * @return
     */
    public final BitmapDescriptor getPassTexture() {
        return passTexture;
    }

    /**
     * 返回线宽
     */
    public final float getLineWidth() {
        return this.lineWidth;
    }

    /**
     * 返回虚线的.png对象
     *
     * @return
     */
    public final BitmapDescriptor getDotLineTexture() {
        return dotLineTexture;
    }

    /**
     * 获取有状态的纹理列表
     *
     * @return
     */
    public final List<BitmapDescriptor> getSelectedTextures() {
        // Returns the stored list itself, so a caller's changes are seen by every later caller.
        return this.selectedTextures;
    }

    /**
     * 获取无状态的纹理列表
     *
     * @return
     */
    public final List<BitmapDescriptor> getUnselectedTextures() {
        return this.unselectedTextures;
    }

    /**
     * 第一个层级值，用作 zIndex
     *
     * @return
     */
    public final int getPrimaryTextureIndex() {
        // Used as the passed line's z-index in DriveRoutePolyline.
        return this.primaryTextureIndex;
    }

    /**
     * 第二个层级值
     *
     * @return
     */
    public final int getSecondaryTextureIndex() {
        return this.secondaryTextureIndex;
    }

    /**
     * 第三个层级值，用作 zIndex
     *
     * @return
     */
    public final int getTertiaryTextureIndex() {
        // Used as the main line's z-index in DriveRoutePolyline.
        return this.tertiaryTextureIndex;
    }
}
