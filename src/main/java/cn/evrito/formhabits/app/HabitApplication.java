/*
 * Runs once per process before any screen opens. It sets up two image loaders: Universal Image
 * Loader with its default configuration, and Fresco with the app's own pipeline config and
 * placeholders. It then installs the crash handler, starts push registration and stores the screen
 * size in AppConfig for later layout work.
 */
package cn.evrito.formhabits.app;

import android.app.Application;
import android.util.DisplayMetrics;

import cn.evrito.formhabits.fresco.request.FrescoHelper;
import cn.evrito.formhabits.push.PushRegistrar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The start-up work the screens expect: image loading, the crash handler, push registration and
 * the screen size.
 */
public class HabitApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Fresco.initialize(this, FrescoHelper.getPipelineConfig(this));
        FrescoHelper.loadPlaceholders(getResources());
        CrashHandler.getInstance().init(this);
        new PushRegistrar(this).register();
        // The size is read once at start-up and nothing here updates it later, so AppConfig keeps
        // the values from the orientation the app started in.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppConfig.screenWidth = metrics.widthPixels;
        AppConfig.screenHeight = metrics.heightPixels;
    }
}
