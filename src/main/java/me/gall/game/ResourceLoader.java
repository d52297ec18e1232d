package me.gall.game;

import java.io.InputStream;
import java.util.Properties;

import com.core.engine.graphics.Bitmap2;

/**
 * Reads a properties asset: setPath("/res") reads "res.properties" from the assets.
 */
public class ResourceLoader {
    private final Properties properties = new Properties();

    public ResourceLoader() {
    }

    /** Loads the asset; a missing asset leaves no properties. */
    public void setPath(String path) {
        String name = (path.startsWith("/") ? path.substring(1) : path) + ".properties";
        properties.clear();
        try {
            InputStream in = Bitmap2.assets.open(name);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getProperty(String key, String def) {
        return properties.getProperty(key, def);
    }
}
