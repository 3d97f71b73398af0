// Stand-in for the host's basic-function action tags (the bottom "more" panel entries).
package com.yy.mobile.liveapi.basicfunction;

public final class ActionConfig {
    private ActionConfig() {
    }

    public enum ActionTag {
        PRIVATECHAT("privatechat"), REPORT("report"), FEEDBACK("feedback"), HIDE_ELEMENTS("hide_elements");

        private final String tagName;

        ActionTag(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
