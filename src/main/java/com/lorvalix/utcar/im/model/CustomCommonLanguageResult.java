package com.lorvalix.utcar.im.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of QueryCommonStatementListRequest: the common phrases the user wrote.
 */
public class CustomCommonLanguageResult implements Serializable {

    public ArrayList<CommonStatementBean> list;
}
