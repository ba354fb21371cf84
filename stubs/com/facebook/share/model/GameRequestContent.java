package com.facebook.share.model;

import java.util.List;

/** Stand-in for the Facebook SDK's GameRequestContent: a game request, which no dialog here can send. */
public final class GameRequestContent {

    public enum ActionType { TURN }

    public enum Filters { APP_NON_USERS }

    private GameRequestContent() {
    }

    public static final class Builder {
        public Builder setRecipients(List<String> recipients) {
            return this;
        }

        public Builder setMessage(String message) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            return this;
        }

        public Builder setFilters(Filters filters) {
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent();
        }
    }
}
