/*
 * Shows the launch screen, reads the last stored account, decides which screen to open next and
 * opens it after a delay. localOnCreate picks targetClass. When there is no account or no session
 * id, the jump is scheduled on a timer. When there is a session, loginChat runs on a worker
 * thread, loads chat groups and conversations, and posts the jump itself. The handler's messages
 * 0, 1 and 2 open targetClass, play the logo animation and schedule the jump. targetClass and
 * account are written on the worker thread and read on the main thread.
 */
package cn.draviro.huangye.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.HuangYeData;
import cn.draviro.huangye.base.config.AppStatic;
import cn.draviro.huangye.base.config.CalculatorConfig;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.reg.LoginActivity;
import cn.draviro.huangye.ui.reg.LoginGuideActivity;
import cn.draviro.huangye.ui.welcome.WelcomeActivity;
import cn.draviro.huangye.utils.Strings;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.HyHXSDKHelper;
import com.nineoldandroids.animation.ValueAnimator;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {
	@Inject
	AccountModel accountModel;
	private Account account;
	private ImageView iv_splash_4_top, iv_splash_4_middel;
	ValueAnimator ivSplash4TopAnim = null;
	ValueAnimator ivSplash4MiddelAnim = null;
	protected ImageView image_logo;
	private Animation animLogo;

	private final static String TAG = SplashActivity.class.getSimpleName();
	/**
	 * Base delay in milliseconds. The timer path waits 2500 + 500 = 3000 ms. The chat path waits
	 * up to 2500 ms and then 2500 - 1000 = 1500 ms more.
	 */
	private static final int sleepTime = 2500;
	private Class targetClass;
	private boolean isGoTarget = false; // 初始化为不跳转
	/**
	 * Created while the activity is constructed, so it runs on the main thread. Message 0 starts
	 * targetClass with the account and closes the splash. Message 1 plays the logo animation.
	 * Message 2 schedules message 0 when the destination is already decided.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
					// The chat login thread can still send this after the user has left.
					if (isFinishing()) {
						break;
					}
					Intent intent = new Intent(SplashActivity.this, targetClass);
					intent.putExtra("account", account);
					startActivity(intent);
					finish();
				break;
			case 1:
				showLoading();
				break;
			case 2:
				showAnimate();
				break;
			}
		}
	};

	private boolean checkFrist() {
		return false;

	}

	protected void showAnimate() {
		if (isGoTarget) {
			// Fires message 0 3000 ms after message 2 is handled.
			handler.sendEmptyMessageDelayed(0, sleepTime + 500);
		}
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_splash);
		CalculatorConfig.init(this);
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		HuangYeApplication.checkUpdate = true;
		// 跳转到注册或主界面

		account = accountModel.getLastModel();
		iv_splash_4_top = (ImageView) findViewById(R.id.iv_splash_4_top);
		iv_splash_4_middel = (ImageView) findViewById(R.id.iv_splash_4_middel);
		// Posted instead of called directly, so showAnimate runs only after this method has set
		// isGoTarget below.
		handler.sendEmptyMessageDelayed(2, 0);

		if (account == null) {
			// With no saved account, WelcomeActivity is chosen when getFirstOpen returns false,
			// and LoginActivity otherwise.
			if (!HuangYeData.getFirstOpen()) {
				targetClass =
						WelcomeActivity.class;
			} else {
				targetClass =
						LoginActivity.class;
			}
			isGoTarget = true;
		} else {
			if (Strings.notEmpty(account.getSessionid())) {
				AppStatic.PHPSSION_DATA = account.getSessionid();
				userDataTargetClass(account);
				loginChat();
				// Stays false so that showAnimate schedules nothing. The loginChat thread sends
				// message 0 itself.
				isGoTarget = false;
			} else {
				 targetClass = LoginActivity.class;
				 isGoTarget = true;
			}

		}

	}

	@Override
	protected void initView() {

	}

	/**
	 * 检查环信账号是否登录失效
	 */
	private void loginChat() {
		new Thread(new Runnable() {
			public void run() {
				try {
					if (HyHXSDKHelper.getInstance().isLogined()
							&& account != null
							&& Strings.notEmpty(account.getSessionid())) {
						// The loading time counts against sleepTime. For example, if loading takes
						// 800 ms, the thread sleeps 1700 ms, then message 0 comes 1500 ms later.
						long start = System.currentTimeMillis();

						// 加载所有群组到内存
						EMGroupManager.getInstance().loadAllGroups();
						// 加载所有会话记录到内存
						EMChatManager.getInstance().loadAllConversations();
						long costTime = System.currentTimeMillis() - start;

						// 等待sleeptime时长
						if (sleepTime - costTime > 0) {
							try {
								Thread.sleep(sleepTime - costTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						userDataTargetClass(account);

						handler.sendEmptyMessageDelayed(0, sleepTime - 1000);

					} else {
						// Not logged into chat: after the full 2500 ms the login screen is chosen
						// and message 1 plays the logo animation, whose end listener opens the
						// screen.
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException e) {

						}
						targetClass = LoginActivity.class;
						handler.sendEmptyMessage(1);

					}

				} catch (Exception e) {
					e.printStackTrace();
					targetClass = LoginActivity.class;
					handler.sendEmptyMessageDelayed(0, sleepTime - 1000);
				}
			}
		}).start();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * 我单纯的只是为了判断需要跳转哪个类
	 * 
	 * @param account
	 */
	private void userDataTargetClass(final Account account) {
		// Both name and industry id must be non-empty for the main screen; otherwise
		// LoginGuideActivity is opened.
		if (Strings.notEmpty(account.getName())
				&& Strings.notEmpty(account.getIndustryId())) {
			targetClass = MainActivity.class;
		} else {
			targetClass = LoginGuideActivity.class;
		}
	}

	private void showLoading() {
		image_logo = (ImageView) findViewById(R.id.iv_splash_activity_logo);
		animLogo = AnimationUtils.loadAnimation(this, R.anim.popup_enter);// 加载默认动画
		animLogo.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Opens targetClass 1500 ms after the logo animation ends.
				handler.sendEmptyMessageDelayed(0, 1500);

			}
		});

		image_logo.startAnimation(animLogo);

	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();

	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Clears every queued message, so a pending delayed message 0 cannot open the next screen
		// after the splash is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
