/*
 * Callbacks for the six actions of an expanded song row, each receiving the row's item of type T
 * and its list position.
 */
package com.mivarix.common;

public interface ISongListExpandItemClickListener<T> {
    /**
     * 喜欢
     */
    void like(T item, int position);

    /**
     * 下载
     */
    void download(T item, int position);

    /**
     * 音质
     */
    void songQuality(T item, int position);

    /**
     * 彩铃
     */
    void crbt(T item, int position);

    /**
     * 分享
     */
    void share(T item, int position);

    /**
     * 设置铃音
     */
    void ringing(T item, int position);
}
