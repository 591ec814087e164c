/*
 * Tests the data layer without any screens. SimpleJsonFactory turns API JSON into entities
 * according to the ReturnType, and the models write them to the app's database and read them back.
 * The first test parses a service list and a login answer, builds two regions, and round-trips
 * each through its model. The second test sends getModel answers with different status codes. It
 * checks the return value and the side effect the app shows: a toast, or a started MainService.
 */
package cn.draviro.huangye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.draviro.huangye.api.analyze.ReturnType;
import cn.draviro.huangye.api.analyze.SimpleJsonFactory;
import cn.draviro.huangye.base.type.HistorySelectType;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.Region;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.exception.AppException;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.model.RegionModel;
import cn.draviro.huangye.model.ServiceModel;
import cn.draviro.huangye.service.MainService;
import cn.draviro.huangye.vo.ErrorMsgVo;
import cn.draviro.huangye.vo.ResultList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class DataLayerTest extends AppTestBase {

    /**
     * One page of a service list: page 2 of a max_page of 3, with a re_count of 25. It holds one
     * service with one image and one comment, whose upgrade times are 5 and 9.
     */
    private static final String SERVICE_LIST = "{\"statusCode\":200,\"statusMsg\":\"ok\",\"page\":2,\"max_page\":3,\"re_count\":25,"
            + "\"data\":[{\"service_id\":\"s1\",\"s_type\":\"2\",\"s_content\":\"供应钢材\",\"user_id\":\"u1\",\"name\":\"张三\","
            + "\"last_update\":\"1700000000\",\"img_list\":[{\"img_id\":\"i1\",\"service_id\":\"s1\",\"service_img\":\"http://h/a.png\","
            + "\"service_simg\":\"http://h/a_s.png\",\"sort_order\":\"1\"}],"
            + "\"comment_list\":[{\"comment_id\":\"c1\",\"comment_title\":\"多少钱\",\"is_own\":\"0\",\"parent_id\":\"0\",\"add_time\":\"1700000001\","
            + "\"user_id\":\"u2\",\"name\":\"李四\",\"e_name\":\"\",\"target_id\":\"0\",\"target_name\":\"\",\"type_id\":\"1\","
            + "\"upgrade_start_time\":\"5\",\"upgrade_end_time\":\"9\",\"head_img\":\"\",\"head_simg\":\"\"}]}]}";

    @Test
    public void parsedServicesAndAccountsStoreAndLoadThroughGreenDao() throws Exception {
        SimpleJsonFactory factory = new SimpleJsonFactory();
        // getModel returns Object, so this cast to the ResultList that ServiceSelect yields is
        // unchecked.
        ResultList<Service> list = (ResultList<Service>) factory.getModel(SERVICE_LIST, ReturnType.ServiceSelect, 200);
        assertEquals(3, list.getPage().getMaxPage());
        assertEquals(25, list.getPage().getCount());
        Service parsed = list.getData().get(0);
        // loadModelListModule filters on the module, so the module must be set before the insert
        // or the load would not find the service.
        parsed.setModule("home");
        ServiceModel.getInstance().insertOrReplace(parsed);

        // The image and comment lists are read from the loaded service, not the parsed one, so
        // they prove the nested lists survive storage.
        List<Service> loaded = ServiceModel.getInstance().loadModelListModule("home");
        assertEquals(1, loaded.size());
        Service service = loaded.get(0);
        assertEquals("供应钢材", service.getSContent());
        assertEquals("http://h/a_s.png", service.getServiceImgList().get(0).getServiceSImg());
        Comment comment = service.getCommentList().get(0);
        assertEquals("多少钱", comment.getCommentTitle());
        assertEquals("5", comment.getUpgradeStartTime());
        assertEquals("9", comment.getUpgradeEndTime());

        // A login answer whose data carries a session id, an industry id and one historyselect
        // entry with m_type 3.
        Account account = (Account) factory.getModel("{\"statusCode\":200,\"statusMsg\":\"\",\"data\":{\"sessionid\":\"abc\","
                + "\"user_id\":\"u1\",\"name\":\"张三\",\"industry_id\":\"7\",\"historyselect\":[{\"m_type\":\"3\",\"add_time\":\"42\"}]}}",
                ReturnType.AcountLoginOrEdit, 200);
        // The test expects ofType to map the m_type string 3 to Admire.
        assertEquals(HistorySelectType.Admire, HistorySelectType.ofType(account.getHistorySelectList().get(0).getMType()));
        AccountModel.getInstance().insertOrReplace(account);
        // The session id read back through getLastModel shows that the stored account is the one
        // just parsed.
        assertEquals("abc", AccountModel.getInstance().getLastModel().getSessionid());

        Region top = new Region();
        top.setRegionId("1");
        top.setRegionName("北京");
        top.setParentRegionId("0");
        Region child = new Region();
        child.setRegionId("11");
        child.setRegionName("朝阳");
        child.setParentRegionId("1");
        // A top region with parent 0 and a child under region 1. The no-argument lazy load is
        // expected to return the top level, and the call with an id to return that region's
        // children.
        RegionModel.getInstance().insertOrReplaceAll(Arrays.asList(top, child));
        assertEquals("北京", RegionModel.getInstance().lazyLoadModelListByParentRegionId().get(0).getRegionName());
        assertEquals("朝阳", RegionModel.getInstance().lazyLoadModelListByParentRegionId("1").get(0).getRegionName());
    }

    @Test
    public void getModelFollowsTheStatusCode() throws Exception {
        SimpleJsonFactory factory = new SimpleJsonFactory();
        // assertSame needs the very Boolean.TRUE instance for a 200 answer with the Normal type,
        // not merely an equal value.
        assertSame(Boolean.TRUE, factory.getModel("{\"statusCode\":200,\"statusMsg\":\"\"}", ReturnType.Normal, 200));

        // Status -2 does not throw; the factory hands back an ErrorMsgVo for the caller.
        assertTrue(factory.getModel("{\"statusCode\":-2,\"statusMsg\":\"已删除\",\"data\":{\"is_enable\":0}}",
                ReturnType.ServiceInfo, 200) instanceof ErrorMsgVo);

        // Status -1 yields null and posts its status message as a toast. Idling the main looper
        // runs that post before the toast text is read.
        assertNull(factory.getModel("{\"statusCode\":-1,\"statusMsg\":\"密码错误\"}", ReturnType.AcountLoginOrEdit, 200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // Status -3 also yields null, and MainService is expected among the started services once
        // the main looper has run.
        assertNull(factory.getModel("{\"statusCode\":-3,\"statusMsg\":\"请先登录！\"}", ReturnType.User, 200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // An HTTP code of 500 must end in AppException. An empty body is enough, since no JSON is
        // needed for that path.
        try {
            factory.getModel("", ReturnType.Normal, 500);
            fail("a non-200 HTTP answer must throw");
        } catch (AppException expected) {
            // the body of a failed HTTP answer is not read
        }
    }
}
