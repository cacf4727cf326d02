package com.lorvalix.utcar.ucar.book.mapi.delpassenger;

import java.io.Serializable;

/**
 * Description:删除常用乘车人的response
 */

public class HistoryPassengerDelResponse implements Serializable {

}
