/*
 * Empty serializable response type; it declares no fields or methods.
 */
package com.lorvalix.utcar.usercenter.company.response;

import java.io.Serializable;

public class CompanyListResponse implements Serializable {
}
