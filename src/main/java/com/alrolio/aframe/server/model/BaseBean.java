/*
 * Serializable base for data beans; equals keeps Object's identity comparison.
 */
package com.alrolio.aframe.server.model;

import java.io.Serializable;

public class BaseBean implements Serializable {

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
