/*
 * An immutable dashboard message row. messageType says what the message concerns, action what its
 * button does, style how it is shown, and extra the id the message refers to. dismissable and
 * dismissed are separate flags: one allows dismissal, the other records it.
 */
package com.valvatia.sip.data.model;

import com.valvatia.sip.database.Identifiable;

/**
 * A dashboard message (table dashboard_message). extra carries the id of what the message is
 * about, for example a verification id.
 */
public final class Message implements Identifiable {

    /**
     * What the message concerns: a verification or nothing in particular.
     */
    public enum MessageType { VERIFICATION, GENERAL }

    /**
     * What the button does: nothing, or open a verification.
     */
    public enum Action { NONE, OPEN_VERIFICATION }

    /**
     * The visual weight of the message.
     */
    public enum Style { INFO, WARNING }

    /**
     * Null for a row not yet stored.
     */
    private final Long id;
    private final MessageType messageType;
    private final String title;
    private final String contents;
    private final Action action;
    private final Style style;
    private final String buttonText;
    /**
     * Whether the user may dismiss the message. It is kept apart from dismissed, which records
     * that they did.
     */
    private final boolean dismissable;
    private final boolean dismissed;
    /**
     * The id of what the message is about; a String, so any kind of id fits.
     */
    private final String extra;

    public Message(Long id, MessageType messageType, String title, String contents, Action action, Style style,
                   String buttonText, boolean dismissable, boolean dismissed, String extra) {
        this.id = id;
        this.messageType = messageType;
        this.title = title;
        this.contents = contents;
        this.action = action;
        this.style = style;
        this.buttonText = buttonText;
        this.dismissable = dismissable;
        this.dismissed = dismissed;
        this.extra = extra;
    }

    @Override
    public Long getId() {
        return id;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public Action getAction() {
        return action;
    }

    public Style getStyle() {
        return style;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public String getExtra() {
        return extra;
    }

    /** A message is done with once the user has dismissed it. */
    public boolean isComplete() {
        // Reads only dismissed and ignores dismissable, so a row with dismissed true is complete
        // whatever dismissable says.
        return dismissed;
    }
}
