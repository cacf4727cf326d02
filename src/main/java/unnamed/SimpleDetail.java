/*
 * Type 106 report detail holding one text; detail is always written, and description only when it
 * is non-empty.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class SimpleDetail extends ReportDetail {

	private String detail;

	public SimpleDetail(String dtl) {
		super();
		type = 106;
		detail = dtl;
	}

	@Override
	public final JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			if (!TextUtils.isEmpty(description))
				jo.put("des", description);
			jo.put("detail", detail);
		} catch (Throwable t) {

		}
		return jo;
	}

}
