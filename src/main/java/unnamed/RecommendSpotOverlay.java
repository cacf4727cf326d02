/*
 * Draws one recommended pickup spot on the map as a label marker with an icon and title text, a
 * pulsing dot marker under it and a ripple circle that runs once per start. The constructor reads
 * colors and sizes from the options, renders labelView and dotView into bitmap descriptors, starts
 * the pulse, adds the label marker hidden and computes its screen bounds. The bounds are
 * recomputed on map show and hide events and on demand, and setLabelAligned redraws the label on
 * the other side of the point. startRippleAnimation removes the pulse while the ripple plays,
 * restartAnimations brings the pulse back, and destroy removes every map object.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.pickupspot.RecommendSpotInfo;
import com.amap.pickupspot.RecommendSpotOptions;
import com.amap.pickupspot.ui.CircleImageView;
import com.amap.pickupspot.ui.StrokeTextView;
import com.autonavi.base.amap.mapcore.Rectangle;

/**
 * 推荐上车点覆盖物
 */
public class RecommendSpotOverlay implements MapStateListener {

    private AMap map;
    private LatLng position;
    private Marker marker;
    private Point screenPoint;
    private RecommendSpotInfo info;
    private Rectangle bounds;
    /**
     * Anchor fractions read from labelView and applied to the label marker.
     */
    private float anchorX = 0, anchorY = 0;

    /**
     * 文字的字体颜色
     */
    private int textColor;
    /**
     * 文字边框的颜色
     */
    private int textStrokeColor;
    /**
     * 文字边框的宽度
     */
    private int textStrokeWidth;
    /**
     * 圈的颜色
     */
    private int fillColor;
    /**
     * 圈的半径
     */
    private int radius;

    private BitmapDescriptor customIcon;
    private int iconSize;
    private int rippleRadius;

    private boolean hasCustomIcon = false;
    private boolean labelAligned = true;
    private boolean visible;

    /**
     * Alpha, red, green and blue of fillColor, each 0 to 255; the default {100, 234, 32, 13} stays
     * in use only when options are null, since otherwise it is recomputed from fillColor.
     */
    private int[] argb;
    private float textSize;

    private Circle circle;
    /**
     * Length in milliseconds of one pulse cycle, shared by the fade and the scale.
     */
    private int animDuration = 2000;
    private ValueAnimator rippleAnimator;

    private Marker pulseMarker = null;

    private BitmapDescriptor labelIcon;
    private SpotMarkerLayout labelView = null;

    private BitmapDescriptor dotIcon;
    private CircleImageView dotView = null;

    public RecommendSpotOverlay(Context context, AMap amap, RecommendSpotInfo recommendSpotInfo, RecommendSpotOptions options) {
        visible = true;
        argb = new int[]{100, 234, 32, 13};
        fillColor = 0xFF3D6EFF;
        textColor = 0xFFBB5C00;
        textStrokeColor = 0xFFFFFFFF;
        textStrokeWidth = 0;
        textSize = 12f;
        radius = 6;
        customIcon = null;
        iconSize = 20;
        rippleRadius = 40;
        labelView = null;
        dotView = null;
        pulseMarker = null;
        // Any failure below is logged and leaves the overlay partly built, for example with marker
        // still null, which the null checks in the visibility and removal methods tolerate.
        try {
            map = amap;
            info = recommendSpotInfo;
            if (options != null) {
                textColor = options.getTextColor();
                textStrokeColor = options.ev();
                textStrokeWidth = options.ew();
                fillColor = options.eq();
                textSize = options.getTextSize();
                radius = options.er();

                argb = splitArgb(fillColor);
                customIcon = options.eu();
                rippleRadius = options.et();
                iconSize = options.es();
                // A custom icon counts only when its bitmap has not been recycled; otherwise the
                // plain colored circle is drawn.
                if (customIcon != null && !customIcon.getBitmap().isRecycled()) {
                    hasCustomIcon = true;
                }
            }
            position = recommendSpotInfo.location;

            labelView = new SpotMarkerLayout(context);
            if (hasCustomIcon) {
                labelView.getIconView().setBitmap(customIcon.getBitmap());
                labelView.getIconView().ae(0);
            } else {
                labelView.getIconView().ac(Color.argb(argb[0], argb[1], argb[2], argb[3]));
                // radius is in pixels, the same unit the icon view takes.
                labelView.getIconView().ad(radius);
                labelView.getIconView().ae(1);
            }
            StrokeTextView textView = labelView.getTextView();
            textView.setText(recommendSpotInfo.title);
            textView.setMaxEms(6);
            textView.setTextColor(this.textColor);
            textView.setStrokeColor(this.textStrokeColor);
            textView.ag(this.textStrokeWidth);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
            // The view becomes a bitmap descriptor once here; later layout changes need
            // refreshLabelIcon to capture it again.
            labelIcon = BitmapDescriptorFactory.fromView(labelView);
            dotView = new CircleImageView(context);
            dotView.ac(Color.argb(argb[0], argb[1], argb[2], argb[3]));
            // iconSize is clamped to at least 1 for the dot view.
            dotView.ad(Math.max(1, iconSize));
            dotView.ae(1);
            dotIcon = BitmapDescriptorFactory.fromView(dotView);

            // The pulse marker is added first and stays hidden: its start callback shows it only
            // when the label marker exists and is visible, and at this point marker has not been
            // assigned yet.
            startPulseAnimation();

            // The label marker is added hidden at z-index 11, under the ripple circle at 12;
            // setVisible(true) shows it.
            marker = map.addMarker(new MarkerOptions().position(position).icon(labelIcon).visible(false).zIndex(11));
            anchorX = labelView.getAnchorX();
            anchorY = labelView.getAnchorY();
            marker.setAnchor(anchorX, anchorY);
            updateBounds();
        } catch (Throwable th) {
            com.amap.api.col._3slscpnb.lh.c(th, getClass().getSimpleName(), "RecommendSpot");
        }
    }

    /**
     * 拆出argb分量的颜色值
     */
    private static int[] splitArgb(int colorValue) {
        // The unsigned shift keeps alpha positive: 0xFF3D6EFF gives {255, 61, 110, 255}, where a
        // signed shift would give -1 for alpha.
        int local = (colorValue & 0xFF000000) >>> 24;
        int local2 = (colorValue & 0xFF0000) >> 16;
        int local3 = (colorValue & 0xFF00) >> 8;
        int local4 = colorValue & 0xFF;
        return new int[]{local, local2, local3, local4};
    }

    /**
     * 更新Bounds范围
     */
    public void updateBounds() {
        try {
            screenPoint = map.getProjection().toScreenLocation(marker.getPosition());
            // Pixel half-width of the circle part of the label: half the custom icon's width, or
            // radius.
            int circlePx = hasCustomIcon ? customIcon.getWidth() / 2 : radius;
            // Example: point x 500, circlePx 6, a label 120 wide and 40 tall at y 300 give left
            // 494, right 614, top 280 and bottom 320 when aligned. When not aligned the label
            // extends to the left, with left 386 and right 506.
            int labelLeft = screenPoint.x - circlePx;
            int labelRight = labelLeft + labelIcon.getWidth();
            int labelTop = screenPoint.y - labelIcon.getHeight() / 2;
            int labelBottom = labelTop + labelIcon.getHeight();
            if (!labelAligned) {
                labelLeft = screenPoint.x - (labelIcon.getWidth() - circlePx);
                labelRight = screenPoint.x + circlePx;
            }
            if (bounds == null) {
                // The Rectangle is given left, right, bottom, top in that order, and later calls
                // update the same instance, so holders of getBounds see the new values.
                bounds = new Rectangle(labelLeft, labelRight, labelBottom, labelTop);
            } else {
                bounds.left = labelLeft;
                bounds.right = labelRight;
                bounds.bottom = labelBottom;
                bounds.top = labelTop;
            }
        } catch (Throwable th) {
            com.amap.api.col._3slscpnb.lh.c(th, getClass().getSimpleName(), "updateRectangle");
        }
    }

    public void setLabelAligned(boolean newState) {
        if (this.labelAligned != newState) {
            this.labelAligned = newState;
            // The label bitmap is redrawn only on a real change of state.
            refreshLabelIcon();
        }
    }

    /**
     * 刷新labelView绘制并更新到marker
     */
    private void refreshLabelIcon() {
        try {
            if (labelView != null) {
                labelView.setReversed(!labelAligned);
                if (marker != null) {
                    // A new bitmap is captured because the descriptor built earlier reflects the
                    // old layout, and the anchors are read again from labelView after setReversed.
                    Bitmap viewBitmap = PickupSpotUtils.captureViewBitmap(labelView);
                    labelIcon = BitmapDescriptorFactory.fromBitmap(viewBitmap);
                    marker.setIcon(labelIcon);
                    marker.setAnchor(labelView.getAnchorX(), labelView.getAnchorY());
                }
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * @return 标记图标的范围
     */
    public Rectangle getBounds() {
        // Bounds are computed on first use; the result can still be null if updateBounds failed.
        if (bounds == null) {
            updateBounds();
        }
        return bounds;
    }

    /**
     * 初始化动画
     */
    @TargetApi(11)
    private void startPulseAnimation() {
        try {
            pulseMarker = map.addMarker(new MarkerOptions()
                    .position(position).anchor(0.5f, 0.5f).icon(dotIcon).visible(false));
            AnimationSet combined = new AnimationSet(true);
            AlphaAnimation fadeOut = new AlphaAnimation(0.6f, 0.2f);
            fadeOut.setDuration(animDuration);
            fadeOut.setRepeatCount(-1);
            // The scale starts at radius / iconSize, e.g. 6 / 20 = 0.3, so each 2000 ms cycle
            // grows the dot from 0.3 to full size while alpha falls from 0.6 to 0.2; both
            // animations use repeat count -1.
            float ratio = radius * 1f / iconSize;
            ScaleAnimation scaleUp = new ScaleAnimation(ratio, 1f, ratio, 1f);
            scaleUp.setDuration(animDuration);
            scaleUp.setRepeatCount(-1);
            combined.addAnimation(fadeOut);
            combined.addAnimation(scaleUp);
            combined.setInterpolator(new LinearInterpolator());
            pulseMarker.setAnimation(combined);
            pulseMarker.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    // The pulse appears only when the label marker exists and is visible, so a
                    // pulse started during construction stays hidden until setVisible or
                    // restartAnimations.
                    if (RecommendSpotOverlay.this.marker != null && RecommendSpotOverlay.this.marker.isVisible()) {
                        RecommendSpotOverlay.this.pulseMarker.setVisible(true);
                    }
                }

                @Override
                public void onAnimationEnd() {
                }
            });
            pulseMarker.startAnimation();
        } catch (Throwable th) {
            com.amap.api.col._3slscpnb.lh.c(th, getClass().getSimpleName(), "initAnimation");
        }
    }

    /**
     * 启动扩散动画
     */
    @TargetApi(14)
    public void startRippleAnimation() {
        try {
            // The circle and its animator are built on the first call and reused on later ones.
            if (circle == null) {
                if (SdkLogger.enabled) {
                    SdkLogger.log("RecommendSpot startAttachAnim");
                }
                // The pixel radius is converted to map distance with getScalePerPixel at the
                // current zoom; the fill starts at alpha 200.
                circle = map.addCircle(new CircleOptions().center(position)
                        .fillColor(Color.argb(200, argb[1], argb[2], argb[3]))
                        .radius(radius * map.getScalePerPixel()).strokeColor(Color.argb(255, argb[1], argb[2], argb[3]))
                        .strokeWidth(0).zIndex(12));
                // Animates from 0 to rippleRadius pixels over 800 ms.
                rippleAnimator = ValueAnimator.ofFloat(0, rippleRadius);
                rippleAnimator.setDuration(800);
                rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float pxRadius = (Float) valueAnimator.getAnimatedValue();
                        float scaledRadius = pxRadius * map.getScalePerPixel();
                        if (circle != null) {
                            circle.setRadius(scaledRadius);
                            // The radius is recomputed from the current scale on each frame, so
                            // the ripple keeps its pixel size if the zoom changes, and alpha falls
                            // linearly from 200 to 0: with rippleRadius 40, 10 px gives 150 and 40
                            // px gives 0.
                            int alpha = (int) (200.0 - pxRadius * (200.0 / rippleRadius));
                            circle.setFillColor(Color.argb(alpha, argb[1], argb[2], argb[3]));
                        }
                    }
                });
                rippleAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        RecommendSpotOverlay.this.setRippleVisible(true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // The fill goes back to alpha 200 and the circle is hidden at radius 0,
                        // ready for the next start.
                        RecommendSpotOverlay.this.circle.setFillColor(Color.argb(200, RecommendSpotOverlay.this.argb[1],
                                RecommendSpotOverlay.this.argb[2], RecommendSpotOverlay.this.argb[3]));
                        RecommendSpotOverlay.this.setRippleVisible(false);
                    }
                });
            }
            // The pulse marker is removed rather than hidden, so restartAnimations must add a new
            // one to show it again.
            hidePulse();
            // A start is skipped only while the animator is both started and running.
            if (!rippleAnimator.isStarted() || !rippleAnimator.isRunning()) {
                rippleAnimator.start();
            }
        } catch (Throwable th) {
            com.amap.api.col._3slscpnb.lh.c(th, getClass().getSimpleName(), "startAttachAnim");
        }
    }


    @TargetApi(11)
    public void stopRippleAnimation() {
        // If the animator was running, cancel also fires onAnimationEnd, which resets the fill
        // alpha and hides the circle again.
        setRippleVisible(false);
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
    }

    @TargetApi(14)
    public void restartAnimations() {
        try {
            // The old pulse marker is removed before a new one is added, so at most one exists;
            // the new pulse follows the label marker's current visibility.
            removePulseMarker();
            startPulseAnimation();
            if (marker != null) {
                setPulseVisible(marker.isVisible());
            }
        } catch (Throwable th) {
            com.amap.api.col._3slscpnb.lh.c(th, getClass().getSimpleName(), "startRippleAnimation");
        }
    }

    @TargetApi(11)
    public void hidePulse() {
        setPulseVisible(false);
        removePulseMarker();
    }


    private void setPulseVisible(boolean visible) {
        if (pulseMarker != null) {
            pulseMarker.setVisible(visible);
        }
    }

    public void setRippleVisible(boolean visible) {
        if (circle != null) {
            circle.setVisible(visible);
            if (!visible) {
                // Radius 0 so the next ripple grows from the center.
                circle.setRadius(0);
            }
        }
    }

    private void removePulseMarker() {
        if (pulseMarker != null) {
            pulseMarker.remove();
            pulseMarker = null;
        }
    }

    public void setVisible(boolean visible) {
        if (SdkLogger.enabled) {
            SdkLogger.log("RecommendSpot setVisible " + visible);
        }
        // visible is stored even without a marker, so isVisible reports the requested state.
        this.visible = visible;
        if (marker == null) {
            return;
        }
        marker.setVisible(visible);
        // The ripple circle and the pulse follow the label marker; each is skipped when it was
        // never created or has been removed.
        setRippleVisible(visible);
        setPulseVisible(visible);
    }

    /**
     * 仅设置当前标记覆盖物显隐
     */
    public void setMarkerVisible(boolean visible) {
        if (marker == null) {
            return;
        }
        // Unlike setVisible, this leaves the circle, the pulse and the visible field untouched.
        marker.setVisible(visible);
    }

    /**
     * 销毁覆盖物
     */
    public void destroy() {
        // remove() takes the marker off the map and stops both animations; destroy also removes
        // the circle and clears the references, so later calls find nothing to act on.
        stopRippleAnimation();
        remove();
        removePulseMarker();
        if (circle != null) {
            circle.remove();
            circle = null;
        }
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    @Override
    public void onHide() {
        // Both map events recompute the screen bounds from the marker's current projected
        // position.
        updateBounds();
    }

    @Override
    public void onShow() {
        updateBounds();
    }

    public void remove() {
        if (marker != null) {
            marker.remove();
        }
        stopRippleAnimation();
        hidePulse();
    }

    public void zoomTo(float zoom) {
        // A positive zoom moves and zooms the camera; 0 or less only recenters it at the current
        // zoom.
        CameraUpdate update = zoom > 0 ? CameraUpdateFactory.newLatLngZoom(position, zoom) : CameraUpdateFactory.changeLatLng(position);
        map.animateCamera(update);
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public RecommendSpotInfo getInfo() {
        return info;
    }

    public boolean matchesMarkerId(String markerId) {
        String _markerId = null;
        boolean result = false;
        try {
            if (marker != null) {
                _markerId = marker.getId();
            }
            // A null markerId throws inside the try and gives false, and a missing marker gives
            // false for any non-null id.
            result = markerId.equals(_markerId);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

}
