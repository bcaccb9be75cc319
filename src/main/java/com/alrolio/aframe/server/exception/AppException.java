/*
 * Base checked exception for the app's own errors.
 */
package com.alrolio.aframe.server.exception;

public class AppException extends Exception {
}
