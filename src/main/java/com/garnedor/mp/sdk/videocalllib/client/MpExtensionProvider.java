package com.garnedor.mp.sdk.videocalllib.client;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

public class MpExtensionProvider extends ExtensionElementProvider<MpExtension> {

    /**
     * Reads only the first text token after the start tag; an empty element yields an empty key.
     * Smack then moves the parser on to the element's end tag.
     */
    @Override
    public MpExtension parse(XmlPullParser parser, int initialDepth) throws Exception {
         //收到的消息
        MpExtension received = new MpExtension();
        // 元素内的文本即为密钥
        parser.next();
        // The text is stored as is, with no trimming.
        String secretKey = parser.getEventType() == XmlPullParser.TEXT ? parser.getText() : "";
        received.setSecretKey(secretKey);
        return received;
    }

}
