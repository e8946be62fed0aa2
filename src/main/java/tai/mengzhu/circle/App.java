package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import org.litepal.LitePal;

import java.io.File;

import tai.mengzhu.circle.text.PoetryRepository;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so App.getInstance() works for anything below and for RecommendSettings; it
        // is null before onCreate.
        instance = this;
        // The bundled database is installed before LitePal or PoetryRepository reads it.
        new PoetryRepository().openDatabase().close();
        LitePal.initialize(this);
    }

    /**
     * The folder that saved pictures go into; it is created when missing.
     */
    public String getImgPath() {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar");
        dir.mkdirs();
        // The path is returned whether or not the folder could be made.
        return dir.getAbsolutePath();
    }
}
