/*
 * Receives tree updates: a parent's children changing from a begin index, and a typed value change
 * with an optional callback.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ChangeListener {

    void onChildrenChanged(TreeNode parent, int begin, List<TreeNode> children, TreeNode element);


    <T> void onValueChanged( T value, @Nullable ValueCallback2<T> callback);

}
