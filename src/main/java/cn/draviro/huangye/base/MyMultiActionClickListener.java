/*
 * Opens a business card screen when a text span of operation type 1 is tapped, passing a User that
 * holds only the id given to the constructor. Other operation types are ignored.
 */
package cn.draviro.huangye.base;

import android.content.Context;
import android.content.Intent;

import cn.draviro.huangye.entity.User;
import cn.draviro.huangye.ui.business.BusinessCardActivity;

import com.ajra.multiactiontextview.InputObject;
import com.ajra.multiactiontextview.MultiActionTextviewClickListener;

public class MyMultiActionClickListener implements MultiActionTextviewClickListener {

    private String sourceId;
    private Context context;

    /**
     * The context must be able to start an activity, because each type-1 click launches one from
     * it.
     */
    public MyMultiActionClickListener(Context context,String userId){
        this.sourceId = userId;
        this.context = context;
    }

    @Override
    public void onTextClick(InputObject inputObject) {

        int operation = inputObject.getOperationType();
        Intent intent;

        switch (operation) {
            // Every type-1 click sends the same stored id under the extra key "user", whichever
            // span was tapped. No other user fields are set.
            case 1://用户
                User user = new User();
                user.setUserId(sourceId);
                intent = new Intent(context,
                        BusinessCardActivity.class);
                intent.putExtra("user", user);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
