/*
 * Holds a Config reference, set once in the constructor, alongside its context.
 */
package app.ads;

import request.Config;
import core.Context;

/**
 * Item holding a configuration.
 */
public class ConfigItem extends BaseItem {

    private final Config config;

    public ConfigItem(Context context, Config config) {
        super(context);
        this.config = config;
    }

}
