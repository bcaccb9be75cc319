/*
 * Names one attribute by id and name, with a type code and a removable flag. Equality and hashing
 * use only the attribute id and name, so hash-based collections treat entries that differ only in
 * type or flag as the same entry.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class TypeNameBean extends BaseBean {
    public int type = 0;
    public int attrId;
    public String attrName;
    //可删除，默认为false
    public boolean removeable = false;

    public TypeNameBean(int attrId, String attrName) {
        this.attrId = attrId;
        this.attrName = attrName;
    }

    public TypeNameBean(int attrId, String attrName, int type, boolean removeable) {
        this.attrId = attrId;
        this.attrName = attrName;
        this.type = type;
        this.removeable = removeable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The BaseBean equality check must also pass, so its rule is part of this comparison.
        if (!super.equals(o)) {
            return false;
        }

        TypeNameBean that = (TypeNameBean) o;

        if (attrId != that.attrId) {
            return false;
        }
        // attrName must be non-null here and in hashCode, or a NullPointerException is thrown.
        return attrName.equals(that.attrName);

    }

    @Override
    public int hashCode() {
        int result = attrId;
        // For attrId 3 and a name hash h, the result is 93 + h; type and removeable stay out,
        // which keeps hashing consistent with equals.
        result = 31 * result + attrName.hashCode();
        return result;
    }
}
