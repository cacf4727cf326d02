/*
 * Builds a report detail naming a class and method, typed 101 when dynamic and 102 otherwise, and
 * turns it into JSON. JSON errors are swallowed, so toJson always returns an object.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ExceptionDetail extends ReportDetail {

    protected String methodName;
    protected String className;
	private String detail;

	public ExceptionDetail(boolean isDynamic, String clzName, String mtdName) {
		super();
		if (isDynamic) {
			type = 101;
		} else
			type = 102;

		className = clzName;
		methodName = mtdName;
	}


	public final void setDetail(String dt) {
		detail = dt;
	}

    public final String getDetail() {
        return detail;
    }

    @Override
	public final JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cls", className);
			jsonObject.put("mt", methodName);
			// Empty or null description and detail text are left out instead of being written as
			// blank keys.
			if (!TextUtils.isEmpty(description))
				jsonObject.put("des", description);
			if (!TextUtils.isEmpty(detail))
				jsonObject.put("detail", detail);
		} catch (Throwable ignored) {

		}
		return jsonObject;
	}
}
