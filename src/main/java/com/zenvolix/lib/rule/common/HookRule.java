package com.zenvolix.lib.rule.common;

/**
 * A method-hook rule of a PackageRule: the class and method of the boxed app to hook.
 */
public class HookRule {
    private final String className;
    private final String methodName;

    public HookRule(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }
}
