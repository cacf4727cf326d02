package unnamed;

/**
 * Told when an animator (e.g. the map's centre marker shaking) has finished.
 */
public interface AnimationEndListener {
    void onAnimationEnd(BaseAnimator animator);
}
