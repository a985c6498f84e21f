/*
 * Carries a secret key as a Smack XMPP extension element, written as one mpSecretKey element in
 * the urn:xmpp:secretKey namespace whose text is the escaped key. It pairs with a provider
 * registered under the same name and namespace, which turns received elements back into this type.
 */
package com.garnedor.mp.sdk.videocalllib.client;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

public class MpExtension implements ExtensionElement {
    public static final String NAME_SPACE = "urn:xmpp:secretKey";
    public static final String NAME = "mpSecretKey";

    private String secretKey = "";        //密钥

    public MpExtension() {
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    @Override
    public String getElementName() {
        return NAME;
    }

    @Override
    public String getNamespace() {
        return NAME_SPACE;
    }

    @Override
    public String toXML() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<").append(getElementName()).append(" xmlns=\"").append(getNamespace())
                .append("\">");
        // Escaping stops a key containing < or & from breaking the element.
        buffer.append(StringUtils.escapeForXML(secretKey));
        buffer.append("</").append(getElementName()).append(">");
        return buffer.toString();
    }
}
