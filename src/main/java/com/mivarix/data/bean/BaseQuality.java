/*
 * An empty marker type that SongQuality implements so quality values can be passed as a
 * BaseQuality.
 */
package com.mivarix.data.bean;

public interface BaseQuality {
}
