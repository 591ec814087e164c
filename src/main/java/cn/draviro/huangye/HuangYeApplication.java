package cn.draviro.huangye;

import android.app.Application;

import cn.draviro.huangye.base.RootModule;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.path.android.jobqueue.config.Configuration;

import dagger.ObjectGraph;

/**
 * 应用入口: 建立 Dagger 的对象图(RootModule), 供各处 inject 使用.
 */
public class HuangYeApplication extends Application {
    private static HuangYeApplication instance;

    /**
     * 启动页置为 true 后, 主界面检查一次新版本.
     */
    public static boolean checkUpdate = false;

    private ObjectGraph objectGraph;

    public static HuangYeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be set before the graph is built: the providers read getInstance().
        instance = this;
        objectGraph = ObjectGraph.create(new RootModule());
        // AsyncImageLoaderPhoto and the adapters use the shared ImageLoader, which needs this once.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    public void inject(Object object) {
        objectGraph.inject(object);
    }

    public Configuration configureJobManager() {
        return new Configuration.Builder(this)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .build();
    }
}
