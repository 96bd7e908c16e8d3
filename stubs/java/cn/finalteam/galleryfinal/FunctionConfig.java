// Stands in for GalleryFinal's FunctionConfig: how many photos the picker may tick, and which are ticked
// when it opens.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig {
    final int maxSize;
    final List<String> selectedPaths;

    private FunctionConfig(int maxSize, List<String> selectedPaths) {
        this.maxSize = maxSize;
        this.selectedPaths = selectedPaths;
    }

    static FunctionConfig single() {
        return new FunctionConfig(1, new ArrayList<String>());
    }

    public static class Builder {
        private int maxSize = 1;
        private final List<String> selectedPaths = new ArrayList<>();

        // The camera is a device and is not rebuilt: the picker offers the Pictures folder only.
        public Builder setEnableCamera(boolean enableCamera) {
            return this;
        }

        public Builder setSelected(Collection<PhotoInfo> selected) {
            selectedPaths.clear();
            for (PhotoInfo info : selected) {
                if (info.getPhotoPath() != null) {
                    selectedPaths.add(info.getPhotoPath());
                }
            }
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(maxSize, new ArrayList<>(selectedPaths));
        }
    }
}
