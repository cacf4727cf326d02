package com.lorvalix.utcar.im.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the common phrases the passenger wrote for the chat (answered by
 * CustomCommonLanguageResult).
 */
public class QueryCommonStatementListRequest extends HttpMapiRequest {

    @Override
    public String apiPath() {
        return "/resource/m/ucar/im/commonLanguage/list";
    }
}
