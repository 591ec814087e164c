/*
 * Dagger ModuleAdapter for RootModule. It declares no injection targets and no static injections,
 * includes AndroidModule and BaseModule, and builds the module through its no-argument
 * constructor.
 */
package cn.draviro.huangye.base;

import dagger.internal.ModuleAdapter;

public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      AndroidModule.class,
      BaseModule.class,
  };

  public RootModule$$ModuleAdapter() {
    super(RootModule.class, INJECTS, STATIC_INJECTIONS,
        /*overrides=*/false, INCLUDES, /*complete=*/true, /*library=*/ false);
  }

  @Override public RootModule newModule() {
    return new RootModule();
  }
}
