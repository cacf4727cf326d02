/*
 * Holds drawing options for a trace: line texture and width, camera padding, and start and end
 * textures. Setters return the style itself so calls can be chained. Width defaults to 40 and each
 * padding to 100, which TraceOverlay.zoomToFit uses in pixels.
 */
package unnamed;

import com.amap.api.maps.model.BitmapDescriptor;

public class TraceStyle {
	private BitmapDescriptor lineTexture;
	/**
	 * No setter exists for the width, so it stays 40.
	 */
	private int lineWidth = 40;
	private int paddingLeft = 100;
	private int paddingTop = 100;
	private int paddingRight = 100;
	private int paddingBottom = 100;
	private BitmapDescriptor endTexture;
	private BitmapDescriptor startTexture;
	
	public BitmapDescriptor getLineTexture() {
		return lineTexture;
	}
	public TraceStyle setLineTexture(BitmapDescriptor lineTexture) {
		this.lineTexture = lineTexture;
		return this;
	}
	public int getLineWidth() {
		return lineWidth;
	}

	/**
	 * All four sides are replaced together; each getter below returns one of them.
	 */
	public TraceStyle setPadding(int left, int top, int right, int bottom){
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
		return this;
	}
	
	public int getPaddingLeft(){
		return paddingLeft;
	}
	public int getPaddingTop() {
		return paddingTop;
	}
	public int getPaddingRight() {
		return paddingRight;
	}
	public int getPaddingBottom(){
		return paddingBottom;
	}
	
	public TraceStyle setStartTexture(BitmapDescriptor texture){
		// A null texture is ignored, so the previous texture is kept; setEndTexture behaves the
		// same way.
		if (texture != null) {
			startTexture = texture;
		}
		return this;
	}
	
	public TraceStyle setEndTexture(BitmapDescriptor texture){
		if (texture != null) {
			endTexture = texture;
		}
		return this;
	}
 
}
