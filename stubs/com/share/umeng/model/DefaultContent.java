// Stand-in for the share wrapper's com.share.umeng.model.DefaultContent, which no registry serves: own code.
package com.share.umeng.model;

import java.io.InputStream;
import java.util.Properties;

/**
 * The content to share: a link, the app's server address.
 */
public class DefaultContent {

    private String link = "";

    public DefaultContent() {
        try (InputStream in = DefaultContent.class.getClassLoader().getResourceAsStream("assets/config.properties")) {
            Properties config = new Properties();
            config.load(in);
            link = config.getProperty("baseUrl", "");
        } catch (Exception ignored) {
            // no setting: no link
        }
    }

    public String getLink() {
        return link;
    }
}
