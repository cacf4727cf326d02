/*
 * Lists NaviRouteOption routes in a RecyclerView and tracks two separate marks on them.
 * selectedIndex is the highlighted row, which bindRoute draws in color_dbac6f, while each route's
 * own selected flag, set by markRouteSelected, shows or hides the last-choice label. setRoutes
 * replaces the list and moves the highlight back to the first row. A row click reports the
 * position and route to the OnRouteChosenListener and then moves the highlight to that route by
 * id. Both onBindViewHolder and onCreateViewHolder forward to public methods that do the work.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * # 路线列表
 */
public class RouteListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
	private List<NaviRouteOption> routes = new ArrayList<>();
	/**
	 * Highlighted row, which starts at 0 and is reset to 0 by setRoutes. getSelectedRoute treats
	 * -1 as no selection, though no method in this class assigns -1.
	 */
	private int selectedIndex = 0;
	private OnRouteChosenListener routeChosenListener;
	private Context mContext;

    /**
     * # 绑定RouteView
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by
        // createRouteHolder.
        bindRouteHolder((RouteHolder) viewHolder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRouteHolder(parent, viewType);
    }

    public RouteListAdapter(Context context) {
        mContext = context;
    }

	public interface OnRouteChosenListener {
        /**
         * # 路线选择
         */
		void onRouteChosen(int position, NaviRouteOption route);
	}

	public void setOnRouteChosenListener(OnRouteChosenListener listener) {
		routeChosenListener = listener;
	}

	/**
	 * Finds the first route whose id equals routeId, using TextUtils.equals so two null ids also
	 * match. With ids a, b, c, a key of c sets selectedIndex to 2. An unknown key keeps the old
	 * index, and the list is redrawn either way.
	 */
	public void selectRouteByKey(String routeId) {
        if (PatchProxy.proxy(new Object[]{routeId}, this, changeQuickRedirect, false, 14052, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < routes.size(); i++) {
			if (TextUtils.equals(routes.get(i).getRouteId(), routeId)) {
				selectedIndex = i;
				break;
			}
		}
		notifyDataSetChanged();
	}

    /**
     * Unlike selectRouteByKey this does not stop at a match: every route's flag is rewritten, each
     * route with an equal id is flagged, and the return says whether any matched. selectedIndex is
     * not touched.
     */
    public boolean markRouteSelected(String selectedId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{selectedId}, this, changeQuickRedirect, false, 14053, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        boolean selected = false;
        for (int i = 0; i < routes.size(); i++) {
            NaviRouteOption route = routes.get(i);
            if (TextUtils.equals(route.getRouteId(), selectedId)) {
                selected = true;
                route.setSelected(true);
            } else {
                route.setSelected(false);
            }
        }
        notifyDataSetChanged();

        return selected;
    }

	public void setRoutes(List<NaviRouteOption> newRoutes) {
        if (PatchProxy.proxy(new Object[]{newRoutes}, this, changeQuickRedirect, false, 14054, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // getSelectedRoute then reads index 0, so it expects the new list to hold at least one
        // route.
        selectedIndex = 0;
	    if (routes != null) {
	        // The entries are copied into the adapter's own list, so later changes to newRoutes
	        // itself do not reach it. newRoutes must not be null.
	        routes.clear();
            routes.addAll(newRoutes);
        }
	    notifyDataSetChanged();
    }

    public NaviRouteOption getSelectedRoute() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14055, new Class[0],
                NaviRouteOption.class);
        if (proxy.isSupported) {
            return (NaviRouteOption) proxy.result;
        }

        // Any other index outside the list makes routes.get throw.
        if (selectedIndex == -1) {
            return null;
        }
        return routes.get(selectedIndex);
    }

    @NonNull
    public RouteHolder createRouteHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[] {
                        parent, new Integer(viewType) }, this, changeQuickRedirect, false, 14056, new Class[]{ViewGroup.class, int.class}, RouteHolder.class);
        if (proxy.isSupported) {
            return (RouteHolder) proxy.result;
        }
        // Passing the parent with attachToRoot false gives the item the parent's layout params
        // without adding it to the parent here.
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.view_item_order_detail_route_choose, parent, false);
        return new RouteHolder(v);
    }

    public void bindRouteHolder(@NonNull RouteHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14057, new Class[]{RouteHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        holder.bindRoute(position, routes.get(position));
    }

    /**
     * Not static, so it reads selectedIndex, mContext and routeChosenListener from the adapter.
     */
    public class RouteHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView labelView;
        private TextView lightView;
        private TextView lastChoiceView;
        private TextView distanceView;
        private TextView termView;

        RouteHolder(@NonNull View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.tv_route_label);
            termView = (TextView) itemView.findViewById(R.id.tv_route_term);
            distanceView = (TextView) itemView.findViewById(R.id.tv_route_distance);
            lightView = (TextView) itemView.findViewById(R.id.tv_route_light);
            lastChoiceView = (TextView) itemView.findViewById(R.id.tv_last_choice);
        }

        void bindRoute(final int position, final NaviRouteOption route) {
            if(PatchProxy.proxy(new Object[]{new Integer(position),route}, this, changeQuickRedirect, false, 14059,
                    new Class[]{int.class,NaviRouteOption.class}, Void.TYPE).isSupported) return;
            labelView.setText(route.getTitle());
            distanceView.setText(route.getDistanceText());
            lightView.setText(route.getTrafficText());
            termView.setText(route.getDurationText());
            // Driven by the route's flag from markRouteSelected, independent of the highlight.
            lastChoiceView.setVisibility(route.isSelected() ? View.VISIBLE : View.GONE);
            // Both branches set all four colors so a recycled holder never keeps the previous
            // row's look. Rows without the highlight use color_999999 for the label and
            // color_666666 for the rest.
            if (position == selectedIndex) {
                labelView.setTextColor(ContextCompat.getColor(mContext, R.color.color_dbac6f));
                distanceView.setTextColor(ContextCompat.getColor(mContext, R.color.color_dbac6f));
                lightView.setTextColor(ContextCompat.getColor(mContext, R.color.color_dbac6f));
                termView.setTextColor(ContextCompat.getColor(mContext, R.color.color_dbac6f));
            } else {
                labelView.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                distanceView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                lightView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                termView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            }
            // A new listener on each bind captures this bind's position and route.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                            14060, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // With no listener set the click does nothing, not even the highlight move.
                    // selectRouteByKey then redraws every row.
                    if (routeChosenListener != null) {
                        routeChosenListener.onRouteChosen(position, route);
                        selectRouteByKey(route.getRouteId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14058, new Class[0],
                Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }

        // routes is created with the adapter and only assigned at its declaration, so the null
        // branch does not arise.
        return routes != null ? routes.size() : 0;
    }

}
