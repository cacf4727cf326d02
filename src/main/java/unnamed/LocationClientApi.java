/*
 * Location client: initialise with a Context, set the callback and options, then start, stop and
 * destroy.
 */
package unnamed;

import android.content.Context;

public interface LocationClientApi {
	void init(Context ctx);

	void startLocation();

	void setLocationListener(LocationCallback callback);

	void destroyClient();

	void stopLocation();

	void setNeedAddress(boolean 	isNeed);

    void setScanSpan(int span);
}
