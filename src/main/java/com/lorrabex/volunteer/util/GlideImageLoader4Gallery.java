package com.lorrabex.volunteer.util;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The loader handed to GalleryFinal's CoreConfig. The picker stand-in draws no thumbnails, so it
 * asks nothing of it.
 */
public class GlideImageLoader4Gallery implements ImageLoader {
}
