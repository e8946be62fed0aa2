/*
 * Replacement preview screen for ImagePreview: the picture loaded with Glide, an optional 下载 button
 * that saves it into the app's pictures folder.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePreviewActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_DOWNLOAD = "download";
    public static final String EXTRA_CLOSE_ON_CLICK = "closeOnClick";

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        if (getIntent().getBooleanExtra(EXTRA_CLOSE_ON_CLICK, false)) {
            imageView.setOnClickListener(v -> finish());
        }
        if (getIntent().getBooleanExtra(EXTRA_DOWNLOAD, false)) {
            Button download = new Button(this);
            download.setText("下载");
            download.setOnClickListener(v -> save());
            root.addView(download, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);
        Glide.with(this).load(getImageUrl()).into(imageView);
    }

    public String getImageUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    private void save() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            Toast.makeText(this, "图片尚未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this, "已保存到 " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
