/*
 * Holds an image path, link, title and share title for one promotion item. The DTO constructor
 * fills title and shareTitle from the same getTitle value, while useCache stays "" and sourceId
 * stays -1.
 */
package com.ixratia.mall.mode;

import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;

public class IndexFocusImg extends BaseEntry {
	private static final long serialVersionUID = 1L;
	public String picPath = "";
	public String picPointUrl = "";
	public String title = "";
	public String shareTitle = "";
	public String useCache = "";
	public int sourceId = -1;
	
	public IndexFocusImg() {
	}
	
	public IndexFocusImg(PromotionContentDto promotionContentDto) {
		this.picPath = promotionContentDto.getImgUrl();
		this.picPointUrl = promotionContentDto.getLinkUrl();
		this.title = promotionContentDto.getTitle();
		this.shareTitle = promotionContentDto.getTitle();
	}
}
