/*
 * Supplies the fixed server path for the driver rating label request and declares no fields of its
 * own.
 */
package com.lorvalix.utcar.tcar.trip.mapi.tcarappraisedriverlabel;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * description: 评论司机标签
 */
public class TCarApprasieDriverLabelRequest extends HttpMapiRequest {


    @Override
    public String apiPath() {
        return "/resource/m/tcar/crm/member/commentList";
    }
}
