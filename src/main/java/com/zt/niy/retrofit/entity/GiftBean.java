/*
 * Holds one gift entry tied to a userId, with seven fields reached through plain setters and
 * getters and no constructor beyond Java's default.
 */
package com.zt.niy.retrofit.entity;

public class GiftBean{
	/**
	 * giftNums is an int and reads 0 when unset, while giftPrice is a string that reads null.
	 */
	private int giftNums;
	private String giftImg;
	private String giftName;
	private String giftPrice;
	private String svga;
	/**
	 * userId is stored as given, with no check.
	 */
	private String userId;
	private String giftFlash;

	public void setGiftNums(int giftNums){
		this.giftNums = giftNums;
	}

	public void setGiftImg(String giftImg){
		this.giftImg = giftImg;
	}

	public void setGiftName(String giftName){
		this.giftName = giftName;
	}

	public void setGiftPrice(String giftPrice){
		this.giftPrice = giftPrice;
	}

	public void setSvga(String svga){
		this.svga = svga;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public void setGiftFlash(String giftFlash){
		this.giftFlash = giftFlash;
	}

	public int getGiftNums(){
		return giftNums;
	}

	public String getGiftImg(){
		return giftImg;
	}

	public String getGiftName(){
		return giftName;
	}

	public String getGiftPrice(){
		return giftPrice;
	}

	public String getSvga(){
		return svga;
	}

	public String getUserId(){
		return userId;
	}

	public String getGiftFlash(){
		return giftFlash;
	}
}
