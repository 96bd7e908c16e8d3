// Stands in for GalleryFinal's ThemeConfig: the picker's colour (its 完成 button).
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig ORANGE = new ThemeConfig(0xFFFF9800);

    final int color;

    private ThemeConfig(int color) {
        this.color = color;
    }
}
