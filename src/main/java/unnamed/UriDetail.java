/*
 * Type 105 report detail for a URI, turned into JSON with result and detail text. Description is
 * added only when non-empty, and JSON errors are swallowed.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class UriDetail extends ReportDetail {

	private String uri;
	private String result;
	private String detail;

	public UriDetail(String url) {
		super();
		type = 105;
		uri = url;
	}

	public final void setDetail(String dt) {
		this.detail = dt;
	}

	@Override
	public final JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("uri", uri);
			if (!TextUtils.isEmpty(description))
				jo.put("des", description);
			jo.put("result", result);
			jo.put("detail", detail);
		} catch (Throwable ignored) {

		}
		return jo;
	}

}
