/*
 * Holds display settings for a route-and-car map view: bitmap descriptors for markers and route
 * textures, visibility and zoom flags, camera padding, timing values and a RouteStyle. The
 * constructor loads the default bitmaps from app assets. Setters then swap in caller images, skip
 * null arguments and return this so they can be chained. Most other fields have getters only and
 * keep their declared defaults. recycle frees the held bitmaps, while copy and clone build a new
 * instance with cloned bitmaps and a chosen subset of the other values.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GL3DModelOptions;

import java.util.List;

/**
 * 导航展示样式类
 * 用于定义导航相关的样式配置
 */
public class NaviStyle implements Cloneable {

    /**
     * Does not use Object.clone and returns whatever copy returns, which is null on failure, so
     * callers get null rather than CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    private final int maxDuration = 3000;
    /**
     * There is no setter and copy does not transfer it, so isSimpleMode reports false for every
     * instance.
     */
    private  boolean simpleMode = false;
    private  boolean showDetail = true;
    /**
     * There is no setter, so getZoomLevel reports 17 for every instance, copies included.
     */
    private  float zoomLevel = 17.0F;
    private  BitmapDescriptor tipIcon = null;
    /**
     * There is no setter, so isShowTraffic is true for every instance.
     */
    private  boolean showTraffic = true;
    /**
     * showArrow, showLabel and lightMode have no setters and are not copied, so they stay false.
     */
    private  boolean showArrow = false;
    private  boolean showLabel = false;
    private  boolean lightMode = false;
    /**
     * Defaults to true; setAutoZoom changes it and copy transfers it.
     */
    private  boolean autoZoom  = true;

    /**
     * 是否显示终点
     */
    private  boolean showEnd = true;

    /**
     * lineStyle and lineWidth start at 0 and no method here changes them; copy only carries them
     * across.
     */
    private  int lineStyle;

    private  int lineWidth;
    /**
     * 起点icon
     */
    private BitmapDescriptor startIcon;


    /**
     * 终点icon
     */
    private BitmapDescriptor endIcon;

    /**
     * 导航时车辆图标
     */
    private BitmapDescriptor carIcon;

    /**
     * 默认路线纹理
     */
    private BitmapDescriptor lbsTexture;

    /**
     * 备用路线纹理
     */
    private BitmapDescriptor lbsTextureAlt;

    /**
     * 畅通路况纹理
     */
    private BitmapDescriptor greenTexture;

    /**
     * 缓行路况纹理
     */
    private BitmapDescriptor slowTexture;

    /**
     * 拥堵路况纹理
     */
    private BitmapDescriptor badTexture;

    /**
     * 严重拥堵路况纹理
     */
    private BitmapDescriptor seriousTexture;
    
    /**
     * 驾车未选择状态-无路况
     */
    private BitmapDescriptor noUnselectedTexture;
    
    /**
     * 驾车未选择状态-畅通路况
     */
    private BitmapDescriptor greenUnselectedTexture;
    
    /**
     * 驾车未选择状态-缓行路况
     */
    private BitmapDescriptor slowUnselectedTexture;
    
    /**
     * 驾车未选择状态-拥堵路况
     */
    private BitmapDescriptor badUnselectedTexture;
    
    /**
     * 驾车未选择状态-严重拥堵路况
     */
    private BitmapDescriptor seriousUnselectedTexture;

    /**
     * Loaded from its own asset and replaceable through setPassTexture; copy clones it and recycle
     * frees it.
     */
    private BitmapDescriptor passTexture;


    /**
     * These are separate from startIcon and endIcon: they load from other assets and have only
     * getters, so they keep their asset bitmaps.
     */
    private BitmapDescriptor startMarker;   // 起点图标
    private BitmapDescriptor endMarker;     // 终点图标


    /**
     * Null until setModelOptions receives a non-null value; recycle frees the bitmap inside it,
     * but copy does not carry it over.
     */
    private GL3DModelOptions modelOptions;
    
    private BitmapDescriptor waypointIcon;  // 途经点icon

    /**
     * Not assigned anywhere in this class, so getDefaultIcon returns null.
     */
    private BitmapDescriptor defaultIcon;

    /**
     * 图标列表
     */
    private List<BitmapDescriptor> iconList;
    
    /**
     * 车辆图标角度偏移量
     */
    private float angleOffset;
    
    /**
     * 是否启用车辆图标旋转模式
     */
    private boolean rotatingMode;

    // ======================== 基础样式配置 ========================
    
    /**
     * 锚点 U 坐标
     */
    private float anchorU = 0.5f;
    
    /**
     * 锚点 V 坐标
     */
    private float anchorV = 0.5f;

    /**
     * 箭头宽度
     */
    private float arrowWidth = 40f;

    // ======================== 信息窗口配置 ========================
    
    /**
     * 信息窗口适配器
     * <p>用于自定义信息窗口的显示和内容。</p>
     */
    private AMap.InfoWindowAdapter infoWindowAdapter;

    // ======================== 导航配置 ========================
    
    private int rerouteInterval = 10000;

    private int cacheExpiry = 60000;
    
    /**
     * Read through getRetryInterval; there is no setter, so it stays 10000 for every instance.
     */
    private int retryInterval = 10000;
    
    private int pollInterval = 5000;
    
    private int hintDelay = 2000;

    /**
     * 概览模式开关
     */
    private boolean overviewMode = false;

    // ======================== 可见区域配置 ========================
    
    /**
     * 左侧边距
     */
    private int leftPadding = 100;
    
    /**
     * 右侧边距
     */
    private int rightPadding = 100;
    
    /**
     * 顶部边距
     */
    private int topPadding = 100;
    
    /**
     * 底部边距
     */
    private int bottomPadding = 100;
    
    /**
     * 焦点路线索引，默认值为-1
     */
    private int focusIndex = -1;


    /**
     * 路线样式配置
     */
    private final RouteStyle textureConfig;

    /**
     * 构造函数 - 初始化默认配置
     */
    public NaviStyle() {
        // Assigned before the try so this final field is set even when an asset fails to load.
        this.textureConfig = new RouteStyle();
        // Assets load in the order written. If one throws, the fields after it stay null, the
        // exception is only printed, and construction still succeeds, so getters can return null
        // when the asset set is incomplete.
        try {
            startIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_start.png");
            endIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_end.png");
            carIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_car.png");
            lbsTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture.png");
            // Uses the same image as lbsTexture by default; setLbsTextureAlt can replace it on its
            // own.
            lbsTextureAlt = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture.png");
            greenTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_green.png");
            slowTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_slow.png");
            badTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_bad.png");
            seriousTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_serious.png");
            noUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_no_unselected.png");
            greenUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_green_unselected.png");
            slowUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_slow_unselected.png");
            badUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_bad_unselected.png");
            seriousUnselectedTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_custtexture_serious_unselected.png");
            passTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_lbs_pass_custtexture.png");
            // startMarker, endMarker and waypointIcon load here and have no setters, so only these
            // asset images or their clones are used for them.
            startMarker = BitmapDescriptorFactory.fromAsset("kstart.png");
            endMarker = BitmapDescriptorFactory.fromAsset("kend.png");
            waypointIcon = BitmapDescriptorFactory.fromAsset("amap_sctx_waypoint.png");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }    // ======================== Getter/Setter 方法 ========================

    /**
     * 设置起点icon
     *
     * @param startIcon 起点图标
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setStartIcon(BitmapDescriptor startIcon) {
        // A null argument is ignored, so the asset default or an earlier value stays; the other
        // bitmap setters below follow the same rule. The replaced descriptor is not recycled here,
        // because recycle frees only what the fields hold when it runs.
        if (startIcon != null) {
            this.startIcon = startIcon;
        }
        return this;
    }

    /**
     * 设置终点icon
     *
     * @param endIcon 终点图标
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setEndIcon(BitmapDescriptor endIcon) {
        if (endIcon != null) {
            this.endIcon = endIcon;
        }
        return this;
    }

    /**
     * 设置车辆图标，同时关闭旋转模式
     *
     * @param carIcon 车辆图标
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setCarIcon(BitmapDescriptor carIcon) {
        // Only a non-null icon clears rotatingMode; with null, both the icon and the mode stay as
        // they were. No method here sets rotatingMode to true.
        if (carIcon != null) {
            this.carIcon = carIcon;
            this.rotatingMode = false;
        }
        return this;
    }


    /**
     * 是否为旋转模式
     */
    public boolean isRotatingMode() {
        return rotatingMode;
    }

    /**
     * There is no setter, so this is 0 for every instance.
     */
    public float getAngleOffset() {
        return angleOffset;
    }

    /**
     * iconList is not assigned in this class, so this returns null.
     */
    public List<BitmapDescriptor> getIconList() {
        return iconList;
    }

    /**
     * 设置默认路线纹理
     *
     * @param lbsTexture 路线纹理
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setLbsTexture(BitmapDescriptor lbsTexture) {
        if (lbsTexture != null) {
            this.lbsTexture = lbsTexture;
        }
        return this;
    }

    /**
     * 设置畅通路况纹理
     *
     * @param greenTexture 畅通路况纹理
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setGreenTexture(BitmapDescriptor greenTexture) {
        if (greenTexture != null) {
            this.greenTexture = greenTexture;
        }
        return this;
    }

    /**
     * 设置缓行路况纹理
     *
     * @param slowTexture 缓行路况纹理
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setSlowTexture(BitmapDescriptor slowTexture) {
        if (slowTexture != null) {
            this.slowTexture = slowTexture;
        }
        return this;
    }

    /**
     * 设置拥堵路况纹理
     *
     * @param badTexture 拥堵路况纹理
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setBadTexture(BitmapDescriptor badTexture) {
        if (badTexture != null) {
            this.badTexture = badTexture;
        }
        return this;
    }

    /**
     * 设置严重拥堵路况纹理
     *
     * @param seriousTexture 严重拥堵路况纹理
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setSeriousTexture(BitmapDescriptor seriousTexture) {
        if (seriousTexture != null) {
            this.seriousTexture = seriousTexture;
        }
        return this;
    }



    /**
     * 设置备用纹理
     *
     * @param lbsTextureAlt 备用纹理
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setLbsTextureAlt(BitmapDescriptor lbsTextureAlt) {
        // Replaces only the alternate texture; lbsTexture is left untouched even though both start
        // from the same asset.
        if (lbsTextureAlt != null) {
            this.lbsTextureAlt = lbsTextureAlt;
        }
        return this;
    }

    /**
     * 设置pass路线纹理
     *
     * @param passTexture pass路线纹理
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setPassTexture(BitmapDescriptor passTexture) {
        if (passTexture != null) {
            this.passTexture = passTexture;
        }
        return this;
    }

    /**
     * 设置概览模式开关状态
     *
     * @param isShown 是否开启
     * @return 当前配置实例
     */
    public NaviStyle setOverviewMode(boolean isShown) {
        // Only stores the flag; isOverviewMode reads it back and copy transfers it.
        this.overviewMode = isShown;
        return this;
    }
    
    /**
     * 设置可见区域边距（支持链式调用）
     * 
     * @param left 左侧边距
     * @param right 右侧边距
     * @param top 顶部边距
     * @param bottom 底部边距
     * @return 当前配置实例
     */
    public NaviStyle setPadding(int left, int right, int top, int bottom) {
        // The argument order is left, right, top, bottom, and values are stored unchecked, so
        // negatives are kept. For example, setPadding(10, 20, 30, 40) makes getRightPadding()
        // return 20 and getTopPadding() return 30.
        this.leftPadding = left;
        this.rightPadding = right;
        this.topPadding = top;
        this.bottomPadding = bottom;
        return this;
    }

    /**
     * 设置是否显示详细信息
     *
     * @param showDetail 是否显示详细信息
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
        return this;
    }
    /**
     * 是否显示详细信息
     *
     * @return true 显示详细信息，false 不显示
     */
    public boolean isShowDetail() {
        return showDetail;
    }

    /**
     * 获取地图缩放级别
     *
     * @return 缩放级别
     */
    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * 获取锚点U坐标
     *
     * @return 锚点U坐标
     */
    public float getAnchorU() {
        // Together with anchorV this is 0.5, 0.5 for every instance, since neither has a setter.
        return anchorU;
    }

    /**
     * 获取锚点V坐标
     *
     * @return 锚点V坐标
     */
    public float getAnchorV() {
        return anchorV;
    }


    
    /**
     * 获取途经点图标
     *
     * @return 途经点图标描述符
     */
    public BitmapDescriptor getWaypointIcon() {
        // Returns the asset waypoint image, or null if loading stopped before it; there is no
        // setter.
        return waypointIcon;
    }

    /**
     * 设置模型选项
     *
     * @param modelOptions 3D模型选项
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setModelOptions(GL3DModelOptions modelOptions) {
        // A null argument is ignored, and a replaced GL3DModelOptions is dropped without recycling
        // its bitmap.
        if (modelOptions != null) {
            this.modelOptions = modelOptions;
        }
        return this;
    }
    /**
     * 是否为简洁模式
     *
     * @return true 表示简洁模式，false 表示正常模式
     */
    public boolean isSimpleMode() {
        return simpleMode;
    }


    /**
     * 是否开启道路路况显示
     *
     * @return true 显示路况，false 不显示
     */
    public boolean isShowTraffic() {
        return showTraffic;
    }

    /**
     * 设置自动缩放
     *
     * @param autoZoom 是否启用自动缩放
     * @return 当前实例，支持链式调用
     */
    public NaviStyle setAutoZoom(boolean autoZoom) {
        this.autoZoom = autoZoom;
        return this;
    }


    /**
     * 是否启用自动缩放
     *
     * @return true 表示启用，false 表示禁用
     */
    public boolean isAutoZoom() {
        return autoZoom;
    }

    /**
     * 是否显示箭头
     *
     * @return true 显示箭头，false 不显示
     */
    public boolean isShowArrow() {
        return showArrow;
    }

    /**
     * 是否显示标签
     *
     * @return true 显示标签，false 不显示
     */
    public boolean isShowLabel() {
        return showLabel;
    }

    /**
     * 是否显示终点
     *
     * @return true 显示终点，false 不显示
     */
    public boolean isShowEnd() {
        return showEnd;
    }

    /**
     * 获取模型选项
     *
     * @return 当前使用的3D模型配置
     */
    public GL3DModelOptions getModelOptions() {
        // Null unless setModelOptions was given a non-null value; a copy always returns null here.
        return modelOptions;
    }

    /**
     * 获取起点标记
     *
     * @return 起点标记图标
     */
    public BitmapDescriptor getStartMarker() {
        return startMarker;
    }    /**
     * 获取终点标记
     *
     * @return 终点标记图标
     */
    public BitmapDescriptor getEndMarker() {
        return endMarker;
    }

    // ======================== 常用 Getter 方法 ========================

    public BitmapDescriptor getStartIcon() {
        return startIcon;
    }

    public BitmapDescriptor getEndIcon() {
        return endIcon;
    }

    public BitmapDescriptor getCarIcon() {
        return carIcon;
    }

    public BitmapDescriptor getLbsTexture() {
        return lbsTexture;
    }

    public BitmapDescriptor getDefaultIcon() {
        return defaultIcon;
    }
    
    public BitmapDescriptor getGreenUnselectedTexture() {
        return greenUnselectedTexture;
    }
    
    public BitmapDescriptor getSlowUnselectedTexture() {
        return slowUnselectedTexture;
    }
    
    public BitmapDescriptor getBadUnselectedTexture() {
        return badUnselectedTexture;
    }
    
    public BitmapDescriptor getSeriousUnselectedTexture() {
        return seriousUnselectedTexture;
    }
    
    public BitmapDescriptor getNoUnselectedTexture() {
        return noUnselectedTexture;
    }
    
    public BitmapDescriptor getGreenTexture() {
        return greenTexture;
    }
    
    public BitmapDescriptor getSlowTexture() {
        return slowTexture;
    }
    
    public BitmapDescriptor getBadTexture() {
        return badTexture;
    }
    
    public BitmapDescriptor getSeriousTexture() {
        return seriousTexture;
    }

    public BitmapDescriptor getLbsTextureAlt() {
        return lbsTextureAlt;
    }

    public BitmapDescriptor getPassTexture() {
        return passTexture;
    }

    public float getArrowWidth() {
        return arrowWidth;
    }

    /**
     * infoWindowAdapter never receives a non-null value in this class, so this returns null.
     */
    public AMap.InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }


    /**
     * Fixed at 10000 for every instance, since there is no setter.
     */
    public int getRerouteInterval() {
        return rerouteInterval;
    }


    public int getRetryInterval() {
        return retryInterval;
    }

    public int getLeftPadding() {
        // Reads whatever setPadding stored, 100 by default.
        return leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    /**
     * Stays -1 for every instance: there is no setter, and copy leaves the fresh default.
     */
    public int getFocusIndex() {
        return focusIndex;
    }

    /**
     * 获取概览模式开关状态
     *
     * @return 是否开启概览模式
     */
    public boolean isOverviewMode() {
        return overviewMode;
    }

    /**
     * 获取路线样式配置
     *
     * @return 路线样式配置实例
     */
    public RouteStyle getTextureConfig() {
        // Returns the live RouteStyle this instance created in its constructor, so changes made
        // through it affect this style; a copy gets a separate new RouteStyle.
        return textureConfig;
    }    /**
     * 回收位图资源，释放内存
     */
    public void recycle() {
        // Recycles the 18 bitmap fields the constructor loads, plus the model bitmap; tipIcon,
        // defaultIcon and iconList are not touched. The fields keep pointing at the recycled
        // descriptors, so getters still return them afterwards.
        recycleIcon(startIcon);
        recycleIcon(endIcon);
        recycleIcon(carIcon);
        recycleIcon(lbsTexture);
        recycleIcon(greenTexture);
        recycleIcon(slowTexture);
        recycleIcon(badTexture);
        recycleIcon(seriousTexture);
        recycleIcon(lbsTextureAlt);
        recycleIcon(passTexture);
        recycleIcon(startMarker);
        recycleIcon(endMarker);
        recycleIcon(noUnselectedTexture);
        recycleIcon(greenUnselectedTexture);
        recycleIcon(slowUnselectedTexture);
        recycleIcon(badUnselectedTexture);
        recycleIcon(seriousUnselectedTexture);
        recycleIcon(waypointIcon);

        
        // modelOptions is null until setModelOptions runs, so this guard avoids calling
        // getBitmapDescriptor on null.
        if (modelOptions != null) {
            recycleIcon(modelOptions.getBitmapDescriptor());
        }
    }

    /**
     * The null check lets recycle run over fields whose asset failed to load or that were never
     * set.
     */
    private static void recycleIcon(BitmapDescriptor icon) {
        if (icon != null) {
            icon.recycle();
        }
    }

    /**
     * 创建当前配置的副本
     *
     * @return 配置副本，失败时返回 null
     */
    public NaviStyle copy() {
        // Catches Throwable, including errors raised by new NaviStyle() or by a bitmap clone, and
        // then returns null.
        try {
            // The fresh instance loads every default asset first; the lines below then overwrite
            // each icon, and a null here becomes null in the copy rather than keeping the loaded
            // default. Fields not assigned below, such as zoomLevel, modelOptions, rotatingMode and
            // focusIndex, keep fresh-instance values, and textureConfig is a new RouteStyle rather
            // than this one.
            NaviStyle copy = new NaviStyle();

            // 复制位图资源
            copy.startIcon = startIcon == null ? null : startIcon.clone();
            copy.endIcon = endIcon == null ? null : endIcon.clone();
            copy.carIcon = carIcon == null ? null : carIcon.clone();
            copy.lbsTexture = lbsTexture == null ? null : lbsTexture.clone();
            copy.lbsTextureAlt = lbsTextureAlt == null ? null : lbsTextureAlt.clone();
            copy.greenTexture = greenTexture == null ? null : greenTexture.clone();
            copy.slowTexture = slowTexture == null ? null : slowTexture.clone();
            copy.badTexture = badTexture == null ? null : badTexture.clone();
            copy.seriousTexture = seriousTexture == null ? null : seriousTexture.clone();
            copy.noUnselectedTexture = noUnselectedTexture == null ? null : noUnselectedTexture.clone();
            copy.greenUnselectedTexture = greenUnselectedTexture == null ? null : greenUnselectedTexture.clone();
            copy.slowUnselectedTexture = slowUnselectedTexture == null ? null : slowUnselectedTexture.clone();
            copy.badUnselectedTexture = badUnselectedTexture == null ? null : badUnselectedTexture.clone();
            copy.seriousUnselectedTexture = seriousUnselectedTexture == null ? null : seriousUnselectedTexture.clone();
            copy.passTexture = passTexture == null ? null : passTexture.clone();
            copy.startMarker = startMarker == null ? null : startMarker.clone();
            copy.endMarker = endMarker == null ? null : endMarker.clone();
            copy.waypointIcon = waypointIcon == null ? null : waypointIcon.clone();

            // 复制基础配置
            copy.arrowWidth = arrowWidth;
            copy.showDetail = showDetail;
            // The adapter object is shared, not cloned, so both styles refer to the same instance.
            copy.infoWindowAdapter = infoWindowAdapter;
            
            // 复制显示配置
            copy.overviewMode = overviewMode;
            // showTraffic and showEnd have no setters, so among these only autoZoom and
            // overviewMode can differ from the fresh defaults.
            copy.showTraffic = showTraffic;
            copy.autoZoom = autoZoom;
            copy.showEnd = showEnd;

            copy.lineWidth = lineWidth;
            copy.lineStyle = lineStyle;
            // All four paddings are transferred, so the copy's padding getters match the source.
            copy.leftPadding = leftPadding;
            copy.bottomPadding = bottomPadding;
            copy.rightPadding = rightPadding;
            copy.topPadding = topPadding;


            return copy;
        } catch (Throwable throwable) {
            // The failure is only printed; copy returns null, and so does clone.
            throwable.printStackTrace();
            return null;
        }    }
}
