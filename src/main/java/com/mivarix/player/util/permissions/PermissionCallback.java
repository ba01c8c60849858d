package com.mivarix.player.util.permissions;

/**
 * Subscribe to this callback if you make a permission request.
 */
public interface PermissionCallback {

    /**
     * Called when all permissions are granted.
     */
    void permissionGranted();

    /**
     * Called when at least one permission is refused by the user.
     */
    void permissionRefused();

}
