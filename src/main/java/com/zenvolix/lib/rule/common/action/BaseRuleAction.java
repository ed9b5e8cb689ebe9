/*
 * Gives the single rule action BLACK its integer code 1.
 */
package com.zenvolix.lib.rule.common.action;

public enum BaseRuleAction {
    BLACK(1);

    int action;

    BaseRuleAction(int id) {
        this.action = id;
    }

    public int value() {
        return this.action;
    }
}
