package com.mivarix.common.utils;

public interface OnSmsCatchListener<T> {
	/** 监听短信
	 * @param code 
	 */
	public void onSmsCatch(String code);
}
