package com.zenvolix.lib.rule.common;

import java.util.Objects;

/**
 * A file path rule of a PackageRule: the path, the path it resolves to ("null" when none) and the
 * IORuleAction value.
 */
public class IORule {
    private final String path;
    private final String resPath;
    private final int action;

    public IORule(String path, String resPath, int action) {
        this.path = path;
        this.resPath = resPath;
        this.action = action;
    }

    public String getPath() {
        return path;
    }

    public String getResPath() {
        return resPath;
    }

    public int getAction() {
        return action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IORule)) return false;
        IORule that = (IORule) o;
        return action == that.action && Objects.equals(path, that.path) && Objects.equals(resPath, that.resPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, resPath, action);
    }
}
