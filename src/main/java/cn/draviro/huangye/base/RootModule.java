/*
 * Dagger module with no bindings of its own that joins AndroidModule and BaseModule under one
 * root.
 */
package cn.draviro.huangye.base;

import dagger.Module;

@Module(includes = {AndroidModule.class,
    BaseModule.class})
public class RootModule {

}
