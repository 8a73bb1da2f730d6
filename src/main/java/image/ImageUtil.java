package image;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageUtil {

    /**
     * Shows the bitmap at the given height, stretched to the view's width.
     */
    public static void setImageHeight(Bitmap bitmap, ImageView imageView, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            params.height = height;
            imageView.setLayoutParams(params);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
    }
}
