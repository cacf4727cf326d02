/*
 * Shows a list of ReasonInfo entries as check boxes and keeps at most one of them checked. setData
 * supplies the list, and getView binds each row and gives each box its row index as its view id.
 * The box listener uses that id to update the shared selectedPosition and selectedCheckBox. After
 * every check change the listener reports the current selection, or -1 when nothing is checked, to
 * the OnReasonSelectedListener given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.rollorder.model.ReasonInfo;

import java.util.List;

public class ReasonListAdapter extends BaseAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	private LayoutInflater inflater;
	private List<ReasonInfo> list;
	/**
	 * Index of the checked row, or -1 for none. Only the check listener changes it, and setData
	 * leaves it as it is.
	 */
	private int selectedPosition = -1;
	/**
	 * Box that last showed the checked row. Because rows are recycled it may since show another
	 * row, which the id test in the listener guards against.
	 */
	private CheckBox selectedCheckBox;
	private OnReasonSelectedListener reasonListener;
	
	public interface OnReasonSelectedListener{
		void onReasonSelected(int position);
	}

	public ReasonListAdapter(Context context,OnReasonSelectedListener listener) {
		this.reasonListener = listener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    public void setData(List<ReasonInfo> list) {
    	if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14047,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    
    @Override
    public int getCount() {
    
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 14048, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Before setData, or with a null list, the count is 0, so the list asks for no views.
        return list != null ? list.size() : 0;
    }
    
    
    public int getSelectedPosition() {
		return selectedPosition;
	}

	
	@Override
    public Object getItem(int position) {
    
        return getReason(position);
    }

    
    @Override
    public long getItemId(int position) {
    
        return position;
    }

    
    public ReasonInfo getReason(int position) {
    
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[] {
                new Integer(position) }, this, changeQuickRedirect, false, 14049, new Class[] { Integer.TYPE }, ReasonInfo.class);
        if (proxy.isSupported) {
            return (ReasonInfo) proxy.result;
        }
        // Expects setData to have been called and position to be within the list, because no
        // bounds check is made here.
        return list.get(position);
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	    PatchProxyResult proxy =
	            PatchProxy.proxy(new Object[] {
	                    new Integer(position), convertView, parent }, this, changeQuickRedirect, false, 14050, new Class[] { Integer.TYPE, View.class, ViewGroup.class }, View.class);
	    if (proxy.isSupported) {
	        return (View) proxy.result;
	    }
        ReasonHolder holder = null;
		if(convertView == null){
			holder = new ReasonHolder();
			convertView = inflater.inflate(R.layout.cancelorder_reason_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_check);
			convertView.setTag(holder);
		}else{
			holder = (ReasonHolder) convertView.getTag();
		}
		
		// The view id carries the row index, so the box on row 3 gets id 3, which the listener
		// reads back through buttonView.getId().
		holder.checkBox.setId(position);
		ReasonInfo reason = list.get(position);
		if (reason != null) {
			// Removing the listener before setChecked keeps the restored state of a recycled box
			// from firing the old row's listener and changing the selection.
			holder.checkBox.setOnCheckedChangeListener(null);
			if(selectedPosition == position){
				// Keeping this box lets a later check on another row uncheck it.
				selectedCheckBox = holder.checkBox;
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}
			holder.checkBox.setText(reason.value);
			
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				    if (PatchProxy.proxy(new Object[]{buttonView,new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14051,
				            new Class[]{CompoundButton.class,boolean.class}, Void.TYPE).isSupported) {
				        return;
				    }
					if (isChecked) {
						// Order matters here. Unchecking the old box, if it still shows the old row,
						// fires its own listener first, which clears the selection and reports -1.
						// Only then are the new position and box stored and reported. Going from
						// row 2 to row 5 therefore reports -1, then 5.
						if (buttonView.getId() != selectedPosition) {
							if(selectedCheckBox != null && selectedCheckBox.getId() == selectedPosition){
								selectedCheckBox.setChecked(false);
							}
							
							selectedPosition = buttonView.getId();
							selectedCheckBox = (CheckBox) buttonView;
							
						}
					}else{
						// Unchecking a box that is not the selected row leaves the selection
						// unchanged.
						if (buttonView.getId() == selectedPosition) {
							selectedPosition = -1;
							selectedCheckBox = null;
						}
					}
					// Also fires when the already selected row is checked again, reporting the
					// same position.
					if(reasonListener != null){
						reasonListener.onReasonSelected(selectedPosition);
					}
				}
			});
		}
		
        return convertView;
    }
	
	public static class ReasonHolder {
		CheckBox checkBox;

		private ReasonHolder() {}
	}
}
