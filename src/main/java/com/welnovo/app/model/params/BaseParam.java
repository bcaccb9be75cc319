/*
 * Empty Serializable supertype, so its subclasses are Serializable.
 */
package com.welnovo.app.model.params;

import java.io.Serializable;

public class BaseParam implements Serializable {
}
