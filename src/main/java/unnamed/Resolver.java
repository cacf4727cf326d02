/*
 * Maps a LottieDrawable and an AnimationHost to a ContentNode, which may be null.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface Resolver {
    @Nullable
    ContentNode resolve(LottieDrawable drawable, AnimationHost animationHost);
}
