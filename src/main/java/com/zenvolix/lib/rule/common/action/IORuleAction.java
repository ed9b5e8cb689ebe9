/*
 * Gives the IO rule actions BLACK, REDIRECT and READ_ONLY the integer codes 1, 2 and 3.
 */
package com.zenvolix.lib.rule.common.action;

public enum IORuleAction {
    BLACK(1),
    REDIRECT(2),
    READ_ONLY(3);

    int action;

    IORuleAction(int id) {
        this.action = id;
    }

    public int value() {
        return this.action;
    }
}
