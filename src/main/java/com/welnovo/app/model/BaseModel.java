/*
 * Empty superclass for the request model classes; it declares no members.
 */
package com.welnovo.app.model;

public class BaseModel {
}
