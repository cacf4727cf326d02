/*
 * Feeds a list view with rows of user functions, each showing a title and an icon. setData copies
 * the caller's list into the adapter's own list, which getCount, getItem and getView then read by
 * position. getView reuses recycled rows through a ViewHolder kept in the row's tag, then either
 * loads a remote image asynchronously or shows a bundled drawable. setData, getCount, getItem,
 * getView and both image callbacks first hand their call to PatchProxy.proxy and return its result
 * instead whenever it reports isSupported.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.biz.mode.UserFunction;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;

import java.util.ArrayList;
import java.util.List;

import unnamed.R.Layout;
import unnamed.R.ViewIds;

public class MoreFunctionAdapter extends BaseAdapter {

    /**
     * Shared by all instances and passed to each PatchProxy.proxy call in the adapter; the
     * anonymous image callback declares its own field with this name, which shadows this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by the adapter; setData refills this list in place rather than replacing it.
     */
    private List<UserFunction> functions = new ArrayList<>();

    /**
     * Clears and then copies the given elements, so later changes to the caller's list don't reach
     * the adapter; a null argument throws from addAll after the old items are already cleared.
     * Nothing here calls notifyDataSetChanged, so visible rows update only when something else
     * does.
     */
    public void setData(List<UserFunction> functionList) {
        if (PatchProxy.proxy(new Object[]{functionList}, this, changeQuickRedirect, false, 17533, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (functions != null) {
            functions.clear();
            functions.addAll(functionList);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17534, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        } else {
            return functions.size();
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17535, new Class[]{Integer.TYPE}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        } else {
            // A position outside the list throws IndexOutOfBoundsException from the list.
            return functions.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever setData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 17536, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row: one is inflated and its child views
        // are cached in a ViewHolder stored as its tag, so later reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(Layout.item_function_more_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.function_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.function_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final UserFunction userFunction = (UserFunction) getItem(position);
        // Clears the previous icon so a recycled row doesn't keep showing the old item's image
        // while the new one loads.
        viewHolder.icon.setImageDrawable(null);
        // The tag records which URL this row now wants, and both callbacks compare against it to
        // detect that the row was reused meanwhile; it is reset even when the URL is null or
        // empty.
        viewHolder.icon.setTag(userFunction.imageUrl);
        if (!TextUtils.isEmpty(userFunction.imageUrl)) {
            final ViewHolder holder = viewHolder;
            ImageLoadCallback listener = new ImageLoadCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 17537, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // If the row now shows another item, for example the tag changed from URL A to
                    // URL B after scrolling, the late bitmap for A is dropped.
                    if (!userFunction.imageUrl.equals(holder.icon.getTag())) {
                        return;
                    }
                    holder.icon.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            ImageException failReason) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, failReason}, this, changeQuickRedirect, false, 17538, new Class[]{String.class, View.class, ImageException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!userFunction.imageUrl.equals(holder.icon.getTag())) {
                        return;
                    }
                    // fall back to the bundled icon when the remote image fails
                    if (userFunction.mDrawableID != 0) {
                        holder.icon.setImageResource(userFunction.mDrawableID);
                    }
                }
            };
            // Starts the load and returns at once; the result arrives through the listener,
            // possibly after this row has been reused.
            Sdk.getLocationService().loadImageAsync(userFunction.imageUrl, listener);
        } else if (userFunction.mDrawableID != 0) {
            // With no URL the bundled drawable is shown directly; when its id is zero as well, the
            // icon stays cleared.
            viewHolder.icon.setImageResource(userFunction.mDrawableID);
        }
        viewHolder.name.setText(userFunction.title);

        return convertView;
    }

    /**
     * Holds the row's child views so each reused row binds without searching its view tree again.
     */
    public class ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder() {}
    }
}
