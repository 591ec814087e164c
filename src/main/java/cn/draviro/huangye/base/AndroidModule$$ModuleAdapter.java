/*
 * Registers AndroidModule with Dagger's object graph. It declares no injects or includes, creates
 * the module, and contributes one binding under the "android.content.Context" key. That binding
 * delegates to provideApplicationContext.
 */
package cn.draviro.huangye.base;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AndroidModule$$ModuleAdapter() {
    // The last three flags mark the module as not overriding, complete and a library. Being a
    // library means an unused binding is not reported as an error.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, /*overrides=*/false, INCLUDES, /*complete=*/true, /*library=*/true);
  }

  @Override public AndroidModule newModule() {
    return new AndroidModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, AndroidModule module) {
    // The key string must match the requested type's name, so injections of
    // android.content.Context resolve to this binding.
    bindings.contributeProvidesBinding("android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
  }

  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final AndroidModule module;

    public ProvideApplicationContextProvidesAdapter(AndroidModule module) {
      // The arguments give the key, the singleton flag (true), and the module class and method
      // used to identify the binding.
      super("android.content.Context", true, "cn.draviro.huangye.base.AndroidModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideApplicationContext();
    }
  }
}
