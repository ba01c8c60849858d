package com.mivarix.player.bean;

/**
 * Values the player shares with the network helpers.
 */
public class Constants {
    /** No network is connected; lies outside ConnectivityManager's TYPE_* values (all >= 0). */
    public static final int TYPE_NONE = -1;
}
