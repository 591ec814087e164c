/*
 * Runs the password-reset screen in two round trips. A verification-code request sends a SEND_MSG
 * FetchForgetPwdJob for the entered mobile number. The reset request sends a PWD_CHANGE job
 * carrying the mobile number, code and new password. Both results come back as a ForgetPwdEvent on
 * onEventMainThread. A SEND_MSG result starts a 60-second countdown: a Timer posts TIME messages
 * to the main-thread handler, which updates the code button and re-enables it when the count runs
 * out.
 */
package cn.draviro.huangye.ui.reg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.base.type.ForgetPwdType;
import cn.draviro.huangye.event.common.ForgetPwdEvent;
import cn.draviro.huangye.jobs.FetchForgetPwdJob;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{

    private TextView btnComebackLogin;

    private EditText etForgetPwdMobile;

    private EditText etRegPwd;

    private EditText etRegComfirmPwd;

    private  EditText etGetverifycode;

    private TextView tvForgetPwdGetVerifyCode;

    private TextView tvForgetPwdOk;
    /**
     * Digits taken from the SEND_MSG result by filterUnNumber; overwritten on each new code
     * request.
     */
    private String catcha;
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
            setContentView(R.layout.layout_forget_pwd);
        try {
            // Registration is what makes the bus deliver ForgetPwdEvent to onEventMainThread;
            // onDestroy undoes it.
            bus.register(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is torn down here so the handler does not touch views of a destroyed
        // activity: the timer is cancelled and queued TIME messages are dropped.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(TIME);
        try{
            bus.unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        btnComebackLogin = (TextView)findViewById(R.id.btn_comeback_login);
        btnComebackLogin.setOnClickListener(this);

        etForgetPwdMobile = (EditText)findViewById(R.id.et_forget_pwd_mobile);

        etRegPwd = (EditText)findViewById(R.id.et_reg_pwd);

        etRegComfirmPwd = (EditText)findViewById(R.id.et_reg_comfirm_pwd);

        etGetverifycode = (EditText)findViewById(R.id.et_getverifycode);

        tvForgetPwdGetVerifyCode = (TextView)findViewById(R.id.tv_forget_pwd_get_verify_code);
        tvForgetPwdGetVerifyCode.setOnClickListener(this);
        tvForgetPwdOk = (TextView)findViewById(R.id.tv_forget_pwd_ok);
        tvForgetPwdOk.setOnClickListener(this);

        RelativeLayout bg = (RelativeLayout)findViewById(R.id.rl_bg_forget_pwd);
        bg.setOnTouchListener(this);
    }

    public void onEventMainThread(ForgetPwdEvent event){
        if(event != null){
            if(event.getResult() != null) {
                // Any running timer is cancelled first, so a repeated code request never leaves
                // two timers posting ticks at once.
                if (event.getForgetPwdType() == ForgetPwdType.SEND_MSG) {
                    catcha = filterUnNumber(event.getResult());
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer(true);
                    task = new MyTimerTask();
                    // The first tick comes after one second, then one each second; the daemon
                    // Timer does not keep the process alive.
                    timer.schedule(task, 1000, 1000);
                    // The button stays disabled until the handler sees time reach total.
                    tvForgetPwdGetVerifyCode.setEnabled(false);
                    ToastUtils.show(this, R.string.waiting_verify_code);
                }else if(event.getForgetPwdType() == ForgetPwdType.PWD_CHANGE) {
                    // A PWD_CHANGE result counts as success only when it equals the empty string;
                    // any other text leaves the screen open.
                    if(event.getResult().equals("")){
                        ToastUtils.show(this,"已重置密码");
                        finish();
                    }
                }

            }

        }
        // Runs for every event, even a null one or one with a null result, so the progress dialog
        // shown by onClick is always closed.
        hideProgressDialog();
    }

    /**
     * Removes every character that is not 0–9, e.g. "code: 12 34" becomes "1234"; an input with no
     * digits gives "".
     */
    public  static  String filterUnNumber(String str)
    {
        String regEx="[^0-9]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Nothing happens if the mobile field is empty. Otherwise the checks run in order (new
        // password, confirmation, match, code), and only the first failing one is shown.
        if(id == tvForgetPwdOk.getId()){
            if(!Strings.isEmpty(etForgetPwdMobile.getText().toString())){
                if(Strings.isEmpty(etRegPwd.getText().toString())){
                    ToastUtils.show(this, R.string.setting_input_new_pwd);
                }else if(Strings.isEmpty(etRegComfirmPwd.getText().toString())){
                    ToastUtils.show(this, R.string.setting_input_comfire);
                }else if(!etRegComfirmPwd.getText().toString().equals(etRegPwd.getText().toString())){
                    ToastUtils.show(this, R.string.setting_new_comfire_not_same);
                }else if(Strings.isEmpty(etGetverifycode.getText().toString())){
                    ToastUtils.show(this,R.string.forget_pwd_input_captcha);
                }else {
                    FetchForgetPwdJob fetchForgetPwdJob = new FetchForgetPwdJob(ForgetPwdType.PWD_CHANGE);
                    fetchForgetPwdJob.setMobile(etForgetPwdMobile.getText().toString());
                    fetchForgetPwdJob.setCaptcha(etGetverifycode.getText().toString());

                    // The confirmation field is sent; the check above has already made it equal to
                    // the new password.
                    fetchForgetPwdJob.setNewPwd(etRegComfirmPwd.getText().toString());

                    jobManager.addJobInBackground(fetchForgetPwdJob);

                    showProgressDialog();
                }
            }
        }else if(id == tvForgetPwdGetVerifyCode.getId()){
            if(Strings.isEmpty(etForgetPwdMobile.getText().toString())){
                ToastUtils.show(this, R.string.forget_pwd_input_mobile);
            }else{
                FetchForgetPwdJob fetchForgetPwdJob = new FetchForgetPwdJob(ForgetPwdType.SEND_MSG);
                fetchForgetPwdJob.setMobile(etForgetPwdMobile.getText().toString());

                jobManager.addJobInBackground(fetchForgetPwdJob);

                showProgressDialog();
            }
        }else if(id == btnComebackLogin.getId()){
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the background still gets normal
        // handling after the keyboard is hidden.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (etForgetPwdMobile.hasFocus() || etRegPwd.hasFocus() ||
                        etRegComfirmPwd.hasFocus() || etGetverifycode.hasFocus()) {
                    hideKeyBoard();
                }
                break;
        }
        return false;
    }

    // Counts down the resend delay once per tick and re-enables the button when it runs out
    @SuppressWarnings("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME:
                    time++;
                    // Example: after the first tick time is 1 and the label shows 59 seconds left;
                    // on the 60th tick time equals total and the label is restored.
                    if (time != total) {
                        tvForgetPwdGetVerifyCode.setText(getRecTime(time));
                    } else {
                        tvForgetPwdGetVerifyCode.setText(getString(R.string.login_get_verify_code));
                        if (task != null) {
                            task.cancel();
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // Resetting time and task lets the next SEND_MSG event start a fresh count
                        // from zero.
                        time = 0;
                        task = null;

                        tvForgetPwdGetVerifyCode.setEnabled(true);

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private int time = 0;
    private int total = 60;

    final private int TIME = 1;

    /**
     * Gives the seconds left, as total minus the ticks so far, formatted into the_remaining_second
     * string.
     */
    private String getRecTime(int time) {
        int t = total - time;
        return getResources().getString(R.string.the_remaining_second, t);
    }

    /**
     * Runs on the Timer's own thread, which must not touch views, so it only posts a TIME message
     * to the handler.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = TIME;
            handler.sendMessage(message);
        }
    }

    private MyTimerTask task;

    private Timer timer;
}
