package com.mivarix.player.util.permissions;

/**
 * Subscribe to this listener if you want to get the permission request callback in child fragments.
 */
public interface PermissionListener {

	/**
	 * A permission request yield a grant for a certain permission.
	 */
	void permissionsGranted(String permission);

	void permissionsChanged(String permission);

	/**
	 * A permission request yield no grant for a certain permission.
	 */
	void permissionsRemoved(String permission);

}
