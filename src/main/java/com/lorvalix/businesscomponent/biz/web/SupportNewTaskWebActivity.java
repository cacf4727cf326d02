/*
 * Web activity that inherits all its behavior from CommonWebActivity unchanged.
 */
package com.lorvalix.businesscomponent.biz.web;

public class SupportNewTaskWebActivity extends CommonWebActivity {

}
