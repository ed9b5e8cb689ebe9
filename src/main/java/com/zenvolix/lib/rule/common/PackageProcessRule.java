package com.zenvolix.lib.rule.common;

import java.util.Objects;

/**
 * One process rule of a PackageRule: the process name and the action value it gets.
 */
public class PackageProcessRule {
    private final String name;
    private final int action;

    public PackageProcessRule(String name, int action) {
        this.name = name;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public int getAction() {
        return action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PackageProcessRule)) return false;
        PackageProcessRule that = (PackageProcessRule) o;
        return action == that.action && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, action);
    }
}
