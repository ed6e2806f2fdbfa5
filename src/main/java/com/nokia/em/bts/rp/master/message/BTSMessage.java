package com.nokia.em.bts.rp.master.message;

/**
 * Base class of every message that travels between the management client and the BTS.
 */
public abstract class BTSMessage {

    /**
     * The message types.
     */
    public enum Type {
        /** A BTS message. */
        BTS,
        /** A WCDMA message. */
        WCDMA
    }

    /** The type of this message. */
    protected Type myType;

    private int mySeqNbr;

    /**
     * Creates a message of type BTS.
     *
     * @param seqNbr the sequence number of the scenario the message belongs to
     */
    public BTSMessage(int seqNbr) {
        this(seqNbr, Type.BTS);
    }

    /**
     * Creates a message.
     *
     * @param seqNbr the sequence number of the scenario the message belongs to
     * @param type the message type
     */
    public BTSMessage(int seqNbr, Type type) {
        mySeqNbr = seqNbr;
        myType = type;
    }

    /**
     * @param type the message type
     */
    public void setType(Type type) {
        myType = type;
    }

    /**
     * @return the message type
     */
    public Type getType() {
        return myType;
    }

    /**
     * @return the sequence number
     */
    public int getSeqNbr() {
        return mySeqNbr;
    }

    /**
     * Gives the message's own XML element.
     *
     * @return the content
     */
    protected abstract String getContent();

    /**
     * Gives the message as it travels: the content in its envelope.
     *
     * @return the envelope
     */
    public String toXML() {
        return "<Message seqNbr=\"" + mySeqNbr + "\" type=\"" + myType.name() + "\">" + getContent() + "</Message>";
    }

    /**
     * Writes an element holding escaped text.
     *
     * @param name the element name
     * @param value the text; null writes an empty element
     * @return the element
     */
    protected static String element(String name, Object value) {
        String text = value == null ? "" : value.toString().replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }
}
