/*
 * Base report payload with a numeric type, an optional description and a JSON form.
 */
package unnamed;

import org.json.JSONObject;

public abstract class ReportDetail {
	protected String description;
	protected int type;
	public abstract JSONObject toJson();

}
