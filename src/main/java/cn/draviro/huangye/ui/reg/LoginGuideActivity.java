/*
 * Collects profile details after login for the Account passed in the "account" extra. Without that
 * extra it shows a tip and goes to LoginActivity. The company type is picked from a dialog of
 * types fetched in the background. The industry comes back from IndustryChooseActivity. Both
 * choices are written into the account at once. "Next" copies the typed name, job and company into
 * the account and sends a FetchUserEditJob. A GetEditUserEvent carrying an account opens
 * MainActivity.
 */
package cn.draviro.huangye.ui.reg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.CompanyTypes;
import cn.draviro.huangye.entity.Industry;
import cn.draviro.huangye.event.common.GetCompanyTypesEvent;
import cn.draviro.huangye.event.user.GetEditUserEvent;
import cn.draviro.huangye.jobs.FetchGetCompanyTypesJob;
import cn.draviro.huangye.jobs.FetchUserEditJob;
import cn.draviro.huangye.ui.MainActivity;
import cn.draviro.huangye.ui.common.IndustryChooseActivity;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;

import java.util.List;

public class LoginGuideActivity extends BaseActivity implements View.OnClickListener {

    private EditText etLoginName;

    private EditText etLoginJob;

    private EditText etLoginCompany;

    /**
     * Its text doubles as the selection marker: onClick treats empty text as no company type
     * chosen.
     */
    private TextView btnLoginBusinessType;

    /**
     * Empty text means no industry has been chosen yet; onActivityResult fills it in.
     */
    private TextView btnLoginIndustry;

    private TextView btnNext;

    private TextView btnComebackLogin;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            bus.unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
            setContentView(R.layout.layout_login_guide);
        Intent intent = getIntent();
        if(intent != null){
            account = (Account)intent.getSerializableExtra("account");
            if(account == null){
                loginTip();
            }

        }else{
            loginTip();
        }
        try {
            bus.register(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        initView();
    }

    /**
     * Sends the user to the login screen and finishes this one.
     */
    private void loginTip(){
        ToastUtils.show(this,R.string.login_tip);
        Intent i = new Intent(this,LoginActivity.class);
        startActivity(i);
        finish();
    }
    @Override
    protected void initView() {
        btnLoginIndustry = (TextView)findViewById(R.id.btn_login_industry);
        btnLoginIndustry.setOnClickListener(this);

        btnLoginBusinessType = (TextView)findViewById(R.id.btn_login_business_type);
        btnLoginBusinessType.setOnClickListener(this);

        etLoginCompany = (EditText)findViewById(R.id.et_login_company);

        etLoginJob = (EditText)findViewById(R.id.et_login_job);

        etLoginName = (EditText)findViewById(R.id.et_login_guide_name);

        btnNext = (TextView)findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        btnComebackLogin = (TextView)findViewById(R.id.btn_comeback_login);
        btnComebackLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == btnLoginBusinessType.getId()){
            // The type list is fetched again on each tap; the dialog appears once
            // GetCompanyTypesEvent arrives.
            fetchGetCompanyTypesJob = new FetchGetCompanyTypesJob();
            jobManager.addJobInBackground(fetchGetCompanyTypesJob);
            showProgressDialog();
        }else if(id == btnLoginIndustry.getId()){
            Intent intent = new Intent();
            intent.setClass(this, IndustryChooseActivity.class);
            // Tells the chooser not to offer an "all" option, so a concrete industry is returned.
            intent.putExtra("is_show_all", false);
            startActivityForResult(intent, 1);
        }else if(id == btnNext.getId()){
            if(Strings.isEmpty(etLoginName.getText().toString())){
                ToastUtils.show(this,R.string.login_input_username);
            }else if(Strings.isEmpty(btnLoginBusinessType.getText())){
                ToastUtils.show(this,R.string.login_select_company_type);
            }else if(Strings.isEmpty(btnLoginIndustry.getText())){
                ToastUtils.show(this,R.string.login_select_industry);
            }else{
                // The account already holds ctypeId and industryId from the dialog and
                // onActivityResult; only the text fields are copied here.
                account.setName(etLoginName.getText().toString());
                account.setCompanyJob(etLoginJob.getText().toString());
                account.setCompanyName(etLoginCompany.getText().toString());

                fetchUserEditJob = new FetchUserEditJob(account);
                jobManager.addJobInBackground(fetchUserEditJob);
                showProgressDialog();
            }
        }else if(id == btnComebackLogin.getId()){
            // LoginActivity is started without finishing this activity.
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Shared by the dialog handler, onActivityResult and the submit path, each of which writes
     * into this one object.
     */
    private Account account;
    public void onEventMainThread(GetEditUserEvent event){
        if(event != null){
            // Only an event carrying an account is treated as success; otherwise the user stays
            // here with the dialog closed.
            if(event.getAccount() != null) {
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);

                finish();
            }
        }
        hideProgressDialog();
    }

    FetchGetCompanyTypesJob fetchGetCompanyTypesJob;

    FetchUserEditJob fetchUserEditJob;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read for any request code; data is null when the chooser returns without
        // setting a result.
        if (data != null) {
            Bundle bundle = data.getExtras();
            Industry industry = (Industry) bundle.getSerializable("industry");
            Industry parentIndustry = (Industry) bundle.getSerializable("parent_industry");

            if (industry != null && parentIndustry != null) {
                // Shown as parent then child, e.g. parent "Manufacturing" and child "Textiles"
                // give "Manufacturing-Textiles".
                String s = parentIndustry.getIndustryName() + "-" + industry.getIndustryName();
                btnLoginIndustry.setText(s);
                // Only the child industry's id is stored; the parent is used just for the label.
                account.setIndustryId(industry.getIndustryId());
            }
        }
    }

    public void onEventMainThread(GetCompanyTypesEvent event){
        if(event != null){
            if(event.getCompanyTypesList() != null ) {
                List<CompanyTypes> companyTypesList = event.getCompanyTypesList();
                showDialog(companyTypesList);
            }
        }
        hideProgressDialog();
    }

    private void showDialog(final List<CompanyTypes> companyTypesList){
        // Items keep the list's order, so the index clicked in the dialog picks the same entry
        // from companyTypesList.
        final String[] items = new String[companyTypesList.size()];
        for(int i = 0; i < items.length;i++){
            items[i] = companyTypesList.get(i).getCtypeName();
        }
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                btnLoginBusinessType.setText(items[i]);
                account.setCtypeId(companyTypesList.get(i).getCtypeId());
            }
        }).show();
    }
}
