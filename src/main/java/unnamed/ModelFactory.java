/*
 * Immutable holder of a name, two bn values and an AnimatableTransform2, all fixed by the
 * constructor. resolve passes the given drawable and host, plus this factory, to a new ai.
 */
package unnamed;

import android.support.annotation.Nullable;

public class ModelFactory implements Resolver {
  private final String name;
  private final bn head;
  private final bn body;
  private final AnimatableTransform2 tail;

  public ModelFactory(String name, bn head, bn body, AnimatableTransform2 tail) {
    this.name = name;
    this.head = head;
    this.body = body;
    this.tail = tail;
  }

  public String getName() {
    return name;
  }

  public bn getHead() {
    return head;
  }

  public bn getBody() {
    return body;
  }

  public AnimatableTransform2 getTail() {
    return tail;
  }

  /**
   * Each call builds and returns a new ai; this code never returns null.
   */
  @Nullable
  @Override public ContentNode resolve(j drawable, AnimationHost childAnimationHost) {
    return new ai(drawable, childAnimationHost, this);
  }

}
