package com.zenvolix.lib.rule.common;

import java.util.Objects;

/**
 * One content provider rule of a PackageRule: the provider class name and the action value it gets.
 */
public class PackageContentProviderRule {
    private final String name;
    private final int action;

    public PackageContentProviderRule(String name, int action) {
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
        if (!(o instanceof PackageContentProviderRule)) return false;
        PackageContentProviderRule that = (PackageContentProviderRule) o;
        return action == that.action && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, action);
    }
}
