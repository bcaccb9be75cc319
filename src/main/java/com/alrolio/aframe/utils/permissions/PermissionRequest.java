/*
 * Callback type whose single method receives the requested permissions and their grant codes.
 */
package com.alrolio.aframe.utils.permissions;

/**
 * 权限申请回调：全部权限获得授权时调用 onGrant。
 */
public abstract class PermissionRequest {
    public abstract void onGrant(String[] permissions, int[] grantResults);
}
