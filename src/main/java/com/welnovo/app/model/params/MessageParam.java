/*
 * Identifies a message by msgID and signID and carries its stateID.
 */
package com.welnovo.app.model.params;

public class MessageParam extends BaseParam{
    public int msgID;
    public String signID;
    public int stateID;
}
