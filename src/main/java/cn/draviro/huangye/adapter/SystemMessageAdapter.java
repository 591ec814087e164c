/*
 * Backs a list of system messages, showing each message's push time as a date and its content text
 * in one row. Rows are inflated once and their two text views are cached in a ViewHolder stored as
 * the view's tag, so recycled rows skip the lookups. The add and clear methods change the shared
 * list in place and do not call notifyDataSetChanged, so the list only redraws once the caller
 * triggers a refresh.
 */
package cn.draviro.huangye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draviro.huangye.R;
import cn.draviro.huangye.entity.SystemMessage;
import cn.draviro.huangye.utils.TimeUtils;

import java.util.List;

/**
 * 系统消息列表适配器
 */
public class SystemMessageAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private List<SystemMessage> list;

	public SystemMessageAdapter(Context context,List<SystemMessage> list) {
		this.context=context;
		this.list = list;
        inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SystemMessage getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_system_message, null);
			holder = new ViewHolder();
			holder.iv_item_system_system_message_time = (TextView) convertView.findViewById(R.id.iv_item_system_system_message_time);
			holder.iv_item_system_system_message_content = (TextView)convertView.findViewById(R.id.iv_item_system_system_message_content);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder from the first inflation, so the tag cast
			// is valid for every view this adapter produced.
			holder = (ViewHolder) convertView.getTag();
		}

		SystemMessage systemMessage = getItem(position);

		if(systemMessage != null){
			// Push time is parsed as whole seconds and scaled to milliseconds before formatting,
			// for example "1500" becomes 1500000 ms; text that is not a number makes parseLong
			// throw.
			holder.iv_item_system_system_message_time.setText(TimeUtils.getTime(Long.parseLong(systemMessage.getPushTime())*1000, TimeUtils.DATE_FORMAT_DATE));
			holder.iv_item_system_system_message_content.setText(systemMessage.getContent());
		}

		return convertView;
	}


	public void addItemLast(List<SystemMessage> datas) {
		list.addAll(datas);
	}

	/**
	 * Inserting at 0, 1, 2 and so on keeps the batch in its own order ahead of the old items:
	 * existing [X] plus [A, B] gives [A, B, X].
	 */
	public void addItemTop(List<SystemMessage> datas) {
		int index = 0;
		for (SystemMessage info : datas) {
			list.add(index++, info);
		}
	}

	public void clearItem() {
		list.clear();
	}

	public static class ViewHolder {
		public TextView iv_item_system_system_message_time;
		public TextView iv_item_system_system_message_content;
	}
}
