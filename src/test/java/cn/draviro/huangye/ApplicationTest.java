/*
 * Checks that the Application Robolectric builds from the manifest is the one
 * HuangYeApplication.getInstance returns, that its object graph can supply an AccountManager, and
 * that a sign-in through the login job stores the account.
 */
package cn.draviro.huangye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import cn.draviro.huangye.manager.AccountManager;
import cn.draviro.huangye.model.AccountModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApplicationTest extends AppTestBase {

    @Test
    public void applicationFromManifestBuildsGraphAndInjects() {
        assertSame(RuntimeEnvironment.getApplication(), HuangYeApplication.getInstance());
        // AccountManager is injected through the graph (models, DaoSession, and the Context of
        // AndroidModule).
        AccountManager accountManager = get(AccountManager.class);
        assertNotNull(accountManager);
        signIn("13800000001", "123456", "张三");
        // getLastModel returns the account that the login job saved.
        assertEquals("13800000001", AccountModel.getInstance().getLastModel().getUserName());
    }
}
