// Stands in for GalleryFinal's ImageLoader: the type of the loader handed to CoreConfig.Builder. The picker
// here lists file names and draws no thumbnails, so it asks nothing of the loader.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
