/*
 * Produces the IHeaderBar that HeaderBar.handleStatus stores, shows and sends clicks to.
 */
package cn.draviro.huangye.view.bar;

public abstract class MainHeaderFactory {
	public abstract IHeaderBar create();
}
