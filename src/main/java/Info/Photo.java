package Info;

import android.graphics.Bitmap;

/**
 * A picture picked for publishing and the description (miaoshu) typed under it.
 */
public class Photo {
    private Bitmap bitmap;
    private String miaoshu = "";

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }
}
