/*
 * Plain holder of four public String id fields, with no methods of its own.
 */
package com.telvavex.mkyd.bean.desk;

public class ExitAttrs
{
	/**
	 * 读书folderID
	 */
	public String bookmenuids;
	/**
	 * 书籍bookid
	 */
	public String bookids;
	/**
	 * 桌贴deskid
	 */
	public String deskids;
	/**
	 * 圈子clubid
	 */
	public String clubids;
}
