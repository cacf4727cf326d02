package unnamed;

import android.content.Context;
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
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.rollorder.model.ShowFunctionItem;

import java.util.List;

/**
 * Adapter for the order's function entries. Each row gets an icon chosen by the item's type and
 * its description text. Only type 8 also gets an unread-message badge.
 */
public class FunctionListAdapter extends BaseAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	private List<ShowFunctionItem> list;
	
	public FunctionListAdapter(Context context){
		this.context = context;
	}
	
    /**
     * Keeps the caller's list reference and redraws. A null list shows zero rows.
     */
    public void setFunctionItems(List<ShowFunctionItem> list) {
    	// When a redirect is installed and reports this call as supported, the body below is
    	// skipped. The same check guards the other methods.
    	if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14043,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    
    @Override
    public int getCount() {
    
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 14044, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return list != null ? list.size() : 0;
    }

    
    @Override
    public Object getItem(int position) {
    
        return getFunctionItem(position);
    }

    
    @Override
    public long getItemId(int position) {
    
        // Ids are plain positions, so they change whenever the list is replaced.
        return position;
    }

    
    public ShowFunctionItem getFunctionItem(int position) {
    
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[] {
                new Integer(position) }, this, changeQuickRedirect, false, 14045, new Class[] { Integer.TYPE }, ShowFunctionItem.class);
        if (proxy.isSupported) {
            return (ShowFunctionItem) proxy.result;
        }
        // There is no null or bounds check here. The list must be set, and position must lie in
        // 0..getCount()-1.
        return list.get(position);
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[] {
                        new Integer(position), convertView, parent }, this, changeQuickRedirect, false, 14046, new Class[] { Integer.TYPE, View.class, ViewGroup.class }, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        FunctionHolder holder = null;
        // Rows are recycled. The holder is created once per inflated view and kept as its tag, so
        // later binds skip the findViewById lookups.
        if(convertView == null){
			holder = new FunctionHolder();
			convertView = LayoutInflater.from(PilotApp.getContext()).inflate(R.layout.ucar_order_function_list_item_layout, parent, false);
			holder.iconView = (ImageView) convertView.findViewById(R.id.func_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.func_name);
			holder.unreadCountView = (TextView) convertView.findViewById(R.id.un_read_message_count);
			convertView.setTag(holder);
		}else{
			holder = (FunctionHolder) convertView.getTag();
		}
		
     
	   // A null entry binds nothing, so a recycled row keeps what it showed before.
	   ShowFunctionItem func = list.get(position);
	   if (func != null) {
           // Some types share an icon: 1 and 8 use the message icon, and 2 and 7 use the
           // modify-address icon. The same drawable is passed as placeholder and fallback. Types
           // not listed load no image at all.
           switch (func.type) {
               //消息中心
           case 1:
           case 8:
               Sdk.getLocationService()
	                   .loadImage(func.getUrl(), R.drawable.order_message_func, R.drawable.order_message_func, holder.iconView);
			   break;
           //修改目的地
           case 2:
           case 7:
               Sdk.getLocationService()
	                   .loadImage(func.getUrl(), R.drawable.order_modify_address_func, R.drawable.order_modify_address_func, holder.iconView);
			   break;
           //取消订单
           case 3:
               Sdk.getLocationService()
	                   .loadImage(func.getUrl(), R.drawable.order_cancle_func, R.drawable.order_cancle_func, holder.iconView);
               break;
           //分享给好友
           case 4:
               Sdk.getLocationService()
	                   .loadImage(func.getUrl(), R.drawable.order_share_func, R.drawable.order_share_func, holder.iconView);
				break;
           //紧急事件
           case 5:
               Sdk.getLocationService()
	                   .loadImage(func.getUrl(), R.drawable.order_emergence_func, R.drawable.order_emergence_func, holder.iconView);
               break;
           //联系司导
           case 9:
               Sdk.getLocationService()
	                   .loadImage(func.getUrl(), R.drawable.order_call_func, R.drawable.order_call_func, holder.iconView);
				break;

           //订单详情
           case 10:
               Sdk.getLocationService()
	                   .loadImage(func.getUrl(), R.drawable.order_detail_func, R.drawable.order_detail_func, holder.iconView);
				break;
           //屏蔽司机
           case 11:
               Sdk.getLocationService()
	                   .loadImage(func.getUrl(), R.drawable.icon_shield_driver, R.drawable.icon_shield_driver, holder.iconView);
               break;
           //选择路线
           case 12:
               Sdk.getLocationService()
	                   .loadImage(func.getUrl(), R.drawable.order_select_route, R.drawable.order_select_route, holder.iconView);
				break;

           default:
               break;
           }
	    
	     holder.nameView.setText(func.getDescription());
	     // Only type 8 touches the badge view. Rows of other types leave it as it is.
	     if (func.getType().intValue() == 8) {
             // A count of zero or less hides the badge.
             if (func.unReadMessageNum <= 0) {
	    		  holder.unreadCountView.setVisibility(View.GONE);
	    		  
	    	  }else if(func.unReadMessageNum > 99){
	    	      // Counts above 99 show the fixed max-count string on the wider background
	    	      // instead of the number. For example, 150 never appears as "150".
	    	      holder.unreadCountView.setVisibility(View.VISIBLE);
	    		  holder.unreadCountView.setBackground(context.getResources().getDrawable(R.drawable.red_rectangle_bg_2));
	    		  holder.unreadCountView.setText(R.string.dispatch_message_function_max_count);
	    	  }else{
	    		  holder.unreadCountView.setVisibility(View.VISIBLE);
	    		  //0-9条显示圆形背景，大于等于10条,显示椭圆背景
	    		  if(func.unReadMessageNum <= 9){
	    			  holder.unreadCountView.setBackground(context.getResources().getDrawable(R.drawable.red_oval_bg));
	    		  }else{
	    			  holder.unreadCountView.setBackground(context.getResources().getDrawable(R.drawable.red_rectangle_bg));
	    		  }
	    		  holder.unreadCountView.setText(String.valueOf(func.unReadMessageNum));
	    	  }
	      }
	    }
        return convertView;
    }

    /**
     * View cache stored as the row's tag. Its fields are filled once, at inflation.
     */
    public static class FunctionHolder {
		TextView nameView;
		ImageView iconView;
        TextView unreadCountView;

        private FunctionHolder() {}
	}
}
