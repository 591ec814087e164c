/*
 * Shows a read-only business card passed in the launching intent under "user". The header title
 * comes from the card's name, the avatar is loaded asynchronously from the small head image, and
 * the text views are filled once from the card's fields. Tapping the avatar opens a one-item image
 * gallery with the full-size and small image URLs. Setup runs in a fixed order: card lookup, then
 * loader creation, then initView, then fillData. That order matters because fillData and the
 * header callback both read businessCard and the views.
 */
package cn.draviro.huangye.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.base.BaseActivity;
import cn.draviro.huangye.entity.BusinessCard;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.ui.common.ImgGalleryActivity;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.ToastUtils;
import cn.draviro.huangye.view.bar.HeaderBar;
import cn.draviro.huangye.view.bar.IHeaderBar;
import cn.draviro.huangye.view.bar.MainHeaderFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BussinessUserInfoActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView headImg;
	private TextView tvMineChineseName;
	private TextView tvMineEnglishName;
	private TextView tvMineCompany;
	private TextView tvMineJob;
	private TextView tvIndustryContent;
	private TextView tvCityContent;
	private TextView tvSelfIntroductionContent;

	private AsyncImageLoaderPhoto asyncImageLoaderPhoto;

	/**
	 * Set once in localOnCreate and then read by fillData, onClick and the header's show(), so
	 * those all rely on it being non-null.
	 */
	private BusinessCard businessCard;

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.layout_bussiness_user_info);
		Intent intent = getIntent();

		if(intent != null)
		{
			// An absent extra leaves businessCard null, which the check below handles.
			businessCard = (BusinessCard) intent.getSerializableExtra("user");
		}

		if(businessCard == null)
		{
			ToastUtils.show(this, "找不到该用户");
			// Returning here skips loader creation, initView and fillData, so none of the view
			// fields are assigned for a missing card.
			finish();
			return;
		}

		asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(this);

		initView();
		fillData();

	}

	@Override
	protected void initView()
	{
		headerBar = (HeaderBar) findViewById(R.id.headerbar);
		headerBar.setType(HeaderBar.HeaderType.LEFT_CENTER_RIGHT);
		// ComeBackMain.show() reads businessCard for the title, so the card has to be loaded
		// before the header is set up here.
		headerBar.handleStatus(new ComeBackFactory());

		headImg = (ImageView) findViewById(R.id.head_img);
		// The activity itself is the click listener, and onClick identifies the avatar by
		// comparing view ids.
		headImg.setOnClickListener(this);
		tvMineChineseName = (TextView) findViewById(R.id.tv_mine_chinese_name);  // 中文名
		tvMineEnglishName = (TextView) findViewById(R.id.tv_mine_english_name);      // 英文名称

		tvMineCompany = (TextView) findViewById(R.id.tv_mine_company);
		tvMineJob = (TextView) findViewById(R.id.tv_mine_job);
		tvIndustryContent = (TextView) findViewById(R.id.tv_bussiness_card_industry_content);
		tvCityContent = (TextView) findViewById(R.id.tv_city_content);
		tvSelfIntroductionContent = (TextView) findViewById(R.id.tv_bussiness_card_self_introduction_content);

	}

	private void fillData()
	{
		// The small head image is used for the thumbnail; the full-size image is only handed to
		// the gallery in onClick.
		asyncImageLoaderPhoto.loadImageAsync(businessCard.getHeadSImg(), headImg);
		tvMineChineseName.setText(businessCard.getName());
		tvMineEnglishName.setText(businessCard.getEName());

		// Builds "province-city" from whichever parts are non-empty. Province "广东" and city "深圳"
		// give "广东-深圳", a city alone gives "深圳", and neither leaves the empty string.
		String area = "";

		if(Strings.notEmpty(businessCard.getProvinceCn()))
		{
			area = businessCard.getProvinceCn();
		}

		if(Strings.notEmpty(businessCard.getCityCn()))
		{
			if(Strings.notEmpty(area))
			{
				area = area + "-" + businessCard.getCityCn();
			}
			else
			{
				area = businessCard.getCityCn();
			}
		}

		tvCityContent.setText(area);

		tvMineCompany.setText(businessCard.getCompanyName());
		tvMineJob.setText(businessCard.getCompanyJob());
		tvIndustryContent.setText(businessCard.getIndustryCn());   // 所属行业
		tvSelfIntroductionContent.setText(businessCard.getUserIntro());   //自我介绍
	}

	@Override
	protected void onPause()
	{
		super.onPause();

	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		if(id == headImg.getId())
		{
			// Without a full-size head image the tap does nothing.
			if(Strings.notEmpty(businessCard.getHeadImg()))
			{
				List<ServiceImg> serviceImgList = new ArrayList<ServiceImg>();

				ServiceImg serviceImg = new ServiceImg();
				serviceImg.setServiceImg(businessCard.getHeadImg());
				serviceImg.setServiceSImg(businessCard.getHeadSImg());

				serviceImgList.add(serviceImg);

				Intent intent = new Intent();
				intent.setClass(this, ImgGalleryActivity.class);
				// The gallery receives a single-element list, so 0 is the only valid start
				// position.
				intent.putExtra("position", 0);
				// The cast selects the Serializable overload of putExtra; the ArrayList built
				// above implements Serializable.
				intent.putExtra("list", (Serializable) serviceImgList);
				startActivity(intent);
			}
		}
	}

	protected class ComeBackFactory extends MainHeaderFactory
	{
		@Override
		public IHeaderBar create()
		{
			return new ComeBackMain();
		}
	}

	protected class ComeBackMain implements IHeaderBar
	{
		@Override
		public void show()
		{
			if(headerBar != null)
			{
				headerBar.setTitle(businessCard.getName());
				headerBar.setLeftBarText("返回");
			}
		}

		@Override
		public void leftButton(View v)
		{
			// The left "返回" button simply closes this screen.
			finish();
		}

		@Override
		public void rightButton(View v)
		{

		}

		@Override
		public void search(View v)
		{
		}

	}

}
