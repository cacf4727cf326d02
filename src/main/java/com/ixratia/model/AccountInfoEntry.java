/*
 * Account record with public fields. memberId has no initializer and starts at 0, cardType starts
 * at -1, gender and busType at 0, strings at "" and every flag at false.
 */
package com.ixratia.model;

import com.lorvalix.businesscomponent.pay.common.mode.ZCEntry;

public class AccountInfoEntry extends ZCEntry {

	public int memberId;

	public int cardType = -1;

	public int gender = 0;

	public String email = "";

	public String cardNo = "";

	public String tel = "";

	public String name = "";

	//公司名称
	public String componeyName = "";

	//用户是否为公司的管理员
	public boolean componeyAdmin = false;

	//此c端账户是否已绑定过对公账号 [true:已经绑定,false:未绑定]
	public boolean isComponey = false;

	//公司用户信息是否完整
	public boolean isComplete = false;

	//当前用户的用户类型
	public int busType = 0;
	//当前用户的用户类型描述
	public String busTypeDec = "";

	//判断是当前账户是否为新账户的标识 true：新账户，false：其他账户
	public boolean isNewMember = false;
}
