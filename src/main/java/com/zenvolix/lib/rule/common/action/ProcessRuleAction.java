/*
 * Gives the process rule actions BLACK and PRELOAD the integer codes 1 and 2.
 */
package com.zenvolix.lib.rule.common.action;

public enum ProcessRuleAction {
    BLACK(1),
    PRELOAD(2);

    int action;

    ProcessRuleAction(int id) {
        this.action = id;
    }

    public int value() {
        return this.action;
    }
}
