// Stands in for GalleryFinal's CoreConfig: the context the picker is opened from and its theme.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final ThemeConfig themeConfig;

    private CoreConfig(Context context, ThemeConfig themeConfig) {
        this.context = context;
        this.themeConfig = themeConfig;
    }

    public static class Builder {
        private final Context context;
        private final ThemeConfig themeConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.themeConfig = themeConfig;
        }

        // The picker is always opened with an explicit FunctionConfig (or single choice), so a default is not kept.
        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(context, themeConfig);
        }
    }
}
