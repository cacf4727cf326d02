/*
 * Keeps a single marker on an AMap map, created on the first update and afterwards only moved and
 * restyled. hide and removeMarker control its visibility and lifetime, and errors from the map
 * calls are swallowed.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.Objects;

/**
 * 
 * 往地图上添加Marker。
 * 一个类封装了往地图上添加一个Marker的操作，
 * 在首次添加后，就可以通过更新的方式来更新Marker的属性了
 * 
 */
public final class MarkerUpdater {
    private final AMap map;					//添加Marker所在的地图。
    private Marker mk2=null;				//地图上Marker的对象，首次添加后会保存
    private boolean visible=true;			//地图的Marker是否可见。
    
    /**
     * 构造函数，要往地图上添加Marker首先根据地图对象来构造一个MarkerUpdater对象，
     * 后续只要直接通过该对象的update方法更新Marker属性即可完成Marker的更新
     * @param mp
     */
    public MarkerUpdater(AMap mp){
        map = mp;
    }
	
	/**
	 * 更新地图上的Marker，如果从没添加过Marker则首先添加Marker到地图上，然后再进行设置
	 * @param position 要更新的Marker位移
	 * @param icon	要更新的Marker的图标
	 */
	public final synchronized void update(LatLng position, float iX, float iY, BitmapDescriptor icon){
		try{
			if(null == map)
				return;
			if(null == mk2){
				// Created once and reused; after removeMarker, the next update creates a new one.
				mk2 = map.addMarker(new MarkerOptions().zIndex(1));
			}
			if(null==mk2)
				return;
			mk2.setClickable(false);
			map.setRenderFps(10);
			if(visible){
				// Shown only when zoomed in to level 10 or closer, so at zoom 9.5 it is hidden and
				// at 12 it is shown.
				mk2.setVisible(Objects.requireNonNull(map.getCameraPosition()).zoom>=10);
			}else{
				mk2.setVisible(false);
			}
			mk2.setPosition(position);
			mk2.setAnchor(iX, iY);
			mk2.setIcon(icon);
			// Raised from the creation value of 1 so it draws above overlays with a lower z-index.
			mk2.setZIndex(10000);
		}catch(Exception t){}
	}
	
	/**
	 * 隐藏地图上的Marker，确切来说是设置Marker不可见。
	 */
	public final void hide(){
		try{
			if(null!=mk2)
				mk2.setVisible(false);
		}catch(Exception t){}
	}
	
	protected final synchronized void removeMarker(){
	    try{
	        if(null!=mk2){
	            mk2.remove();
	            mk2 = null;
	        }
	    }catch(Throwable t){}
	}
	
}
