package com.amap.api.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map SDK: animations run together; it lasts as long as the longest.
 */
public class AnimationSet extends Animation {
    private final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
    }

    public void addAnimation(Animation animation) {
        animations.add(animation);
        duration = Math.max(duration, animation.getDuration());
    }

    public List<Animation> getAnimations() {
        return animations;
    }
}
