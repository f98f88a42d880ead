package generator;

import app.share.BaseShareImageView;

/**
 * Outcome of generating a share picture.
 */
public final class ImageGenerator {
    private ImageGenerator() {
    }

    public interface Callback {
        void onSuccess(BaseShareImageView<?> imageView);

        void onFailure();
    }
}
