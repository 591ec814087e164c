/*
 * Provides the application instance as the singleton Context for the object graph.
 */
package cn.draviro.huangye.base;

import android.content.Context;

import cn.draviro.huangye.HuangYeApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * 提供应用级 Context (BaseModule.provideDaoSession 需要).
 */
@Module(library = true)
public class AndroidModule {

    @Provides
    @Singleton
    Context provideApplicationContext() {
        // This returns null if the graph asks for it before HuangYeApplication.onCreate sets the
        // instance.
        return HuangYeApplication.getInstance();
    }
}
