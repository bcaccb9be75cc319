/*
 * Error bean carrying an error message, set through its constructor.
 */
package com.alrolio.aframe.server.model;

public class ErrorBean extends BaseBean{
    public String error;

    public ErrorBean(String error) {
        this.error = error;
    }
}
