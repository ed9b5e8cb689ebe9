/*
 * Describes how one package is handled: whether the rule is on, which user ids and process names
 * it covers, per-component and per-process actions, IO path actions, hook rules and a ConfigRule
 * of switches and locale settings. Callers normally go through the nested Builder. Its constructor
 * turns the rule on, and each add method wraps an integer action code from the action enums in a
 * rule object and puts it into the matching set. The config methods write through to the single
 * ConfigRule the rule owns.
 */
package com.zenvolix.lib.rule.common;

import com.zenvolix.lib.rule.common.action.BaseRuleAction;
import com.zenvolix.lib.rule.common.action.IORuleAction;
import com.zenvolix.lib.rule.common.action.ProcessRuleAction;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import space.CommonUtils;

public class PackageRule {
    private boolean enable;
    private String packageName;
    /**
     * The sets and configRule are final and created here, so getters never return null. Mutation
     * happens only through the returned objects.
     */
    private final Set<Integer> userId = new HashSet<>();
    private final Set<String> processNames = new HashSet<>();
    private final ConfigRule configRule = new ConfigRule();
    private final Set<PackageActivityRule> activityRules = new HashSet<>();
    private final Set<PackageServiceRule> serviceRules = new HashSet<>();
    private final Set<PackageBroadcastRule> broadcastRules = new HashSet<>();
    private final Set<PackageContentProviderRule> contentProviderRules = new HashSet<>();
    private final Set<PackageProcessRule> processRules = new HashSet<>();
    private final Set<HookRule> hookRules = new HashSet<>();
    private final Set<IORule> ioRules = new HashSet<>();

    /**
     * Returns the live set, not a copy, so anything a caller adds or removes changes this rule.
     * The other set getters behave the same way.
     */
    public Set<PackageActivityRule> getActivityRules() {
        return activityRules;
    }

    public Set<PackageBroadcastRule> getBroadcastRules() {
        return broadcastRules;
    }

    public ConfigRule getConfigRule() {
        return configRule;
    }

    public Set<PackageContentProviderRule> getContentProviderRules() {
        return contentProviderRules;
    }

    public Set<HookRule> getHookRules() {
        return hookRules;
    }

    public Set<IORule> getIoRules() {
        return ioRules;
    }

    public String getPackageName() {
        return packageName;
    }

    public Set<String> getProcessNames() {
        return processNames;
    }

    public Set<PackageProcessRule> getProcessRules() {
        return processRules;
    }

    public Set<PackageServiceRule> getServiceRules() {
        return serviceRules;
    }

    public Set<Integer> getUserId() {
        return userId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Builds into one PackageRule that exists from construction onward. Every call mutates it
     * directly and returns this, so calls can be chained.
     */
    public static class Builder {

        private final PackageRule packageRule;

        /**
         * The varargs list may be empty or null. It is added only when CommonUtils.isNotEmpty
         * accepts it, and otherwise processNames stays empty.
         */
        public Builder(String packageName, String... processNames) {
            this.packageRule = new PackageRule();
            // Rules start enabled. isEnable(false) is the only way the builder turns one off.
            this.packageRule.enable = true;
            this.packageRule.packageName = packageName;
            if (CommonUtils.isNotEmpty(processNames)) {
                this.packageRule.processNames.addAll(Arrays.asList(processNames));
            }
        }

        public Builder addBlackActivity(String clazz) {
            this.packageRule.getActivityRules().add(new PackageActivityRule(clazz, BaseRuleAction.BLACK.value()));
            return this;
        }

        public Builder addBlackBroadcast(String clazz) {
            this.packageRule.getBroadcastRules().add(new PackageBroadcastRule(clazz, BaseRuleAction.BLACK.value()));
            return this;
        }

        public Builder addBlackContentProvider(String clazz) {
            this.packageRule.getContentProviderRules().add(new PackageContentProviderRule(clazz, BaseRuleAction.BLACK.value()));
            return this;
        }

        public Builder addBlackIO(String path) {
            // Blocking has no target, so the four-character string "null", not a null reference,
            // is stored as the target path with action code 1.
            this.packageRule.getIoRules().add(new IORule(path, "null", IORuleAction.BLACK.value()));
            return this;
        }

        public Builder addBlackProcessName(String processName) {
            // Blacklisted and preloaded process names share processRules. They are told apart only
            // by the action code: 1 for BLACK, 2 for PRELOAD.
            this.packageRule.getProcessRules().add(new PackageProcessRule(processName, ProcessRuleAction.BLACK.value()));
            return this;
        }

        public Builder addBlackService(String clazz) {
            this.packageRule.getServiceRules().add(new PackageServiceRule(clazz, BaseRuleAction.BLACK.value()));
            return this;
        }

        public Builder addPreloadProcessName(String processName) {
            this.packageRule.getProcessRules().add(new PackageProcessRule(processName, ProcessRuleAction.PRELOAD.value()));
            return this;
        }

        public Builder addReadOnlyIO(String path, String resPath) {
            // Read-only rules carry a second path just like redirect rules. The only difference is
            // the action code: 3 here, 2 for redirect.
            this.packageRule.getIoRules().add(new IORule(path, resPath, IORuleAction.READ_ONLY.value()));
            return this;
        }

        public Builder addRedirectIO(String path, String resPath) {
            this.packageRule.getIoRules().add(new IORule(path, resPath, IORuleAction.REDIRECT.value()));
            return this;
        }

        public Builder addUserId(int userId) {
            // Backed by a HashSet of Integer, so adding the same id twice keeps one entry.
            this.packageRule.getUserId().add(userId);
            return this;
        }

        public PackageRule build() {
            // Returns the same instance the builder has been filling, not a copy. Builder calls
            // made after build still change the returned rule.
            return this.packageRule;
        }

        public Builder isDisableKill(boolean isDisableKill) {
            // Each config method replaces the previous value in the shared ConfigRule, so the last
            // call for a setting wins.
            this.packageRule.getConfigRule().setDisableKill(isDisableKill);
            return this;
        }

        public Builder isDisableNetwork(boolean isDisableNetwork) {
            this.packageRule.getConfigRule().setDisableNetwork(isDisableNetwork);
            return this;
        }

        public Builder isEnable(boolean isEnable) {
            this.packageRule.enable = isEnable;
            return this;
        }

        public Builder isHidePath(boolean isHidePath) {
            this.packageRule.getConfigRule().setHidePath(isHidePath);
            return this;
        }

        public Builder isHideRoot(boolean isHideRoot) {
            this.packageRule.getConfigRule().setHideRoot(isHideRoot);
            return this;
        }

        public Builder isHideSim(boolean isHideSim) {
            this.packageRule.getConfigRule().setHideSim(isHideSim);
            return this;
        }

        public Builder isHideVpn(boolean isHideVpn) {
            this.packageRule.getConfigRule().setHideVpn(isHideVpn);
            return this;
        }

        public Builder isStablePattern(boolean isStablePattern) {
            this.packageRule.getConfigRule().setStablePattern(isStablePattern);
            return this;
        }

        public Builder isVisibleExternalApp(boolean isVisibleExternalApp) {
            this.packageRule.getConfigRule().setVisibleExternalApp(isVisibleExternalApp);
            return this;
        }

        public Builder setAllowSystemInteraction(boolean allowSystemInteraction) {
            this.packageRule.getConfigRule().setAllowSystemInteraction(allowSystemInteraction);
            return this;
        }

        public Builder setLanguage(String language) {
            this.packageRule.getConfigRule().setLanguage(language);
            return this;
        }

        public Builder setRegion(String region) {
            this.packageRule.getConfigRule().setRegion(region);
            return this;
        }

        public Builder setTaskDescriptionPrefix(String taskDescriptionPrefix) {
            this.packageRule.getConfigRule().setTaskDescriptionPrefix(taskDescriptionPrefix);
            return this;
        }

        public Builder setTimeZone(String timeZone) {
            this.packageRule.getConfigRule().setTimeZone(timeZone);
            return this;
        }
    }
}
