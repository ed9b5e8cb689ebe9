package com.zenvolix.lib.rule.common;

/**
 * The per-package switches of a PackageRule, set through PackageRule.Builder.
 */
public class ConfigRule {
    private boolean disableKill;
    private boolean disableNetwork;
    private boolean hidePath;
    private boolean hideRoot;
    private boolean hideSim;
    private boolean hideVpn;
    private boolean stablePattern;
    private boolean visibleExternalApp;
    private boolean allowSystemInteraction;
    private String language;
    private String region;
    private String taskDescriptionPrefix;
    private String timeZone;

    public boolean isDisableKill() {
        return disableKill;
    }

    public void setDisableKill(boolean disableKill) {
        this.disableKill = disableKill;
    }

    public boolean isDisableNetwork() {
        return disableNetwork;
    }

    public void setDisableNetwork(boolean disableNetwork) {
        this.disableNetwork = disableNetwork;
    }

    public boolean isHidePath() {
        return hidePath;
    }

    public void setHidePath(boolean hidePath) {
        this.hidePath = hidePath;
    }

    public boolean isHideRoot() {
        return hideRoot;
    }

    public void setHideRoot(boolean hideRoot) {
        this.hideRoot = hideRoot;
    }

    public boolean isHideSim() {
        return hideSim;
    }

    public void setHideSim(boolean hideSim) {
        this.hideSim = hideSim;
    }

    public boolean isHideVpn() {
        return hideVpn;
    }

    public void setHideVpn(boolean hideVpn) {
        this.hideVpn = hideVpn;
    }

    public boolean isStablePattern() {
        return stablePattern;
    }

    public void setStablePattern(boolean stablePattern) {
        this.stablePattern = stablePattern;
    }

    public boolean isVisibleExternalApp() {
        return visibleExternalApp;
    }

    public void setVisibleExternalApp(boolean visibleExternalApp) {
        this.visibleExternalApp = visibleExternalApp;
    }

    public boolean isAllowSystemInteraction() {
        return allowSystemInteraction;
    }

    public void setAllowSystemInteraction(boolean allowSystemInteraction) {
        this.allowSystemInteraction = allowSystemInteraction;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTaskDescriptionPrefix() {
        return taskDescriptionPrefix;
    }

    public void setTaskDescriptionPrefix(String taskDescriptionPrefix) {
        this.taskDescriptionPrefix = taskDescriptionPrefix;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

}
