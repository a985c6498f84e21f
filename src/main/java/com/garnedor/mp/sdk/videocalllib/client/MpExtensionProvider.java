package com.garnedor.mp.sdk.videocalllib.client;

import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

public class MpExtensionProvider extends ExtensionElementProvider<MpExtension> {

    /**
     * Reads only the first text token after the start tag; an empty element yields a null or
     * end-tag text, and the parser is left inside the element.
     */
    @Override
    public MpExtension parse(XmlPullParser parser, int initialDepth) throws Exception {
        //定义结束
        boolean done = false;
         //收到的消息
        MpExtension received = new MpExtension();
        // 元素内的文本即为密钥
        parser.next();
        // Whatever getText returns is stored as is, with no trimming or null check.
        String secretKey = parser.getText();
        received.setSecretKey(secretKey);
        return received;
    }

}
