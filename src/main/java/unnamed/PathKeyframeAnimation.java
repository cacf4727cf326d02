/*
 * Produces a Path for progress f within a keyframe by blending its start and end ShapeData into
 * one reused ShapeData, then writing that into one reused Path.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends BaseKeyframeAnimation<ShapeData, Path> {

  private final ShapeData shapeData = new ShapeData();
  private final Path path = new Path();

  public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override
  public Path getValue(Keyframe<ShapeData> keyframe, float f) {
    ShapeData startData = keyframe.startValue;
    ShapeData endData = keyframe.endValue;
    this.shapeData.interpolateBetween(startData, endData, f);
    ShapeUtils.getPathFromData(shapeData, path);
    // The same Path instance is returned on every call, so the next call overwrites it.
    return path;
  }

}
