/*
 * Serializable response listing feedback types, each pairing a numeric code with a display name.
 */
package com.lorvalix.utcar.usercenter.more.mapi.feedback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeResponse implements Serializable {
    /**
     * A newly constructed instance holds an empty list, not null.
     */
    public List<AdviceTypeSTO> fillbackTypeList=new ArrayList<>();
    public static class  AdviceTypeSTO implements Serializable {
        public  int fillbackType ;
        public  String fillbackTypeName;
    }
}
