/*
 * Checked exception for network failures, catchable as AppException.
 */
package com.alrolio.aframe.server.exception;

public class NetErrorException extends AppException{
}
