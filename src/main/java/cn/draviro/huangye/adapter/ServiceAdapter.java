/*
 * Binds a list of Service posts into recycled list_item_contact rows. getView inflates a row once,
 * caches its child views in a ViewHolder, and then fills in the author header, badges, a
 * type-specific content block, images and footer counters. Three adapter-wide flags (isShowDetail,
 * isShowFooter, isShowFooterFunction) decide which sections get bound. A caller-set
 * OnClickServiceListener receives admire, comment and forward taps with the service id and the row
 * position. Avatars and names open BusinessCardActivity, and images open ImgGalleryActivity. The
 * list is held by reference, so setData, the add methods and clearItem change the caller's list,
 * and the caller must notify the adapter afterwards for rows to redraw.
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draviro.huangye.HuangYeApplication;
import cn.draviro.huangye.R;
import cn.draviro.huangye.base.MyMultiActionClickListener;
import cn.draviro.huangye.base.OnClickServiceListener;
import cn.draviro.huangye.base.type.ServiceType;
import cn.draviro.huangye.base.type.UserType;
import cn.draviro.huangye.base.type.VerifyStatus;
import cn.draviro.huangye.entity.Account;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.image.AsyncImageLoaderPhoto;
import cn.draviro.huangye.model.AccountModel;
import cn.draviro.huangye.ui.business.BusinessCardActivity;
import cn.draviro.huangye.ui.common.ImgGalleryActivity;
import cn.draviro.huangye.utils.CommonUtils;
import cn.draviro.huangye.utils.ResourceUtils;
import cn.draviro.huangye.utils.Strings;
import cn.draviro.huangye.utils.TimeUtils;
import cn.draviro.huangye.view.ExpandableTextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ServiceAdapter extends BaseAdapter {
	
	/**
	 * Filled in by HuangYeApplication.inject in the constructor through the generated members
	 * injector; the constructor itself reads the account through AccountModel.getInstance()
	 * instead.
	 */
	@Inject
	AccountModel accountModel;

	private List<Service> list;
	
	private LayoutInflater layoutInflater;
	
	private Context context;
	
	private AsyncImageLoaderPhoto asyncImageLoaderPhoto;
	
	private OnClickServiceListener onClickServiceListener;
	
	
	
	private int listSize;
	private int curPosition = 0;
	private boolean isShowDetail = true;
	private boolean isShowFooter = true;
	private boolean isShowFooterFunction = true;
	/**
	 * Holds the id of the user from the last stored account; it starts as an empty string, so the
	 * equals call in getView never runs on null when no account exists.
	 */
	private String userId = "";
	
	/**
	 * Caches one ExpandableTextView per row position, so createExpandableTextView builds and
	 * measures a position's text only once.
	 */
	private HashMap<Integer, ExpandableTextView> toggleMap = new HashMap<Integer, ExpandableTextView>();
	
	public ServiceAdapter(Context context, List<Service> list) {
		// Injection runs first, so accountModel is set before any row is bound; the local
		// accountModel below is a separate variable that shadows the field.
		HuangYeApplication.getInstance().inject(this);
		
		this.list = list;
		this.context = context;
		this.asyncImageLoaderPhoto = new AsyncImageLoaderPhoto(HuangYeApplication.getInstance());
		layoutInflater = LayoutInflater.from(context);

		AccountModel accountModel = AccountModel.getInstance();
		Account account = accountModel.getLastModel();
		// With no last account, userId keeps its empty default.
		if (account != null) {
			userId = account.getUserId();
		}
	}

	public OnClickServiceListener getOnClickServiceListener() {
		return onClickServiceListener;
	}

	/**
	 * The listener may be null or set later, because each footer click reads the field at click
	 * time and checks it for null.
	 */
	public void setOnClickServiceListener(
			OnClickServiceListener onClickServiceListener) {
		this.onClickServiceListener = onClickServiceListener;
	}

	
	public boolean isShowFooter() {
		return isShowFooter;
	}

	public void setShowFooter(boolean isShowFooter) {
		this.isShowFooter = isShowFooter;
	}

	public boolean isShowFooterFunction() {
		return isShowFooterFunction;
	}

	public void setShowFooterFunction(boolean isShowFooterFunction) {
		this.isShowFooterFunction = isShowFooterFunction;
	}

	public boolean isShowDetail() {
		return isShowDetail;
	}

	/**
	 * getView reads this flag on every bind, so a change affects only rows bound afterwards unless
	 * the caller notifies the adapter.
	 */
	public void setShowDetail(boolean isShowDetail) {
		this.isShowDetail = isShowDetail;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Service getItem(int position) {
		return list.get(position);
	}

	/**
	 * Ids are plain positions, so they are not stable across inserts or clears.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns the live backing list, not a copy.
	 */
	public List<Service> getData(){
		return list;
	}

	/**
	 * Reuses convertView when one is given and binds the row at position. Because rows are
	 * recycled, the badge and content-block branches below set visibility on each bind rather than
	 * relying on the inflated defaults.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			
			convertView = layoutInflater.inflate(R.layout.list_item_contact,null);
			
			holder = new ViewHolder();
			
			holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
			holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);
			holder.llContactSupply = (LinearLayout) convertView.findViewById(R.id.ll_contact_supply);
			holder.llContactDemand = (LinearLayout) convertView.findViewById(R.id.ll_contact_demand);
			holder.llContactRecruitment = (LinearLayout) convertView.findViewById(R.id.ll_contact_recruitment);
			holder.llContactPurchase = (LinearLayout) convertView.findViewById(R.id.ll_contact_purchase);
			holder.llContactProduct = (LinearLayout) convertView.findViewById(R.id.ll_contact_product);
			holder.llContactDynamic = (LinearLayout) convertView.findViewById(R.id.ll_contact_dynamic);
			holder.tvContactDynamic = (TextView) convertView.findViewById(R.id.tv_contact_dynamic);
			holder.tvContactProduct = (TextView) convertView.findViewById(R.id.tv_contact_product);
			
			holder.gridView = (GridView) convertView.findViewById(R.id.no_scroll_gridView);
			
			holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
			holder.tvParise = (TextView) convertView.findViewById(R.id.tv_parise);
			holder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.tvForwarding = (TextView) convertView.findViewById(R.id.tv_forwarding);
			
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ivAdvanceUser = (ImageView) convertView.findViewById(R.id.iv_advance_user);
			holder.ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);
			holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_company_name);
			holder.tvCompanyJob = (TextView) convertView.findViewById(R.id.tv_company_job);
			holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
			holder.tvInstury = (TextView) convertView.findViewById(R.id.tv_instury);
			holder.ivImperialCrown = (ImageView) convertView.findViewById(R.id.iv_imperial_crown);
			holder.llBaseAreaInstury = (LinearLayout) convertView.findViewById(R.id.ll_base_area_instury);
			holder.tvContactSupply = (TextView) convertView.findViewById(R.id.tv_contact_supply);
			holder.tvContactDemand = (TextView) convertView.findViewById(R.id.tv_contact_demand);
			holder.tvContactPurchase = (TextView) convertView.findViewById(R.id.tv_contact_purchase);
			holder.tvContactRecruitment = (TextView) convertView.findViewById(R.id.tv_contact_recruitment);
			holder.ivAttention = (ImageButton) convertView.findViewById(R.id.iv_attention);
			holder.ivServiceImg = (ImageView) convertView.findViewById(R.id.iv_service_img);
			holder.rlAttention = (RelativeLayout) convertView.findViewById(R.id.rl_attention);
			
			// The holder rides on the view tag, so later binds of this view skip the findViewById
			// lookups.
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With an empty list nothing is bound, and the view is returned as it was inflated or
		// recycled.
		if(list.size() != 0) {
			final Service service = list.get(position);
			// A null entry returns the view untouched, so a recycled view keeps whatever the
			// previous row bound.
			if (service == null)  return convertView;
			
			//头像
			asyncImageLoaderPhoto.loadImageAsync(service.getHeadSImg(), holder.head_img, R.drawable.inc_normal_avatar);
			// Both the avatar and the name open the author's business card, passing a User that
			// carries only the service's user id.
			holder.head_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					User user = new User();
					user.setUserId(service.getUserId());
					Intent intent = new Intent(context,
							BusinessCardActivity.class);
					intent.putExtra("user", user);
					context.startActivity(intent);
				}
			});
			// onHeadTouchListener returns false, so this view's click listener still receives the
			// tap.
			holder.head_img.setOnTouchListener(onHeadTouchListener);
			//姓名
			String realName = service.getName();
			holder.tvName.setText(realName);
			holder.tvName.setOnTouchListener(onHeadTouchListener);
			holder.tvName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					User user = new User();
					user.setUserId(service.getUserId());
					Intent intent = new Intent(context,
							BusinessCardActivity.class);
					intent.putExtra("user", user);
					context.startActivity(intent);
				}
			});

			//用户身份标志
			UserType type = UserType.ofType(service.getTypeId());
			// YearUser shows the crown and the advance icon with the username_font colour; Advance
			// shows only the advance icon in blue; any other or unmatched type shows neither and
			// uses black.
			if (type == UserType.YearUser){
				holder.ivImperialCrown.setVisibility(View.VISIBLE);
				holder.ivAdvanceUser.setVisibility(View.VISIBLE);
				holder.tvName.setTextColor(context.getResources().getColor(R.color.username_font));
			} else if(type == UserType.Advance){
				holder.ivImperialCrown.setVisibility(View.GONE);
				holder.ivAdvanceUser.setVisibility(View.VISIBLE);
				holder.tvName.setTextColor(context.getResources().getColor(R.color.blue));
			} else{
				holder.ivImperialCrown.setVisibility(View.GONE);
				holder.ivAdvanceUser.setVisibility(View.GONE);
				holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
			}
			
			//认证标志
			VerifyStatus vstype = VerifyStatus.ofType(service.getVerifyStatus());
			// Only the ReviewBy status shows the verified icon; any other value hides it.
			if (vstype == VerifyStatus.ReviewBy) {
				holder.ivVip.setVisibility(View.VISIBLE);
			} else {
				holder.ivVip.setVisibility(View.GONE);
			}
			
			//公司
			String companyName = service.getCompanyName();
			// Company and job lines collapse when empty, so the row closes up instead of showing a
			// blank line.
			if (Strings.notEmpty(companyName)) {
				holder.tvCompanyName.setVisibility(View.VISIBLE);
				holder.tvCompanyName.setText(companyName);
			} else {
				holder.tvCompanyName.setVisibility(View.GONE);
			}
			String job = service.getCompanyJob();
			if (Strings.notEmpty(job)) {
				holder.tvCompanyJob.setVisibility(View.VISIBLE);
				holder.tvCompanyJob.setText(job);
			} else {
				holder.tvCompanyJob.setVisibility(View.GONE);
			}
			
			//行业 && 区域
			holder.tvInstury.setText(service.getUserIndustryCn());
			holder.tvCity.setText(service.getUserCityCn());
			
			if (userId.equals(service.getUserId())) {
			}
			
			// Detail mode hides the attention controls and binds the content; when the flag is
			// off, the content blocks keep whatever visibility the inflated or recycled view had.
			if (isShowDetail) {
				holder.ivAttention.setVisibility(View.GONE);
				holder.rlAttention.setVisibility(View.GONE);
				String forward = "";
				// The forward prefix is built only when both the source user id and the source
				// name are non-empty. It is formatted from R.string.forward with the source name
				// and then drawn with sContent by setMultiActionTextView, whose listener targets
				// the source user id; otherwise the content is set as plain text.
				if(Strings.notEmpty(service.getSourceUserId()) && Strings.notEmpty(service.getSourceUserName())) {
					forward = context.getString(R.string.forward, service.getSourceUserName());
				}
				String sContent = service.getSContent();
				List<ServiceImg> serviceImgList = service.getServiceImgList(); 
				ServiceType sType = ServiceType.ofType(service.getSType());
				// Shows the content block for the type first; the branch below then sets the grid
				// and the single image by image count.
				setServiceVisible(holder, sType);
				if(sType == ServiceType.Product) {
					if (Strings.isEmpty(forward)) {
						holder.tvContactProduct.setText(sContent);
					} else {
						CommonUtils.setMultiActionTextView(holder.tvContactProduct,forward,sContent,
								new MyMultiActionClickListener(context,service.getSourceUserId()));
					}
					if(serviceImgList != null) {
						// Exactly one image goes to the single ImageView, and the grid's adapter
						// is dropped so a recycled grid holds no old thumbnails. Any other count
						// goes to the grid through fillGridView, including an empty list: 1 image
						// gives ivServiceImg, while 0 or 3 images give the grid.
						if(serviceImgList.size() == 1) {
							holder.gridView.setVisibility(View.GONE);
							holder.gridView.setAdapter(null);
							holder.ivServiceImg.setVisibility(View.VISIBLE);
							asyncImageLoaderPhoto.loadImageAsync(serviceImgList.get(0).getServiceImg(), holder.ivServiceImg);
							holder.ivServiceImg.setOnClickListener(new ClickListener(serviceImgList));				
						} else {
							// Clearing the drawable before hiding stops a recycled row from
							// holding the previous row's bitmap.
							holder.ivServiceImg.setImageDrawable(null); 
							holder.gridView.setVisibility(View.VISIBLE);
							holder.ivServiceImg.setVisibility(View.GONE);
							fillGridView(holder.gridView, serviceImgList);
						}
					} else {
						holder.gridView.setVisibility(View.GONE);
						holder.ivServiceImg.setVisibility(View.GONE);
					}
				} else if(sType == ServiceType.Supply) {
					if (Strings.isEmpty(forward)) {
						holder.tvContactSupply.setText(sContent);
					} else {
						CommonUtils.setMultiActionTextView(holder.tvContactSupply,forward,sContent,
								new MyMultiActionClickListener(context,service.getSourceUserId()));
					}
					holder.gridView.setVisibility(View.GONE);
					holder.ivServiceImg.setVisibility(View.GONE);
				} else if (sType == ServiceType.Demand) {
					if (Strings.isEmpty(forward)) {
						holder.tvContactDemand.setText(sContent);
					} else {
						CommonUtils.setMultiActionTextView(holder.tvContactDemand,forward,sContent,
								new MyMultiActionClickListener(context,service.getSourceUserId()));
					}
					holder.gridView.setVisibility(View.GONE);
					holder.ivServiceImg.setVisibility(View.GONE);
				} else if(sType == ServiceType.Recruitment) {
					if (Strings.isEmpty(forward)) {
						holder.tvContactRecruitment.setText(sContent);
					} else {
						CommonUtils.setMultiActionTextView(holder.tvContactRecruitment,forward,sContent,
								new MyMultiActionClickListener(context,service.getSourceUserId()));
					}
					holder.gridView.setVisibility(View.GONE);
					holder.ivServiceImg.setVisibility(View.GONE);
				} else if(sType == ServiceType.Purchase) {
					if (Strings.isEmpty(forward)) {
						holder.tvContactPurchase.setText(sContent);
					} else {
						CommonUtils.setMultiActionTextView(holder.tvContactPurchase,forward,sContent,
								new MyMultiActionClickListener(context,service.getSourceUserId()));
					}
					holder.gridView.setVisibility(View.GONE);
					holder.ivServiceImg.setVisibility(View.GONE);
				} else if(sType == ServiceType.Dynamic) {
					if (Strings.isEmpty(forward)) {
						holder.tvContactDynamic.setText(sContent);
					} else {
						CommonUtils.setMultiActionTextView(holder.tvContactDynamic,forward,sContent,
								new MyMultiActionClickListener(context,service.getSourceUserId()));
					}
					// Dynamic posts use the same one-image versus grid split as Product.
					if(serviceImgList != null) {
						if(serviceImgList.size() == 1) {
							holder.gridView.setVisibility(View.GONE);
							holder.gridView.setAdapter(null);
							holder.ivServiceImg.setVisibility(View.VISIBLE);
							holder.ivServiceImg.setOnClickListener(new ClickListener(serviceImgList));
							asyncImageLoaderPhoto.loadImageAsync(serviceImgList.get(0).getServiceImg(), holder.ivServiceImg);
						} else {
							holder.ivServiceImg.setImageDrawable(null);
							holder.gridView.setVisibility(View.VISIBLE);
							holder.ivServiceImg.setVisibility(View.GONE);						
							fillGridView(holder.gridView, serviceImgList);
						}
					} else {
						holder.gridView.setVisibility(View.GONE);
						holder.ivServiceImg.setVisibility(View.GONE);
					}
				}
			}
			
			//底部功能
			if (isShowFooter) {
				if (isShowFooterFunction) {
					holder.tvParise.setText(service.getAdmireTime());
					holder.tvComment.setText(service.getCommentTime());
					holder.tvForwarding.setText(service.getForwardTime());
					
					// Each handler captures this bind's service and position and reports the
					// service id and position; a later bind of the recycled view replaces the
					// handler, so callbacks describe the row currently shown.
					holder.tvParise.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(onClickServiceListener != null) {
								onClickServiceListener.onAdmire(service.getServiceId(), position);
							}
						}
					});
					
					holder.tvComment.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(onClickServiceListener != null) {
								onClickServiceListener.onComment(service.getServiceId(), position);
							}
						}
					});
					
					holder.tvForwarding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(onClickServiceListener != null) {
								onClickServiceListener.onForward(service.getServiceId(), position);
							}
						}
					});
				} else {
					holder.tvParise.setVisibility(View.GONE);
					holder.tvForwarding.setVisibility(View.GONE);
					holder.tvComment.setVisibility(View.GONE);
					holder.ivAttention.setVisibility(View.GONE);
					holder.rlAttention.setVisibility(View.GONE);
				}
				
				// lastUpdate and readTime are seconds held as decimal strings, and multiplying by
				// 1000 gives the milliseconds passed to toDateStringType, so "1500000000" becomes
				// 1500000000000. lastUpdate wins when present, and a non-numeric value makes
				// Long.parseLong throw NumberFormatException.
				if(Strings.notEmpty(service.getLastUpdate())) {
					holder.tvCreateTime.setText(TimeUtils.friendly_time(TimeUtils.toDateStringType(Long.parseLong(service.getLastUpdate()) * 1000)));
				} else if (Strings.notEmpty(service.getReadTime())) {
					holder.tvCreateTime.setText(TimeUtils.friendly_time(TimeUtils.toDateStringType(Long.parseLong(service.getReadTime()) * 1000)));
				} else {
					// With neither timestamp the text is cleared, so a recycled row does not show
					// another post's time.
					holder.tvCreateTime.setText("");
				}
			} else {
				holder.tvParise.setVisibility(View.GONE);
				holder.tvForwarding.setVisibility(View.GONE);
				holder.tvComment.setVisibility(View.GONE);
				holder.ivAttention.setVisibility(View.GONE);
				holder.rlAttention.setVisibility(View.GONE);
				holder.tvCreateTime.setVisibility(View.GONE);
			}
			
			// Requests focus on touch and returns false, so the touch still reaches the row's
			// normal click handling.
			convertView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					v.requestFocusFromTouch();
					return false;
				}
			});
		
		}
		return convertView;
	}
	
	/**
	 * For each of the six known types, shows that type's content block and hides the other five;
	 * Product and Dynamic also show the grid, which getView then narrows by image count. An
	 * unmatched type changes nothing, leaving the blocks as the recycled view had them.
	 */
	private void setServiceVisible(ViewHolder holder, ServiceType type) {
		if(type == ServiceType.Supply) {
			holder.llContactSupply.setVisibility(View.VISIBLE);
			holder.llContactPurchase.setVisibility(View.GONE);
			holder.llContactRecruitment.setVisibility(View.GONE);
			holder.llContactDemand.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.GONE);
			holder.llContactProduct.setVisibility(View.GONE);
			holder.llContactDynamic.setVisibility(View.GONE);
		} else if(type == ServiceType.Demand) {
			holder.llContactDemand.setVisibility(View.VISIBLE);
			holder.llContactSupply.setVisibility(View.GONE);
			holder.llContactPurchase.setVisibility(View.GONE);
			holder.llContactRecruitment.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.GONE);
			holder.llContactProduct.setVisibility(View.GONE);
			holder.llContactDynamic.setVisibility(View.GONE);
		} else if(type == ServiceType.Product){
			holder.llContactDemand.setVisibility(View.GONE);
			holder.llContactSupply.setVisibility(View.GONE);
			holder.llContactPurchase.setVisibility(View.GONE);
			holder.llContactRecruitment.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.VISIBLE);
			holder.llContactProduct.setVisibility(View.VISIBLE);
			holder.llContactDynamic.setVisibility(View.GONE);
		} else if(type == ServiceType.Purchase){
			holder.llContactPurchase.setVisibility(View.VISIBLE);
			holder.llContactDemand.setVisibility(View.GONE);
			holder.llContactSupply.setVisibility(View.GONE);
			holder.llContactRecruitment.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.GONE);
			holder.llContactProduct.setVisibility(View.GONE);
			holder.llContactDynamic.setVisibility(View.GONE);
		} else if(type == ServiceType.Recruitment){
			holder.llContactRecruitment.setVisibility(View.VISIBLE);
			holder.llContactPurchase.setVisibility(View.GONE);
			holder.llContactDemand.setVisibility(View.GONE);
			holder.llContactSupply.setVisibility(View.GONE);
			holder.llContactProduct.setVisibility(View.GONE);
			holder.llContactDynamic.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.GONE);
		} else if(type == ServiceType.Dynamic){
			holder.llContactRecruitment.setVisibility(View.GONE);
			holder.llContactPurchase.setVisibility(View.GONE);
			holder.llContactDemand.setVisibility(View.GONE);
			holder.llContactSupply.setVisibility(View.GONE);
			holder.llContactProduct.setVisibility(View.GONE);
			holder.llContactDynamic.setVisibility(View.VISIBLE);
			holder.gridView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Swaps the backing list reference without notifying, so the caller must call
	 * notifyDataSetChanged afterwards.
	 */
	public void setData(List<Service> list) {
		this.list = list;
	}
	
	/**
	 * Column count and grid width follow the image count: 2 images give 2 columns at
	 * gridview_width_two, 4 images give a 2-by-2 block at gridview_width_mid, and any other count
	 * gives 3 columns at gridview_width_max. A null list leaves the grid untouched.
	 */
	private void fillGridView(GridView gridView, List<ServiceImg> serviceImgList) {
		if(serviceImgList != null) {
			int width = 0;
			if(serviceImgList.size() == 2) {
				gridView.setNumColumns(2);
				width = ResourceUtils.getDimen(R.dimen.gridview_width_two);
			} else if(serviceImgList.size() == 4) {
				gridView.setNumColumns(2);
				width = ResourceUtils.getDimen(R.dimen.gridview_width_mid);
			} else {
				gridView.setNumColumns(3);
				width = ResourceUtils.getDimen(R.dimen.gridview_width_max);
			}
			// The cast requires the grid's parent to be a LinearLayout; the width is written into
			// the existing params object.
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gridView.getLayoutParams();
			param.width = width;
			// A new adapter is built on each bind, so a recycled grid never keeps another row's
			// images.
			ServiceImgGridViewAdapter serviceImgGridViewAdapter = new ServiceImgGridViewAdapter(context, serviceImgList);
			gridView.setAdapter(serviceImgGridViewAdapter);
		}
	}
	
	/**
	 * Opens the gallery at index 0 with the whole image list; the cast requires the runtime list
	 * to be Serializable, otherwise a ClassCastException is thrown before the activity starts.
	 */
	private class ClickListener implements View.OnClickListener {
		private List<ServiceImg> mList; 
		public ClickListener(List<ServiceImg> mList) {
			this.mList = mList;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, ImgGalleryActivity.class);
			intent.putExtra("position", 0);
			intent.putExtra("list", (Serializable)mList);
			context.startActivity(intent);												
		}
	}
	
	private void fillPublishContent() {
		
	}
	
	/**
	 * Holds child views that are found once per inflated row and reused, via the view tag, on
	 * every later bind of that view.
	 */
	private class ViewHolder {
		
		TextView alpha;
		
		TextView tvContactDemand;
		
		TextView tvContactSupply;
		
		LinearLayout llContactSupply;
		
		LinearLayout llContactDemand;
		
		LinearLayout llContactPurchase;
		
		LinearLayout llContactRecruitment;
		
		LinearLayout llContactDynamic;
		
		TextView tvContactRecruitment;
		
		TextView tvContactPurchase;
		
		TextView toggle;
		
		LinearLayout llToggleTextView;
		
		ImageView head_img;
		
		ImageButton ivAttention;
		
		ImageView ivServiceImg;
		
		TextView tvName;
		
		ImageView ivVip;
		
		ImageView ivAdvanceUser;
		
		TextView tvCompanyName;
		
		TextView tvCompanyJob;
		
		TextView tvInstury;

		TextView tvCity;
		
		ImageView ivImperialCrown;
		
		LinearLayout llBaseAreaInstury;
		
		TextView tvParise;
		
		TextView tvComment;
		
		TextView tvForwarding;
		
		LinearLayout llExpandableText;
		
		GridView gridView;
		
		LinearLayout llContactProduct;
		
		TextView tvContactProduct;
		
		TextView tvContactDynamic;
		
		TextView tvCreateTime;
		
		RelativeLayout rlAttention;
	}
	
	/**
	 * Appends to the end of the shared list, which must therefore be mutable.
	 */
	public void addItemLast(List<Service> datas) {
		list.addAll(datas);
	}
	
	/**
	 * Adds each item to the end of the shared list in iteration order.
	 */
	public void addItemTop(List<Service> datas) {
		for (Service info : datas) {
			list.add(info);
		}
	}
	
	/**
	 * Empties the same list object the caller passed in.
	 */
	public void clearItem(){
		list.clear();
	}
	
	/**
	 * Swaps the pressed background: DOWN shows btn_follow_press, while UP, CANCEL, OUTSIDE, or a
	 * MOVE whose point falls outside the rectangle built from the view's edges restores
	 * btn_follow. Returning false leaves the event for other handlers.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundResource(R.drawable.btn_follow_press);
				Log.i("trace", "ACTION_DOWN");
				break;
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundResource(R.drawable.btn_follow);
				break;
			case MotionEvent.ACTION_MOVE:
				Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
						v.getBottom());
				if (!rect.contains((int) event.getX(), (int) event.getY())) {
					v.setBackgroundResource(R.drawable.btn_follow);
				}
				break;

			default:
				break;
			}
			return false;
		}
	};
	
	/**
	 * Logs presses on the avatar and name; returning false lets their click listeners fire.
	 */
	private View.OnTouchListener onHeadTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.i("trace", "ACTION_DOWN");
				break;
			case MotionEvent.ACTION_MOVE:
				Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
						v.getBottom());
				if (!rect.contains((int) event.getX(), (int) event.getY())) {
				}
				break;
			default:
				break;
			}

			return false;
		}
	};
	
	/**
	 * Holds the view most recently built or fetched by createExpandableTextView.
	 */
	ExpandableTextView expandableTextView;
	
    /**
     * Builds the text view for a position on the first call and reuses it from toggleMap
     * afterwards; the toggle label's visibility and listener are set only on that first call. Each
     * call adds the view to ll_expandable_text, so a cached view must first be detached from any
     * earlier parent, because ViewGroup.addView rejects a child that already has one.
     */
    public void createExpandableTextView(final int position, LinearLayout ll_expandable_text, final TextView toggleTextView,String text){
    	expandableTextView =  toggleMap.get(position) ;
    	if(expandableTextView == null){
	    	expandableTextView = new ExpandableTextView(context);
	    	expandableTextView.setTextColor(context.getResources().getColor(R.color.black));
	    	expandableTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	    	expandableTextView.setText(text);
	    	expandableTextView.setPadding(10, 5, 5, 5);
	    	final ExpandableTextView ownTextView = expandableTextView;
	    	// The line count is known only after layout, so the check runs in a posted Runnable.
	    	// Under 5 lines the text is not expandable and collapses at its own count (3 lines
	    	// stay 3); 5 or more lines enable expanding and collapse to 5 (8 lines show 5).
	    	expandableTextView.post(new Runnable() {
				
				@Override
				public void run() {
					int lineCount = ownTextView.getLineCount();
					Log.i("trace", "lineCount = " + lineCount);
					if (lineCount < 5) {
						ownTextView.setViewExpandable(false);
						ownTextView.setCollapseLines(lineCount);
					} else {
						ownTextView.setViewExpandable(true);
						ownTextView.setCollapseLines(5);
					}
				}
			});
			toggleTextView.setVisibility(View.VISIBLE);
			toggleTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ownTextView.toggle();
					// After the toggle, the label reads "全文" when ismViewExpanded is true and "收起"
					// otherwise.
					toggleTextView.setText(ownTextView.ismViewExpanded() ? "全文" : "收起");
				}
			});
			// Cached by position, so later binds of the same position skip building and measuring.
			toggleMap.put(position, expandableTextView);
    	}
    	ll_expandable_text.addView(expandableTextView,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

}
