package com.alrolio.aframe.qrdecode.camera.open;

/**
 * Enumerates the different reported positions of the camera hardware, relative to the screen.
 * 枚举相机硬件相对于屏幕的不同位置。
 */
public enum CameraFacing {
    /**
     * Value representing the rear-facing camera
     */
    BACK,
    /**
     * Value representing the front-facing camera
     */
    FRONT
}
