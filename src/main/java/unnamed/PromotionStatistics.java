/*
 * Reports promotion exposure and click events to the server. reportExposure and reportClick each
 * take the title of the first item in the promotion's item list, tag it with event type 1 or 2,
 * and hand the request to sendStatistics. sendStatistics sends it through MapiClient and ignores
 * the outcome. The only state is the request context given at construction.
 */
package unnamed;

import com.ixratia.home.mapi.statistics.StatisticsABRequest;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

public class PromotionStatistics {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestContext requestContext;

    public PromotionStatistics(RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    public void sendStatistics(final StatisticsABRequest request) {

        // When PatchProxy reports the call as supported, nothing is sent.
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 1311, new Class[]{StatisticsABRequest.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every callback does nothing and returns false, so results and errors are neither retried
        // nor reported to the caller.
        MapiClient.send(this.requestContext, request, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onRequestEnd() {
                return false;
            }

            @Override
            public boolean onRequestStart() {
                return false;
            }

            @Override
            public boolean onError(boolean canceled, Object e) {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<String> contentInfo) {
                return false;
            }
        });
    }

    public void reportExposure(final PromotionDto info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1312, new Class[]{PromotionDto.class}, Void.TYPE).isSupported) {
            return;
        }

        // The request is built before the checks below, and is dropped unsent if they fail.
        final StatisticsABRequest request = new StatisticsABRequest();

        // Nothing is sent when info is null, its item list is null or empty, or the first item is
        // null; only the first item is used.
        if (info == null || info.getItemReList() == null || info.getItemReList().size() == 0 ||
                info.getItemReList().get(0) == null) {
            return;
        }

        // The cast requires the first item to be a PromotionContentDto; any other type throws
        // ClassCastException.
        request.setPositionTitle(((PromotionContentDto) info.getItemReList().get(0)).getTitle());
        // Event type 1 marks an exposure here; reportClick uses 2 for a click.
        request.setEventType(1);

        sendStatistics(request);
    }

    public void reportClick(final PromotionDto info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1313, new Class[]{PromotionDto.class}, Void.TYPE).isSupported) {
            return;
        }

        final StatisticsABRequest request = new StatisticsABRequest();

        // The same guards as in reportExposure apply before anything is sent.
        if (info == null || info.getItemReList() == null || info.getItemReList().size() == 0 ||
                info.getItemReList().get(0) == null) {
            return;
        }

        request.setPositionTitle(((PromotionContentDto) info.getItemReList().get(0)).getTitle());
        request.setEventType(2);

        sendStatistics(request);
    }
}
