/*
 * Lists the value kinds a page jump can pass as parameters: string, boolean, integer and floating
 * point.
 */
package com.lorvalix.utcar.bizwidget.address.utils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

public class BundleTool {
	public enum IntentKeyTypes{
		STRING_TYPE,		//跳转页面传递String类型参数
		BOOLEAN_TYPE,		//跳转页面传递Boolean类型参数
		INT_TYPE,			//跳转页面传递整型参数
		DOUBLE_TYPE;		//跳转页面传递浮点型参数

		public static ChangeQuickRedirect changeQuickRedirect;
	}
}
