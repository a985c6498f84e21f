/*
 * Checks that MpExtension writes its key as an mpSecretKey element in the urn:xmpp:secretKey
 * namespace, escaping XML special characters. It also checks that the provider Smack's
 * ProviderManager returns for that element and namespace parses the element back to the raw key.
 * The tests depend on that provider having been registered during HostTest's setup, which calls
 * initVideoCall.
 */
package com.garnedor.mp.sdk.videocalllib;

import com.garnedor.mp.sdk.videocalllib.client.MpExtension;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MpExtensionTest extends HostTest {

    @Test
    public void keyIsWrittenEscapedAndReadBackByTheRegisteredProvider() throws Exception {
        MpExtension extension = new MpExtension();
        // The key mixes <, >, & and double quotes, so both the escaping on write and the
        // unescaping on read are exercised.
        extension.setSecretKey("k<1>&\"2\"");

        String xml = extension.toXML();
        MpExtension read = (MpExtension) ProviderManager.getExtensionProvider("mpSecretKey", "urn:xmpp:secretKey")
                .parse(PacketParserUtils.getParserFor(xml));

        assertEquals("<mpSecretKey xmlns=\"urn:xmpp:secretKey\">k&lt;1&gt;&amp;&quot;2&quot;</mpSecretKey>", xml);
        assertEquals("k<1>&\"2\"", read.getSecretKey());
    }

    @Test
    public void emptyKeyReadsBackEmpty() throws Exception {
        // A self-closing element carries no text; the provider gives an empty key rather than
        // null, and toXML then writes an explicit open and close tag.
        MpExtension read = (MpExtension) ProviderManager.getExtensionProvider("mpSecretKey", "urn:xmpp:secretKey")
                .parse(PacketParserUtils.getParserFor("<mpSecretKey xmlns=\"urn:xmpp:secretKey\"/>"));

        assertEquals("", read.getSecretKey());
        assertEquals("<mpSecretKey xmlns=\"urn:xmpp:secretKey\"></mpSecretKey>", read.toXML());
    }
}
